/*
 * Shows exhibitors' stands on a Mapbox map of one venue floor, picked by the session's map id, and
 * lets the user search, browse and route between stands. onCreateView wires the views and starts
 * the map; onMapReady adds the floor sources and style layers, installs the click, camera and
 * info-window handlers, and getMapPoint then loads exhibitor GeoJSON from the local cache and
 * refreshes it from the server. Server replies arrive in getVolleyRequestResponse: type 1 caches
 * the exhibitor data and loads it through loadDataFromDataBase and firstTimeLoad, and type 0 draws
 * a route and animates a marker along it. Layer visibility is shared state, switched by the camera
 * listener and by list, search and dialog actions. A stand on another map leads to showDialog,
 * which hands control to a different screen.
 */
package com.selmevex.Fragment;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.selmevex.Adapter.ListAdapter;
import com.selmevex.Adapter.MapDailogStandNumberAdapter;
import com.selmevex.Adapter.RecyclerViewClickListener;
import com.selmevex.Bean.DataModel;
import com.selmevex.MainActivity;
import com.selmevex.R;
import com.selmevex.Util.GlobalData;
import com.selmevex.Util.MyUrls;
import com.selmevex.Util.Param;
import com.selmevex.Util.SQLiteDatabaseHandler;
import com.selmevex.Util.SessionManager;
import com.selmevex.Util.ToastC;
import com.selmevex.Volly.VolleyInterface;
import com.selmevex.Volly.VolleyRequest;
import com.selmevex.Volly.VolleyRequestResponse;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.Geometry;
import com.mapbox.services.commons.geojson.Point;
import com.mapbox.services.commons.models.Position;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.mapbox.mapboxsdk.style.layers.Filter.neq;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillExtrusionBase;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillExtrusionColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillExtrusionHeight;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillExtrusionOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconTextFit;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconTextFitPadding;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textPitchAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textRotationAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

/**
 * Serves as its own click listener for the navigation controls, as the receiver of Volley
 * responses and as the map-ready callback.
 */
public class New_MapDetail_Fragment extends Fragment implements View.OnClickListener, VolleyInterface, OnMapReadyCallback {



    private final static String TAG = "DrawGeojsonLineActivity";
    private static final int ZOOM_THRESHOLD = 10;
    /**
     * Null until onMapReady runs; the camera, layer and click handlers below all go through it.
     */
    MapboxMap mapboxMap;
    private MapView mapView;
    EditText searchEditText;
    List<LatLng> latLngs;
    /**
     * Refilled by loadDataFromDataBase with every feature of the last exhibitor response.
     */
    List<Feature> features;
    TextView companyNameTextView, standNumberTextView, descriptionTextView;
    Button  openViewButton;
    TextView okTextView;



    SQLiteDatabaseHandler databaseHandler;
    ListView listView;
    ArrayList<MarkerView> markerViews;
    LinearLayout listViewContainer, buttonContainer;


    /**
     * Venue point for map ids 2890, 2891 and 2884, used by the background symbol, the default
     * camera move and the search reset.
     */
    double marinaLatitude = 40.28701584772033, marinaLongitude = -77.17879796412925;

    /**
     * Venue point for every other map id, in the same three places.
     */
    double sunTechLatitude = 40.25424731548139 , sunTechLongitude = -77.21334730215662;

    private  Marker standNumberMarker;
    /**
     * True while an invisible MarkerView created by a map tap is on the map; selectedMarkerView
     * holds it so the next tap can remove it.
     */
    private boolean markerSelected = false;


    /**
     * Layer handles are kept so their visibility can be switched later by the camera listener,
     * set2D, onListClick and getFromExhibitor.
     */
    FillExtrusionLayer boothExtrusionLayer;
    FillLayer polygonLayer;
    LineLayer routesLineLayer;
    SymbolLayer hall2Layer, standInfoLayer,backgroundLayer;

    ImageView triangleImage;
    FloatingActionButton findRouteButton;
    Button goButton;

    LinearLayout navigationLayout;
    private Marker featureMarker;

    Marker selectedMarkerView;

    TextView listToggleView, startPointTextView, destinationTextView;
    ImageView logoImageView, directionImageView;
    /**
     * "0" while the stand list panel is hidden and "1" while it is shown; the toggle flips it and
     * list-item clicks reset it.
     */
    String listOpenState = "0";
    private ListAdapter adapter;

    /**
     * dataModels holds the named stands sorted by company name and backs the side list and search;
     * allStands holds the same entries for the route dialog.
     */
    ArrayList<DataModel> dataModels, allStands;
    /**
     * Last change code from the map-changed listener; onCameraChange reads it, so each camera
     * event is handled according to the most recent code recorded.
     */
    int mapChangeReason = 2;
    /**
     * Zoom recorded on each map change and on each camera change the listener handles.
     */
    double mapChangeZoom, currentZoom;
    /**
     * Route endpoints chosen in the stand dialog, each as "longitude,latitude,N" where N depends
     * on the map id; both stay empty until chosen.
     */
    String startPoint = "", endPoint = "";

    /**
     * is3DMode picks the camera listener's branch: while it is false the first branch sets label
     * and background visibility, otherwise the same rules apply only while is3DReady is false.
     * set2D clears is3DMode.
     */
    boolean is3DMode = false, is3DReady = false;
    float baseZoom = 8f;
    /**
     * Key under which the exhibitor response is cached in the local database, together with the
     * event id and user id.
     */
    String listType = "MapDetail3D";

    /**
     * count indexes the next route point of the marker animation; distance is the current step's
     * duration in milliseconds and also the delay before the next step.
     */
    private int count = 0;
    private long distance;
    Marker animatedMarker;
    /**
     * Position of the chosen start stand; the Go button centers the camera on it.
     */
    LatLng selectedLatLng;
    Polyline routePolyline;
    SessionManager sessionManager;
    boolean skipListAdapter = false;
    /**
     * Kept in a field so the map-changed listener can call it directly as well as through the map.
     */
    MapboxMap.OnCameraChangeListener cameraChangeListener;
    /**
     * Handler and step runnable of the route animation, kept so a new route or onDestroy can
     * cancel pending steps.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Becomes true after the first camera fly-to in this fragment; changeCameraPosition and
     * firstTimeLoad check it, and its negation is passed as a flag to the exhibitor requests.
     */
    boolean cameraInitialized = false;

    /**
     * Rasterizes a drawable resource, vector or not, at its intrinsic size into an ARGB_8888
     * bitmap; animatePath uses it for the moving route marker.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Below API 21 the drawable is wrapped for compatibility and mutated, so drawing it does
        // not change the shared instance held by the resources.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // A drawable with no intrinsic size reports -1 here, and createBitmap throws for any size
        // below 1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; this stretches the drawable over the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Inflates the screen, finds its views, installs the list, search and toggle handlers, then
     * starts loading the map asynchronously; onMapReady continues the setup once the map exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_new__map_detail_, container, false);
        // The session supplies the current map id, the event and user ids and the header colors
        // used below.
        sessionManager = new SessionManager(getActivity());
        mapView = view.findViewById(R.id.mapView);
        ((MainActivity) getActivity()).setTitle("");
        ((MainActivity) getActivity()).setDrawerState(false);

        triangleImage = view.findViewById(R.id.img_triangle);
        okTextView=view.findViewById(R.id.txtOk);


        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            okTextView.setElevation(30);
        }

        listType = "MapDetail3D";

        findRouteButton = view.findViewById(R.id.fb_findRoute);
        triangleImage.setColorFilter(Color.parseColor("#ffffff"));
        listToggleView = view.findViewById(R.id.image_button);
        searchEditText = view.findViewById(R.id.edit_search);
        listView = view.findViewById(R.id.listView);


        directionImageView = view.findViewById(R.id.directionImgView);
        destinationTextView = view.findViewById(R.id.destiPointTV);
        startPointTextView = view.findViewById(R.id.startPointTV);
        goButton = view.findViewById(R.id.goBtn);
        navigationLayout = view.findViewById(R.id.navigationLinear);

        listViewContainer = view.findViewById(R.id.linear_listview);
        buttonContainer = view.findViewById(R.id.linear_button);

        databaseHandler = new SQLiteDatabaseHandler(getActivity());

        // Session color strings go through Color.parseColor, which throws IllegalArgumentException
        // for a format it does not recognize.
        goButton.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        goButton.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));

        // The lists start empty; loadDataFromDataBase fills dataModels and allStands once
        // exhibitor data arrives.
        dataModels = new ArrayList<>();
        allStands = new ArrayList<>();
        latLngs = new ArrayList<>();

        // These four views share this fragment's onClick, which branches on the clicked view.
        directionImageView.setOnClickListener(this);
        destinationTextView.setOnClickListener(this);
        startPointTextView.setOnClickListener(this);
        goButton.setOnClickListener(this);

        try {
            // A row tap either flies to the stand on the current map or, for a stand on another
            // map, asks to switch maps.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes dataModels directly, so the adapter must show dataModels in
                    // the same order; loadDataFromDataBase binds the adapter to that list.
                    final DataModel model = dataModels.get(position);
                    // Stands from every map are listed, so the row's map id is compared with the
                    // session's current one.
                    if (model.getMap_id().equalsIgnoreCase(sessionManager.getDWGmapId())) {
                        listOpenState = "0";
                        listViewContainer.setVisibility(View.GONE);
                        triangleImage.setVisibility(View.GONE);

                        YoYo.with(Techniques.SlideOutLeft).duration(500).playOn(listViewContainer);
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(model.getLatitude(), model.getLongitude()))
                                .zoom(12)
                                .build();
                        // Zoom 12 is above the 7.5 threshold of the camera listener, so stand
                        // labels show once the move ends; onListClick turns them on right away as
                        // well.
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 3000);

                        onListClick();

                    } else {

                      // Passes the map id and stand number to the switch prompt; on Open they are
                      // saved in the session, where firstTimeLoad reads the stand number.
                      showDialog(model.getMap_id(),model.getStand_number());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A header status of "1" selects the fundraising top color; any other value selects the
        // normal one.
        if (sessionManager.getHeaderStatus().equalsIgnoreCase("1")) {
            Log.d("MapApp","Fundraising Color");
            buttonContainer.setBackgroundColor(Color.parseColor(sessionManager.getFunTopBackColor()));
        } else {
            Log.d("MapApp","EvenApp Color");
            buttonContainer.setBackgroundColor(Color.parseColor(sessionManager.getTopBackColor()));
        }


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the query hides the keyboard and pulls the camera back to the venue
                // overview at zoom 8.5.
                if (s.toString().trim().length() == 0) {
                     sessionManager.keyboardHidden(searchEditText);

                    changeCameraPositionOnText();

                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; an empty stand list or a blank
                // query skips the lookup but still closes the list panel.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (dataModels.size() > 0) {
                        if (searchEditText.getText().toString().trim().length() > 0) {
                            sessionManager.keyboardHidden(searchEditText);

                            // Exact name match, ignoring case and outer spaces; the result is
                            // "latitude,longitude" or an empty string.
                            String s = getdataFromArray(searchEditText.getText().toString());
                            if (s.equalsIgnoreCase("")) {
                                Toast.makeText(getActivity(), "NO Result Found", Toast.LENGTH_SHORT).show();
                            } else {
                                // Example: a result of "10.5,20.25" splits into latitude 10.5 and
                                // longitude 20.25; Double.toString never writes a comma, so the
                                // split yields exactly two parts.
                                String splitData[] = s.split(",");
                                Double latitude = Double.valueOf(splitData[0]);
                                Double longitude = Double.valueOf(splitData[1]);


                                // Zoom 13 is just under the maximum of 14 set in onMapReady and
                                // keeps stand labels visible.
                                CameraPosition position = new CameraPosition.Builder()
                                        .target(new LatLng(latitude, longitude))
                                        .zoom(13)
                                        .build();
                                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                                onListClick();
                            }

                        }
                    }
                    if (listViewContainer.getVisibility() == View.VISIBLE) {
                        listViewContainer.setVisibility(View.GONE);
                        triangleImage.setVisibility(View.GONE);
                    }

                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });

        try {

            markerViews = new ArrayList<>();
            // The list starts bound to the still-empty dataModels; loadDataFromDataBase later
            // binds a fresh adapter after sorting.
            if (!skipListAdapter) {
                adapter = new ListAdapter(dataModels, getActivity().getApplicationContext());
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            listToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle does nothing until at least one stand is loaded.
                    if (dataModels.size() != 0) {
                        if (listOpenState.equalsIgnoreCase("0")) {
                            listOpenState = "1";
                            listViewContainer.setVisibility(View.VISIBLE);
                            triangleImage.setVisibility(View.VISIBLE);

                            YoYo.with(Techniques.SlideInLeft).duration(500).playOn(listViewContainer);
                        } else {
                            listOpenState = "0";
                            YoYo.with(Techniques.SlideOutLeft).duration(500).playOn(listViewContainer);

                            listViewContainer.setVisibility(View.GONE);
                            triangleImage.setVisibility(View.GONE);

                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // MapView must receive onCreate before getMapAsync; onMapReady is then called once the map
        // is ready.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        return view;
    }

    /**
     * Linear search over dataModels for the first stand whose company name equals the query,
     * ignoring case and surrounding spaces. Example: the query " abc " matches a stored name "ABC"
     * and returns that stand's latitude and longitude joined by a comma. Rows that do not match
     * reset the result to empty, and break keeps the first match, so no match or an empty list
     * gives an empty string.
     */
    public String getdataFromArray(String data) {
        String getData = "";
        for (DataModel model_data : dataModels) {
            if (model_data.getComapany_name().toLowerCase().trim().equalsIgnoreCase(data.trim())) {
                Log.d("MapDev Data", model_data.getStand_number() + "Latitude : " + model_data.getLatitude() + "Longitude :" + model_data.getLongitude());
                getData = model_data.getLatitude() + "," + model_data.getLongitude();
                break;
            } else {
                getData = "";
            }
        }

        return getData;

    }

    /**
     * Forwards the fragment's resume to the MapView, which expects each lifecycle call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Switches to the flat view: clearing is3DMode makes the camera listener use its first branch,
     * the booth extrusion is hidden and the floor polygons and route lines are shown. List clicks
     * and stand picks in the route dialog call it.
     */
    private void set2D() {
        is3DMode = false;
        boothExtrusionLayer.setProperties(visibility("none"));
        polygonLayer.setProperties(visibility("visible"));
        routesLineLayer.setProperties(visibility("visible"));

    }

    /**
     * Sets the map UI and zoom limits, adds the floor sources before the layers that read them,
     * installs the tap, map-change, camera and info-window handlers, and starts loading exhibitor
     * data. Layers are drawn in the order they are added, so later ones sit on top.
     */
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        this.mapboxMap.getUiSettings().setCompassEnabled(true);
        this.mapboxMap.getUiSettings().setCompassGravity(Gravity.BOTTOM | Gravity.LEFT);
        this.mapboxMap.getUiSettings().setLogoEnabled(false);
        this.mapboxMap.getUiSettings().setAttributionEnabled(false);
        this.mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        this.mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
        // Zoom stays between 6 and 14; the label thresholds at 7.5 and 11 lie inside this range.
        this.mapboxMap.setMinZoomPreference(6);
        this.mapboxMap.setMaxZoomPreference(14);
        // A tap on a stand label opens its info window through an invisible marker; a tap on empty
        // map removes that marker.
        this.mapboxMap.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng point) {

                Log.d("MapApp", "onMapClick : ");
                // Rendered features are queried in screen pixels, so the tapped LatLng is
                // projected first.
                PointF pointf = mapboxMap.getProjection().toScreenLocation(point);
                // "standInfo" and "selected-marker-layer" are the layer ids created in
                // addLineExtrusionsLayerToMap.
                List<Feature> features = mapboxMap.queryRenderedFeatures(pointf, "standInfo");
                List<Feature> rendered = mapboxMap.queryRenderedFeatures(pointf, "selected-marker-layer");
                // A tap on the highlighted stand while a marker is selected is ignored, so the
                // open window stays.
                if (rendered.size() > 0 && markerSelected) {
                    return;
                }
                // Empty map area: remove the current tap marker and clear the flag.
                if (features.isEmpty()) {

                    if(markerSelected) {
                        markerSelected = false;
                        mapboxMap.removeMarker(selectedMarkerView);
                        Log.d("MapApp", "onMapClick : deselectMarker");
                    }
                    return;
                }

                // Only the geometry of the first hit goes into the selected-marker source; its
                // properties are dropped.
                FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(features.get(0).getGeometry())});

                GeoJsonSource source = mapboxMap.getSourceAs("selected-marker");

                if (source != null) {
                    source.setGeoJson(featureCollection);
                }

                // An earlier marker is removed first, so at most one tap marker exists at a time.
                if (markerSelected) {
                        mapboxMap.removeMarker(selectedMarkerView);
                        markerSelected = false;
                        Log.d("MapApp", "onMapClick : deselectMarker");
                }

                if (features.size() > 0) {
                    markerSelected = true;

                    // The icon is rendered from the view_custom layout with the text "title",
                    // although the marker itself is added invisible.
                    Icon icon = IconFactory.getInstance(getActivity()).fromBitmap(getMarkerBitmapFromView("title"));


                    // The snippet carries the whole tapped feature as JSON, which getInfoWindow
                    // parses back to fill the window. The marker sits at the tap point, not at the
                    // stand.
                    MarkerViewOptions options = new MarkerViewOptions().position(point).title("FAU").snippet(features.get(0).toJson()).visible(false).icon(icon);
                    Marker marker = mapboxMap.addMarker(options);
                    // Selecting the marker makes the map ask the info window adapter set below for
                    // its view.
                    mapboxMap.selectMarker(marker);
                    selectedMarkerView = marker;
                    Log.d("MapApp", "onMapClick : selectMarker");
                }

            }
        });

        // Must run before the polygon and route layers are added, since they name the
        // "polygonSource" and "routes" sources it creates.
        loadHallAndRouteFile(mapboxMap);

        polygonLayer = new FillLayer("polygonSource", "polygonSource")
                .withProperties(
                        fillColor("#52659F"),
                        visibility("visible")
                );

        mapboxMap.addLayer(polygonLayer);


        // Thin gray route network from the floor's routes file, separate from the drawn route
        // polyline.
        routesLineLayer = new LineLayer("routesLineLayer", "routes")
                .withProperties(
                        lineColor(Color.parseColor("#cccccc")),
                        visibility("visible"),
                        lineWidth(2f)
                );
        mapboxMap.addLayer(routesLineLayer);




        // Each map change makes MarkerViews in view refresh, records the change code and zoom,
        // then runs the camera logic with that code.
        mapView.addOnMapChangedListener(new MapView.OnMapChangedListener() {
            @Override
            public void onMapChanged(int change) {

                mapboxMap.getMarkerViewManager().invalidateViewMarkersInVisibleRegion();
                mapChangeReason = change;
                mapChangeZoom = mapboxMap.getCameraPosition().zoom;

                // cameraChangeListener is assigned further down in this same method.
                cameraChangeListener.onCameraChange(mapboxMap.getCameraPosition());

            }
        });
        cameraChangeListener = new MapboxMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {


                // The label logic runs only for change code 0, MapView.REGION_DID_CHANGE or 10;
                // camera events under any other recorded code are ignored.
                if (mapChangeReason == 0 || mapChangeReason == MapView.REGION_DID_CHANGE || mapChangeReason == 10) {
                    currentZoom = cameraPosition.zoom;

                    // Worked example: at zoom 7, as set by changeCameraPosition, labels hide and
                    // the venue background shows; at 8.5 from changeCameraPositionOnText, or at
                    // 12, labels show and the background hides. The branches for 11 and up and for
                    // 7.5 up to 11 give the same result.
                    if (!is3DMode) {
                        if (cameraPosition.zoom >= 11) {
                            standInfoLayer.setProperties(visibility("visible"));
                            backgroundLayer.setProperties(visibility("none"));

                        }
                        else if(cameraPosition.zoom >= 7.5f && cameraPosition.zoom < 11) {
                            standInfoLayer.setProperties(visibility("visible"));
                            backgroundLayer.setProperties(visibility("none"));
                        } else {
                            standInfoLayer.setProperties(visibility("none"));
                            backgroundLayer.setProperties(visibility("visible"));
                        }
                    } else if (!is3DReady) {

                            if (cameraPosition.zoom >= 11) {
                                standInfoLayer.setProperties(visibility("visible"));
                                backgroundLayer.setProperties(visibility("none"));

                            } else if(cameraPosition.zoom >= 7.5f && cameraPosition.zoom < 11) {
                                standInfoLayer.setProperties(visibility("visible"));
                                backgroundLayer.setProperties(visibility("none"));
                            }
                            else {
                                standInfoLayer.setProperties(visibility("none"));
                                backgroundLayer.setProperties(visibility("visible"));
                            }
                    }
                }
            }
        };
        mapboxMap.setOnCameraChangeListener(cameraChangeListener);
        try {

            // Registers the icons and adds the background, stand label, selection and hall2
            // layers; coming after the layers above, they draw on top of them.
            addLineExtrusionsLayerToMap();

            // Loads the stands from cache or server; the stand label layer exists by now, so the
            // layer changes in firstTimeLoad have a target.
            getMapPoint();


            // Builds the window each time a marker is selected, from the feature JSON in its
            // snippet, and pans the camera so the window fits above the stand.
            mapboxMap.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {
                @Nullable
                @Override
                public View getInfoWindow(@NonNull Marker marker) {
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent; the map attaches the returned view itself.
                    final View v = inflater.inflate(R.layout.info_window, null);
                    companyNameTextView = v.findViewById(R.id.compnyNameTxt);
                    standNumberTextView = v.findViewById(R.id.standNmbrTxt);
                    descriptionTextView = v.findViewById(R.id.txt_description);
                    logoImageView = v.findViewById(R.id.cmpny_logo);
                    openViewButton=v.findViewById(R.id.btn_openView);

                    // the marker's snippet holds the selected feature as JSON
                    final Feature feature = Feature.fromJson(marker.getSnippet());
                    // Property keys are read exactly as spelled in the exhibitor GeoJSON.
                    String markerName = feature.getStringProperty("comapany_name");
                    String stand_number = feature.getStringProperty("Text");
                   String imageUrl = feature.getStringProperty("company_logo");
                    // Html.fromHtml turns the HTML description into plain display text.
                    String shortDescription=   Html.fromHtml(feature.getStringProperty("exhi_desc")).toString();
                    Log.d("MapApp GeoMatriy", "" + feature.getGeometry().getCoordinates());
                    // The cast needs a Point geometry, whose coordinates hold the stand's
                    // longitude and latitude.
                    Position standPosition=(Position) feature.getGeometry().getCoordinates();
                    // Shifts the target north by 80 / 2^zoom degrees so the stand sits below the
                    // window while the zoom is kept. Example: at zoom 12 the shift is 80/4096 ≈
                    // 0.0195 degrees, at zoom 10 it is 80/1024 ≈ 0.078.
                    CameraPosition position = new CameraPosition.Builder()
                            .target(new LatLng((standPosition.getLatitude() + 80.0 / Math.pow(2, mapboxMap.getCameraPosition().zoom)), standPosition.getLongitude()))
                            .zoom(mapboxMap.getCameraPosition().zoom)
                            .build();
                    New_MapDetail_Fragment.this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);

                    openViewButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Navigation happens when either id is non-empty; both are stored in
                            // the session before CURRENT_FRAG is set to
                            // MainActivity.EXHIBITOR_PAGE.
                            if(!feature.getStringProperty("exi_id").equalsIgnoreCase("") || !feature.getStringProperty("page_id").equalsIgnoreCase("")){
                                sessionManager.exhibitor_id=feature.getStringProperty("exi_id");
                                sessionManager.exhi_pageId=feature.getStringProperty("page_id");

                                // The current fragment id is pushed onto GlobalData.Fragment_Stack
                                // before CURRENT_FRAG is replaced.
                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.temp_Fragment = 81;
                                GlobalData.CURRENT_FRAG = MainActivity.EXHIBITOR_PAGE;
                                ((MainActivity) getActivity()).loadFragment();
                            }
                        }
                    });

                    try {
                        Log.d("MapApp MARKERNAME", markerName);

                        // The "" + prefix turns a null property into the text "null" instead of
                        // failing.
                        companyNameTextView.setText("" + markerName);

                        standNumberTextView.setText("" + stand_number);
                        descriptionTextView.setText(shortDescription);



                        Log.d("MapApp IMage", imageUrl);

                        // The logo URL is MyUrls.userFiles followed by the feature's company_logo
                        // path; Glide loads it asynchronously, so the window is returned before
                        // the image arrives.
                        Glide.with(getActivity()).load(MyUrls.userFiles +  imageUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                logoImageView.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                logoImageView.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(new BitmapImageViewTarget(logoImageView) {

                            // Overriding setResource puts the loaded bitmap straight into the
                            // ImageView.
                            @Override
                            protected void setResource(Bitmap resource) {

                                logoImageView.setImageBitmap(resource);


                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return v;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

}

    /**
     * Registers bitmaps under the names the symbol layers use, then adds the booth extrusion,
     * venue background, stand label, selection and hall2 layers with their sources. onMapReady
     * calls it once, after loadHallAndRouteFile has registered the "background" image.
     */
    private void addLineExtrusionsLayerToMap() {


        Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.cityscape);
        // Images are registered by name and layers refer to them through iconImage, e.g. "symbol"
        // for the stand labels.
        mapboxMap.addImage("my-marker-image", icon);
        icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.gate);
        mapboxMap.addImage("gateimage", icon);
        icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.cityscape_logo);
        icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.entrance);
        mapboxMap.addImage("entrance", icon);
        Bitmap infoIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.info);
        mapboxMap.addImage("symbol", infoIcon);

        // Extrudes features of the "boothOutLine" source from height 3 to 1000; it starts hidden,
        // and set2D and getFromExhibitor keep it hidden.
        boothExtrusionLayer= new FillExtrusionLayer("boothOutLineExtrusion", "boothOutLine");
        boothExtrusionLayer.setProperties(
                fillExtrusionColor(Color.parseColor("#C4C4C6")),
                fillExtrusionOpacity(1f),
                fillExtrusionBase(3f),
                visibility("none"),
                fillExtrusionOpacity(0.9f),
                fillExtrusionHeight(1000f)
        );
        mapboxMap.addLayer(boothExtrusionLayer);
        /** background image layer **/
        FeatureCollection venueCollection;

        List<Feature> featureList = new ArrayList<>();
        // These three map ids share the first venue coordinates. Every other id uses the second
        // set. The same split is used in changeCameraPosition, changeCameraPositionOnText and
        // getRoute.
        if(sessionManager.getDWGmapId().equalsIgnoreCase("2890") || sessionManager.getDWGmapId().equalsIgnoreCase("2891")|| sessionManager.getDWGmapId().equalsIgnoreCase("2884")){

            // Position.fromCoordinates takes longitude first, as GeoJSON does.
            featureList.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(marinaLongitude, marinaLatitude))));
        }else{
            featureList.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(sunTechLongitude, sunTechLatitude))));

        }

        venueCollection =   FeatureCollection.fromFeatures(featureList);

        // The source and the layer below share the id "backgroundIamge"; sources and layers have
        // separate id spaces.
        GeoJsonSource backgroundSource = new GeoJsonSource("backgroundIamge", venueCollection);
        mapboxMap.addSource(backgroundSource);



         // Draws the "background" image registered in loadHallAndRouteFile at the venue point. The
         // camera listener hides it from zoom 7.5 upward.
         backgroundLayer = new SymbolLayer("backgroundIamge", "backgroundIamge")
                .withProperties(
                        PropertyFactory.iconImage("background"),
                        visibility("visible"),
                        iconIgnorePlacement(false),
                        iconRotate(0f),
                        iconSize(1f),
                        symbolPlacement("point"),
                        iconRotationAlignment("map")
                );


        mapboxMap.addLayer(backgroundLayer);

        Float[] iconTranslate = new Float[]{1.6f, 0f, 1.6f};
        // Icon-text-fit padding in top, right, bottom, left order: the info icon extends 4 px
        // around the text on three sides and 17 px below it.
        Float[] padding = new Float[]{4f, 4f, 17f, 4f};

        // Draws each stand from the clustered "ExhibitorInfo" source as company name over stand
        // number on a stretched "symbol" icon. It starts hidden until the camera listener or a
        // list action shows it, and its id is the one map taps query.
        standInfoLayer = new SymbolLayer("standInfo", "ExhibitorInfo")
                .withProperties(

                        textField("{comapany_name}" + "\n" + "{Text}"),
                        textColor(Color.BLACK),
                        visibility("none"),
                        textSize(10f),
                        iconRotate(0f),
                        iconImage("symbol"),
                        symbolPlacement("point"),
                        iconSize(1.1f),
                        iconAllowOverlap(true),
                        iconTextFit("both"),
                        iconTextFitPadding(padding),
                        textPitchAlignment("viewport"),
                        textJustify("center"),
                        textRotationAlignment("viewport"),
                        iconRotationAlignment("viewport"),
                        iconIgnorePlacement(true),
                        textIgnorePlacement(true),
                        textAnchor("bottom"),
                        lineColor(Color.BLACK)

                );

        // Cluster points made by the source carry cluster=true and are filtered out, so only
        // single stands are drawn and can be tapped.
        standInfoLayer.setFilter(neq("cluster", true));

        mapboxMap.addLayer(standInfoLayer);


        // The selection source starts empty; map taps set its geometry.
        FeatureCollection emptyCollection =   FeatureCollection.fromFeatures(new Feature[] {});

        GeoJsonSource selectedMarkerSource =  new GeoJsonSource("selected-marker", emptyCollection);


        mapboxMap.addSource(selectedMarkerSource);

        // Hidden layer over the selected-marker source, queried by map taps.
        SymbolLayer selectedMarkerSymbolLayer = new SymbolLayer("selected-marker-layer", "selected-marker")
                .withProperties(
                        iconImage("symbol"),

                        visibility("none"));
        mapboxMap.addLayer(selectedMarkerSymbolLayer);



        // Three fixed points drawn with the "logo" icon at 0.4 scale; no handler changes this
        // layer's visibility.
        List<Feature> features = new ArrayList<>();
        features.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(-75.75281376647557, 41.03854534342751))));
        features.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(-75.5718288925455, 40.74819939673969))));

        features.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(-75.5040558333717, 41.6146163464049))));

        FeatureCollection featureCollection =   FeatureCollection.fromFeatures(features);

        GeoJsonSource source = new GeoJsonSource("hall2", featureCollection);
        mapboxMap.addSource(source);

        hall2Layer = new SymbolLayer("hall2", "hall2")
                .withProperties(
                        PropertyFactory.iconImage("logo"),
                        visibility("visible"),
                        iconIgnorePlacement(false),
                        iconRotate(0f),
                        iconSize(0.4f),
                        symbolPlacement("point"),
                        iconRotationAlignment("map"),
                        lineColor(Color.BLACK)
                );


        mapboxMap.addLayer(hall2Layer);

    }

    /**
     * Adds the floor polygon and route sources from asset GeoJSON files and a "background" image
     * for the current map id. All six checks compare the same id, so at most one block runs; any
     * other id adds none of them.
     */
    private void loadHallAndRouteFile(MapboxMap mapboxMap){

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2891")){

            // "polygonSource" and "routes" are the source ids that onMapReady's fill and line
            // layers read.
            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("marina_hallABC.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("marina_abc_routes.geojson")));

            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.marinabayhall_abc);
            mapboxMap.addImage("background", icon);
        }

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2884")){

            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("marina_hall_def.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("marina_hall_def_route.geojson")));

            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.marinabayhall_def);
            mapboxMap.addImage("background", icon);
        }
        if(sessionManager.getDWGmapId().equalsIgnoreCase("2892")){

            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("suntech_leval3_polygon.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("suntech_level3_routefile.geojson")));
            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.suntech_lvl3);
            mapboxMap.addImage("background", icon);
        }

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2893")){

            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("suntech_leval4_poly.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("suntech_leval4_routefile.geojson")));
            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.suntech_lvl4);
            mapboxMap.addImage("background", icon);

        }

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2890")){

            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("marina_hall_5.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("marina_hall5_route.geojson")));
            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.marinabayhall_lvl5);
            mapboxMap.addImage("background", icon);
        }

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2885")){

            mapboxMap.addSource(new GeoJsonSource("polygonSource", loadJsonFromAsset("suntech_leval6_poly.geojson")));
            mapboxMap.addSource(new GeoJsonSource("routes", loadJsonFromAsset("suntech_leval6_routefile.geojson")));

            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.suntech_lvl6);
            mapboxMap.addImage("background", icon);
        }

    }

    /**
     * Flies to the venue overview at zoom 7, where the camera listener shows the background image
     * and hides stand labels. It animates on the first call in this fragment, and after that only
     * while the static GlobalData.isMapLoaded is false, which it then sets. Example: a cached
     * start calls it from getMapPoint (animates, cameraInitialized becomes true) and again after
     * the server refresh, which animates only if isMapLoaded was still false.
     */
    private void changeCameraPosition() {

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2890") || sessionManager.getDWGmapId().equalsIgnoreCase("2891") || sessionManager.getDWGmapId().equalsIgnoreCase("2884")){

            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(marinaLatitude, marinaLongitude))
                    .zoom(7)
                    .build();
            if (!cameraInitialized) {
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                cameraInitialized = true;
            } else if (!GlobalData.isMapLoaded) {
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                GlobalData.isMapLoaded = true;
            }


        }else {
          //  suntech change camera
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(sunTechLatitude, sunTechLongitude))
                    .zoom(7)
                    .build();
            if (!cameraInitialized) {
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                cameraInitialized = true;
            } else if (!GlobalData.isMapLoaded) {
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                GlobalData.isMapLoaded = true;
            }

        }

    }
    /**
     * Flies back to the venue at zoom 8.5 on every call, with no flags checked; 8.5 is above 7.5,
     * so stand labels stay visible.
     */
    private void changeCameraPositionOnText() {

        if(sessionManager.getDWGmapId().equalsIgnoreCase("2890") || sessionManager.getDWGmapId().equalsIgnoreCase("2891")|| sessionManager.getDWGmapId().equalsIgnoreCase("2884")){

            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(marinaLatitude, marinaLongitude))
                    .zoom(8.5)
                    .build();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);

        }else {
            //  suntech change camera

            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(sunTechLatitude, sunTechLongitude))
                    .zoom(8.5)
                    .build();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);

        }

    }




    /**
     * Reads a whole asset into a UTF-8 string, sizing the buffer from available(); on any error it
     * logs the exception and returns null.
     */
    private String loadJsonFromAsset(String filename) {
        // Using this method to load in GeoJSON files from the assets folder.

        try {
            InputStream is = getActivity().getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }

    }
    /**
     * Serves the direction icon, both endpoint fields and the Go button, which share this
     * listener.
     */
    @Override
    public void onClick(View v) {

        if (v == directionImageView) {
            // The direction icon shows or hides the navigation panel.
            if (navigationLayout.getVisibility() == View.VISIBLE) {
                navigationLayout.setVisibility(View.GONE);
            } else {
                navigationLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == startPointTextView) {
            showListDialog(startPointTextView);
        } else if (v == destinationTextView) {
            showListDialog(destinationTextView);
        } else if (v == goButton) {


            // The warning appears while no start point is chosen. The route is requested only
            // when both are set. With only the start set, just the camera moves.
            if (startPoint.isEmpty()) {
                ToastC.show(getActivity(), "Please Select Start and End Point");
            } else {
                navigationLayout.setVisibility(View.GONE);
                // selectedLatLng is set by choosing a start point, so it is set here.
                CameraPosition position = new CameraPosition.Builder()
                        .target(selectedLatLng)
                        .zoom(12)
                        .build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);

                if ((!startPoint.isEmpty()) && (!endPoint.isEmpty())) {
                    getRoute(startPoint, endPoint);
                    GlobalData.hideSoftKeyboard(getActivity());
                }
            }
        }

    }

    /**
     * Opens a searchable dialog of all stands; picking one on the current map fills the field
     * passed in, sets startPoint or endPoint and flies the camera to the stand. One dialog serves
     * both fields, told apart by comparing textView with startPointTextView.
     */
    private void showListDialog(TextView textView) {
        GlobalData.hideSoftKeyboard(getActivity());
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_map_stand_list, null);
        alertDialog.setView(dialogView);
        final EditText searchEditText = dialogView.findViewById(R.id.edit_search);
        TextView titleText = dialogView.findViewById(R.id.txt_title);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_standList);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        searchEditText.setText("");
        // The dialog title comes from the field's tag, so both fields need a tag set.
        titleText.setText(textView.getTag().toString());
        // allStands is sorted in place by company name, ignoring case, each time the dialog opens,
        // and the adapter shows it in that order.
        Collections.sort(allStands, new Comparator<DataModel>() {
            @Override
            public int compare(DataModel lhs, DataModel rhs) {
                return lhs.getComapany_name().compareToIgnoreCase(rhs.getComapany_name());
            }
        });

        final AlertDialog dialog = alertDialog.create();
        // The keyboard stays hidden when the dialog opens, even though it has a search field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        final MapDailogStandNumberAdapter adapter = new MapDailogStandNumberAdapter(allStands, getActivity(), new RecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position, Object model) {
                DataModel data = (DataModel) model;

                // A stand on another map closes the dialog and offers to switch maps instead.
                if (data.getMap_id().equalsIgnoreCase(sessionManager.getDWGmapId())) {
                    Log.d("MapApp Tag", data.getComapany_name());
                    String standLabel;
                    // The field shows company name and stand number separated by a space.
                    standLabel = data.getComapany_name() + " " + data.getStand_number();
                    if (textView == startPointTextView) {


                        // The third field after longitude and latitude is picked by map id: 2893
                        // gives 4, 2892 gives 3, 2885 gives 6, 2890 gives 5, 2884 gives 2, 2891
                        // gives 1. Example: a stand at latitude 10.5, longitude 20.25 on map 2892
                        // becomes "20.25,10.5,3". An id outside these leaves startPoint as it was.
                        switch (data.getMap_id()) {

                            case "2893":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "4";
                                break;

                            case "2892":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "3";
                                break;

                            case "2885":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "6";
                                break;
                            case "2890":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "5";
                                break;
                            case "2884":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "2";
                                break;
                            case "2891":
                                startPoint = data.getLongitude() + "," + data.getLatitude() + "," + "1";
                                break;
                        }
                        // Only the start stand sets selectedLatLng, which the Go button centers
                        // on.
                        selectedLatLng = new LatLng(data.getLatitude(), data.getLongitude());

                    } else {
                        // Same map id mapping for the destination; it sets no camera target for
                        // the Go button.
                        switch (data.getMap_id()) {
                            case "2893":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "4";
                                break;

                            case "2892":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "3";
                                break;

                            case "2885":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "6";
                                break;
                            case "2890":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "5";
                                break;

                            case "2884":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "2";
                                break;
                            case "2891":
                                endPoint = data.getLongitude() + "," + data.getLatitude() + "," + "1";
                                break;
                        }
                    }

                    // Target shifted north by 80 / 2^12 ≈ 0.0195 degrees, the same offset the info
                    // window uses at zoom 12.
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng((data.getLatitude() + 80.0 / Math.pow(2, 12)), data.getLongitude()))
                            .zoom(12)
                            .build();
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 3000);
                    // The 2D switch and label visibility are applied now instead of waiting for
                    // the camera listener at the end of the move.
                    set2D();
                    standInfoLayer.setProperties(visibility("visible"));
                    backgroundLayer.setProperties(visibility("none"));
                    textView.setText(standLabel);
                    dialog.dismiss();

                }else {
                    dialog.dismiss();
                    showDialog(data.getMap_id(),data.getStand_number());
                }
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Each edit filters the adapter with the query text, once on change and once after it;
        // filtering is skipped while allStands is empty.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((allStands.size() != 0)) {
                    adapter.getFilter().filter(s);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((allStands.size() != 0)) {
                    adapter.getFilter().filter(s);

                }
            }


        });

    }


    /**
     * Posts the two "longitude,latitude,N" endpoints to MyUrls.marinarouteFinding or
     * MyUrls.sunTechrouteFinding depending on the map id. Request type 0 makes the reply arrive in
     * the route case of getVolleyRequestResponse.
     */
    private void getRoute(String startPoint, String destinationPoint) {
        if(sessionManager.getDWGmapId().equalsIgnoreCase("2890") || sessionManager.getDWGmapId().equalsIgnoreCase("2891")|| sessionManager.getDWGmapId().equalsIgnoreCase("2884")){
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.marinarouteFinding, Param.routeFinding(startPoint, destinationPoint), 0,true,this);

        }else{
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.sunTechrouteFinding, Param.routeFinding(startPoint, destinationPoint), 0,true,this);

        }
    }


    /**
     * Parses a JSON object whose "coordinates" array holds [longitude, latitude] pairs, replaces
     * the previous route polyline with a 10 px line and starts the marker animation along it. A
     * parse error is caught before clearRoute runs, so the previous route stays on screen.
     */
    private void drawRoute(String data) {
        ArrayList<LatLng> routeCoords = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            JSONArray coords = obj.getJSONArray("coordinates");
            for (int i = 0; i < coords.length(); i++) {
                JSONArray innerArray = coords.getJSONArray(i);
                // Index 1 is latitude and index 0 longitude, swapped into LatLng order; e.g.
                // [20.25, 10.5] becomes LatLng(10.5, 20.25).
                routeCoords.add(new LatLng(innerArray.getDouble(1), innerArray.getDouble(0)));
            }
            PolylineOptions options = new PolylineOptions().addAll(routeCoords).color(Color.parseColor("#b7274b")).width(10);

               clearRoute();
            routePolyline = mapboxMap.addPolyline(options);

            animatePath(routeCoords);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a dot marker from point to point along the route, one ValueAnimator per segment, each
     * step posted after the previous one's duration. An earlier marker and any pending step are
     * removed first, so only one animation runs; an empty list does nothing.
     */
    private void animatePath(final ArrayList<LatLng> listLatLng) {
       if (listLatLng.size()>0){
        LatLng[] points;
        points = listLatLng.toArray(new LatLng[listLatLng.size()]);
         Bitmap bitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_brightness_1_black_24dp);
        Icon icon = IconFactory.getInstance(getActivity()).fromBitmap(bitmap);
        if (animatedMarker != null) {
            mapboxMap.removeMarker(animatedMarker);
        }
        // restart from the first point of the new route
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // The marker starts on point 0, so the first step has distance 0 and the next step is
        // posted with no delay.
        count = 0;
        animatedMarker = mapboxMap.addMarker(new MarkerViewOptions().position(listLatLng.get(count)).icon(icon).anchor(0.5f, 0.5f).flat(true));
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {

                        // Runs while count is a valid index; after the last point no further step
                        // is posted and the marker stays at the route's end.
                        if ((listLatLng.size() - 1) >= count) {
                            // Duration is twice the segment length in metres, truncated before
                            // doubling. Example: a 150.7 m segment gives (long) 150.7 = 150, times
                            // 2 = 300 ms, and the next step is posted 300 ms later.
                            distance = (long) animatedMarker.getPosition().distanceTo(listLatLng.get(count)) * 2;
                            // ObjectAnimator drives the marker's "position" property through
                            // setPosition, with values from LatLngEvaluator.
                            ValueAnimator animator = ObjectAnimator.ofObject(animatedMarker, "position", new LatLngEvaluator(), animatedMarker.getPosition(), listLatLng.get(count));
                            animator.setDuration(distance);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.start();


                            mapboxMap.getMarkerViewManager().update();
                            count++;
                            // Posting with the segment's duration starts the next segment as this
                            // one ends.
                            handler.postDelayed(this, distance);
                        }

            }
        };
        handler.post(runnable);
       }
    }

    /**
     * Dispatches server replies by the type given when each VolleyRequest was made: 0 for routes
     * from getRoute, 1 for exhibitor GeoJSON from getMapPoint and getPointFromServer.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {

        switch (volleyRequestResponse.type) {

            case 0:  //  route finding
                try {
                    Log.d("MapApp UpdateJson", volleyRequestResponse.output);
                    drawRoute(volleyRequestResponse.output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:  //get exhibitor on Map Json File
                try {

                    Log.d("MapDev UpdateJson", volleyRequestResponse.output);


                    String jsonData =volleyRequestResponse.output;


                    // cache the response, replacing any earlier copy
                    if (databaseHandler.isAttendeeListExist(sessionManager.getEventId(), sessionManager.getUserId(), listType)) {
                        databaseHandler.deleteListingData(sessionManager.getEventId(), listType, sessionManager.getUserId());
                        databaseHandler.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), jsonData, listType);
                    } else {
                        databaseHandler.insertAttendeeListing(sessionManager.getEventId(), sessionManager.getUserId(), jsonData, listType);
                    }

                    Log.d("MapDev LoadData", "" + jsonData);

                    // Loads the fresh data into the map and lists, then recenters; after a cached
                    // start, whether the camera moves again depends on the flags checked in
                    // changeCameraPosition and firstTimeLoad.
                    loadDataFromDataBase(jsonData);

                   firstTimeLoad();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads the cached exhibitor response for this event, user and listType. With a cached copy it
     * loads it at once, centers the camera, then refreshes from the server; without one it
     * requests from the server only when the network is available, and the type 1 case handles the
     * reply.
     */
    private void getMapPoint() {

        Cursor cursor = databaseHandler.getAttendeeListingData(sessionManager.getEventId(), sessionManager.getUserId(), listType);
        Log.d("MapDev Cursor Size", "" + cursor.getCount());

        if (cursor.getCount() > 0) {


            if (cursor.moveToFirst()) {

                try {

                    String jsonData = cursor.getString(cursor.getColumnIndex("ListingData"));

                    // Parsing the cached text here throws on invalid JSON, and the catch then
                    // skips the load and the server refresh.
                    new JSONObject(jsonData);

                    loadDataFromDataBase(jsonData);
                    firstTimeLoad();
                    getPointFromServer();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {



            if (GlobalData.isNetworkAvailable(getActivity())) {

                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getMapGeoJsonData, Param.getMapBoxMap(sessionManager.getEventId(), ""), 1,!cameraInitialized,this);
            }
        }
        // Reached after either branch, since exceptions in the try are caught.
        cursor.close();

    }

    /**
     * Requests the event's exhibitor GeoJSON again; the type 1 reply replaces the cached copy and
     * reloads the map.
     */
    private void getPointFromServer() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getMapGeoJsonData, Param.getMapBoxMap(sessionManager.getEventId(), ""), 1,!cameraInitialized,this);
           }

    }


    /**
     * Builds the clustered "ExhibitorInfo" source from only the current map's features. dataModels
     * and the returned list, however, take features from every map. A later call within the same
     * map replaces the dataModels entries.
     */
    private List<LatLng> loadDataFromDataBase(String jsonData) {

        List<Position> listPosition = new ArrayList<>();
        List<LatLng> lanLnglist = new ArrayList<>();

        features = new ArrayList<>();

        try {
            FeatureCollection featureCollection = FeatureCollection.fromJson(jsonData);

            JSONArray jsonArray = new JSONArray();

            // only the current map's features go into the clustered source
            for (int i = 0; i < featureCollection.getFeatures().size(); i++) {

                // A feature without map_id throws here, and the catch then ends the whole load.
                if (featureCollection.getFeatures().get(i).getStringProperty("map_id").equalsIgnoreCase(sessionManager.getDWGmapId())){
                        jsonArray.put(new JSONObject(featureCollection.getFeatures().get(i).toJson()));
                    }
                }

            // The input needs a top-level crs object; getJSONObject throws without one, so nothing
            // reaches the map.
            JSONObject crs = new JSONObject(jsonData).getJSONObject("crs");
            JSONObject mapCollectionJson = new JSONObject();
            // The filtered features are rebuilt as JSON with the input's type and crs, then parsed
            // back into a FeatureCollection.
            mapCollectionJson.put("type", featureCollection.getType());
            mapCollectionJson.put("crs", crs);
            mapCollectionJson.put("features", jsonArray);
            FeatureCollection mapCollection = FeatureCollection.fromJson(mapCollectionJson.toString());

            // Clustering merges points within a 60 px radius, and 30 is the tile buffer; these
            // options take effect only when the source is created, while setGeoJson below swaps
            // just the data.
            GeoJsonOptions options = new GeoJsonOptions().withCluster(true).withBuffer(30).withClusterRadius(60);
            // A second call within the same map (the refresh after a cached start) replaces the
            // stands of the first, since adding a source whose id already exists fails.
            GeoJsonSource loaded = mapboxMap.getSourceAs("ExhibitorInfo");
            if (loaded != null) {
                loaded.setGeoJson(mapCollection);
                dataModels.clear();
                allStands.clear();
            } else {
                GeoJsonSource source = new GeoJsonSource("ExhibitorInfo", mapCollection,options);
                mapboxMap.addSource(source);
            }
            List<Feature> featuresSource = featureCollection.getFeatures();

            // Each feature's position goes into features, listPosition and the returned list.
            for (int i = 0; i < featuresSource.size(); i++) {
                Geometry geometry = featuresSource.get(i).getGeometry();
                // The cast needs Point geometry; any other type throws, and the catch ends the
                // loop, skipping the sort and adapter rebinding below.
                Position position =(Position) geometry.getCoordinates();
                features.add(featuresSource.get(i));
                listPosition.add(position);
                // listPosition and featuresSource grow together, so index i is the position just
                // added.
                double latitude = listPosition.get(i).getLatitude();
                double longitude =listPosition.get(i).getLongitude();
                lanLnglist.add(new LatLng(latitude, longitude));

                // Only features with a non-empty company name become list entries.
                if (!featuresSource.get(i).getStringProperty("comapany_name").equalsIgnoreCase("")) {
                    dataModels.add(new DataModel(featuresSource.get(i).getStringProperty("Text"),

                            featuresSource.get(i).getStringProperty("map_id"), featuresSource.get(i).getStringProperty("page_id"),

                            featuresSource.get(i).getStringProperty("exi_id"), featuresSource.get(i).getStringProperty("company_logo"),

                            featuresSource.get(i).getStringProperty("comapany_name"),listPosition.get(i).getLatitude(),
                            listPosition.get(i).getLongitude()));
                }
            }

            // allStands is filled before the sort, so it keeps source order until showListDialog
            // sorts it.
            allStands.addAll(dataModels);
            // dataModels is sorted by company name, ignoring case, for the side list and search.
            Collections.sort(dataModels, new Comparator<DataModel>() {
                @Override
                public int compare(DataModel lhs, DataModel rhs) {
                    return lhs.getComapany_name().compareToIgnoreCase(rhs.getComapany_name());
                }
            });
            // A new adapter is bound on each load, so the list shows the sorted dataModels and row
            // positions match the row click handler.
            adapter = new ListAdapter(dataModels, getActivity());
            listView.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lanLnglist;
    }

    /**
     * Interpolates latitude and longitude linearly for the route marker animation. Example:
     * fraction 0.5 between (0, 0) and (2, 4) gives (1, 2). The same LatLng instance is returned
     * and overwritten on every call, so a caller that keeps it sees later values.
     */
    private class LatLngEvaluator implements TypeEvaluator<LatLng> {
        private LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            latLng.setLatitude(startValue.getLatitude()
                    + ((endValue.getLatitude() - startValue.getLatitude()) * fraction));
            latLng.setLongitude(startValue.getLongitude()
                    + ((endValue.getLongitude() - startValue.getLongitude()) * fraction));
            return latLng;
        }
    }

    /**
     * Renders the view_custom layout with the given text into an ARGB_4444 bitmap sized to the
     * layout's natural measurement, for use as a marker icon.
     */
    private Bitmap getMarkerBitmapFromView(String markerText) {

        View customMarkerLayout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_custom, null);
        TextView markerTextView = customMarkerLayout.findViewById(R.id.profile_image);
        markerTextView.setText(markerText);

        // WRAP_CONTENT with UNSPECIFIED lets the view take its natural size in both directions.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        customMarkerLayout.measure(measureSpec, measureSpec);
        // Layout must follow measure so that drawing uses the measured bounds.
        customMarkerLayout.layout(0, 0, customMarkerLayout.getMeasuredWidth(), customMarkerLayout.getMeasuredHeight());
        customMarkerLayout.buildDrawingCache();

        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerLayout.getMeasuredWidth(),
                customMarkerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(returnedBitmap);

        Drawable markerDrawable = customMarkerLayout.getBackground();
        if (markerDrawable != null)
            markerDrawable.draw(canvas);
        customMarkerLayout.draw(canvas);

        return returnedBitmap;
    }


    // Centers the camera on the requested exhibitor's stand, or on the venue if none matches.
    private void firstTimeLoad() {
        Log.d("MapDev MAPID", sessionManager.getDWGmapId());
        // An empty stand number in the session means no stand was requested, so the venue overview
        // is shown.
        if (sessionManager.exhibitor_standNumber.equalsIgnoreCase("")) {
            changeCameraPosition();
        } else {
            String isDisplay = "";

            // Every stand whose number matches, ignoring case, is handled, and dataModels spans
            // all maps. Only the first match moves the camera, because cameraInitialized is true
            // after it; each match switches layers through getFromExhibitor.
            for (int i = 0; i < dataModels.size(); i++) {

                if (sessionManager.exhibitor_standNumber.equalsIgnoreCase(dataModels.get(i).getStand_number())) {

                    // Zoom 13 centers on the stand with labels visible.
                    CameraPosition position = new CameraPosition.Builder()
                            .target(new LatLng(dataModels.get(i).getLatitude(), dataModels.get(i).getLongitude()))
                            .zoom(13)
                            .build();
 if (!cameraInitialized) {
                         mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000);
                    cameraInitialized = true;
                     }
                        getFromExhibitor();

                    isDisplay = "1";
                }
            }

            // No match among the loaded stands falls back to the venue overview.
            if (isDisplay.equalsIgnoreCase("")) {
                changeCameraPosition();
            }
        }


    }

    /**
     * Removes the last drawn route polyline if one exists; the field keeps its reference
     * afterwards.
     */
    private void clearRoute() {
        if (routePolyline != null) {
            mapboxMap.removePolyline(routePolyline);
        }
    }

    /**
     * Shows stand labels and hides the venue background right away, then switches to 2D, so a
     * selection is visible before the camera listener runs at the end of the fly-to.
     */
    private void onListClick() {
        standInfoLayer.setProperties(visibility("visible"));
        backgroundLayer.setProperties(visibility("none"));
        set2D();
    }

    /**
     * Cancels any pending route animation step so it no longer runs against the map, then forwards
     * destroy to the MapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        mapView.onDestroy();
    }

    /**
     * Layer set for a stand requested through the session's stand number: booth extrusion hidden,
     * floor polygons and stand labels shown, background hidden. Unlike set2D it leaves is3DMode
     * and the route line layer unchanged.
     */
    private void getFromExhibitor(){
        boothExtrusionLayer.setProperties(visibility("none"));
        polygonLayer.setProperties(visibility("visible"));
        standInfoLayer.setProperties(visibility("visible"));
        backgroundLayer.setProperties(visibility("none"));

    }
    /**
     * Asks for confirmation before leaving for a stand on another map. Open stores the stand
     * number and map id in the session, pushes the current fragment id and sets CURRENT_FRAG by
     * map id: 2893 gives 100, 2885 gives 101, 2892 gives 99, 2884 gives 98, 2890 gives 96, 2891
     * gives 97, then asks MainActivity to replace the fragment. Tapping outside does not close the
     * dialog; Cancel does.
     */
    private void showDialog(final String map_id, final String stand_number) {
      new MaterialDialog.Builder(getActivity())
                .title("Tap Open")
                .items("Please tap Open to navigate to next venue.")
                 .positiveText("Open")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // firstTimeLoad reads exhibitor_standNumber to center on the chosen stand,
                        // and the map methods here read the map id set next to choose the floor.
                        sessionManager.exhibitor_standNumber=stand_number;
                        sessionManager.setDWGmapId(map_id);
                      if (map_id.equalsIgnoreCase("2893")) {
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 100;
                            ((MainActivity) getActivity()).replaceFragment();
                            dialog.dismiss();


                        }else if (map_id.equalsIgnoreCase("2885")) {
                                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                    GlobalData.CURRENT_FRAG = 101;
                                    ((MainActivity) getActivity()).replaceFragment();

                                    dialog.dismiss();

                            }else if (map_id.equalsIgnoreCase("2892")) {

                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.CURRENT_FRAG = 99;
                                ((MainActivity) getActivity()).replaceFragment();

                                dialog.dismiss();

                            }else if (map_id.equalsIgnoreCase("2884")) {
                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.CURRENT_FRAG = 98;
                                ((MainActivity) getActivity()).replaceFragment();

                                dialog.dismiss();


                            } else if (map_id.equalsIgnoreCase("2890")) {
                                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                    GlobalData.CURRENT_FRAG = 96;
                                    ((MainActivity) getActivity()).replaceFragment();
                                    dialog.dismiss();

                            } else if (map_id.equalsIgnoreCase("2891")) {
                                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                    GlobalData.CURRENT_FRAG = 97;
                                    ((MainActivity) getActivity()).replaceFragment();
                                    dialog.dismiss();
                            }
                        Log.d("MapDev Before CURR", "" + GlobalData.CURRENT_FRAG);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
               .cancelable(false)
                .build()
                .show();



    }

}

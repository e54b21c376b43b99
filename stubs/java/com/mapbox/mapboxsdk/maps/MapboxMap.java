/*
 * Keeps sources, layers, images, markers, polylines and the camera in plain collections.
 * Projection and queryRenderedFeatures read the current cameraPosition and the MapView's size, so
 * their results change after each animateCamera.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.Point;
import com.mapbox.services.commons.models.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mapbox Android SDK's MapboxMap (the SDK is a native OpenGL renderer that can't
 * load here). It draws nothing but keeps the map's state: sources, layers with their properties,
 * images, markers, polylines and the camera, and answers queries on them.
 */
public class MapboxMap {
    /** How far from a feature, in pixels, a tap still hits it. */
    private static final float TAP_RADIUS = 12;

    private final MapView mapView;
    private final Map<String, Source> sources = new HashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final MarkerViewManager markerViewManager = new MarkerViewManager();
    private final Projection projection = new Projection();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), 0);
    private double minZoom = 0, maxZoom = 22;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;
    private View infoWindow;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MarkerViewManager getMarkerViewManager() {
        return markerViewManager;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Throws when a source with that id is already on the map, as the SDK does. */
    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) sources.get(sourceId);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public Layer getLayer(String layerId) {
        return layers.get(layerId);
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves the camera at once (a null target keeps the current one; the zoom is held to the
     * preferences), then tells the map-changed listeners and the camera-change listener.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        // durationMs is not used here. The SDK animates over that time, but this stub has the new
        // position in place before the method returns.
        CameraPosition next = update.cameraPosition;
        LatLng target = next.target != null ? next.target : cameraPosition.target;
        cameraPosition = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        for (MapView.OnMapChangedListener listener : new ArrayList<>(mapView.onMapChangedListeners)) {
            listener.onMapChanged(MapView.REGION_DID_CHANGE);
        }
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    public Marker addMarker(MarkerViewOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (marker == selectedMarker) {
            deselectMarker();
        }
    }

    /** Shows the info window adapter's view for the marker over the map. */
    public void selectMarker(Marker marker) {
        deselectMarker();
        selectedMarker = marker;
        infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow != null) {
            // The SDK places an info window above its marker; this stub centres it in the MapView
            // instead.
            mapView.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void deselectMarker() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
        }
        selectedMarker = null;
        infoWindow = null;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = options.getPolyline();
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    /**
     * The point features of the given layers' GeoJSON sources that lie within a few pixels of the
     * screen point, for each layer that is not hidden.
     */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        List<Feature> features = new ArrayList<>();
        for (String layerId : layerIds) {
            Layer layer = layers.get(layerId);
            Source source = layer == null ? null : sources.get(layer.getSourceId());
            if (!(source instanceof GeoJsonSource) || "none".equals(layer.getVisibility().getValue())
                    || ((GeoJsonSource) source).getFeatureCollection() == null) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatureCollection().getFeatures()) {
                if (feature.getGeometry() instanceof Point) {
                    Position position = ((Point) feature.getGeometry()).getCoordinates();
                    PointF screen = projection.toScreenLocation(new LatLng(position.getLatitude(), position.getLongitude()));
                    if (Math.hypot(screen.x - point.x, screen.y - point.y) <= TAP_RADIUS) {
                        features.add(feature);
                    }
                }
            }
        }
        return features;
    }

    void onTap(PointF point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    /** A plain linear projection around the camera target, 512 pixels per 360 degrees at zoom 0. */
    public class Projection {

        private double pixelsPerDegree() {
            // Unlike the SDK's Web Mercator, latitude scales like longitude here. At zoom 12 one
            // degree is 512 × 4096 / 360 ≈ 5825 pixels on both axes.
            return 512 * Math.pow(2, cameraPosition.zoom) / 360;
        }

        public PointF toScreenLocation(LatLng latLng) {
            double scale = pixelsPerDegree();
            return new PointF((float) (mapView.getWidth() / 2.0 + (latLng.getLongitude() - cameraPosition.target.getLongitude()) * scale),
                    (float) (mapView.getHeight() / 2.0 - (latLng.getLatitude() - cameraPosition.target.getLatitude()) * scale));
        }

        public LatLng fromScreenLocation(PointF point) {
            double scale = pixelsPerDegree();
            return new LatLng(cameraPosition.target.getLatitude() - (point.y - mapView.getHeight() / 2.0) / scale,
                    cameraPosition.target.getLongitude() + (point.x - mapView.getWidth() / 2.0) / scale);
        }
    }

    /** Compass, logo and gesture switches; with nothing rendered, they only take the calls. */
    public static class UiSettings {
        public void setCompassEnabled(boolean enabled) {
        }

        public void setCompassGravity(int gravity) {
        }

        public void setLogoEnabled(boolean enabled) {
        }

        public void setAttributionEnabled(boolean enabled) {
        }

        public void setTiltGesturesEnabled(boolean enabled) {
        }

        public void setRotateGesturesEnabled(boolean enabled) {
        }
    }

    /** Keeps marker views in step with the rendered map; with nothing rendered, it has no work. */
    public static class MarkerViewManager {
        public void invalidateViewMarkersInVisibleRegion() {
        }

        public void update() {
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }
}

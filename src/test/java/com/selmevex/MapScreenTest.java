package com.selmevex;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.selmevex.Bean.DataModel;
import com.selmevex.Fragment.New_MapDetail_Fragment;
import com.selmevex.Util.SQLiteDatabaseHandler;
import com.selmevex.Util.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    @Test
    public void startShowsTheMapScreenAndTheLoginDialog() throws Exception {
        // With no saved user, a start shows the map screen with the login dialog over it.
        MainActivity activity = Screens.launch("2891");

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof New_MapDetail_Fragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        DialogFragment login = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login");
        assertTrue(login.getDialog().isShowing());
        CameraPosition camera = Screens.map(activity).getCameraPosition();
        // Every map opens at zoom 7, centred on its hall.
        assertEquals(7, camera.zoom, 0);
        assertEquals(40.28701584772033, camera.target.getLatitude(), 1e-9);
    }

    @Test
    public void eachMapIdShowsItsOwnHallsRoutesAndBackground() throws Exception {
        // For each map id: the first hall's name, the route asset, the background drawable and the
        // longitude of the camera's centre. The three marina maps share one centre, and the three
        // suntech maps share another.
        String[][] maps = {
                {"2891", "Hall A", "marina_abc_routes", "marinabayhall_abc", "-77.17879796412925"},
                {"2884", "Hall D", "marina_hall_def_route", "marinabayhall_def", "-77.17879796412925"},
                {"2890", "Hall 5", "marina_hall5_route", "marinabayhall_lvl5", "-77.17879796412925"},
                {"2892", "Level 3 East", "suntech_level3_routefile", "suntech_lvl3", "-77.21334730215662"},
                {"2893", "Level 4 North", "suntech_leval4_routefile", "suntech_lvl4", "-77.21334730215662"},
                {"2885", "Level 6", "suntech_leval6_routefile", "suntech_lvl6", "-77.21334730215662"}};
        for (String[] expected : maps) {
            MainActivity activity = Screens.launch(expected[0]);
            MapboxMap map = Screens.map(activity);

            GeoJsonSource halls = map.getSourceAs("polygonSource");
            assertEquals(expected[1], halls.getFeatureCollection().getFeatures().get(0).getStringProperty("name"));
            GeoJsonSource routes = map.getSourceAs("routes");
            String asset = new String(activity.getAssets().open(expected[2] + ".geojson").readAllBytes(), "UTF-8");
            // Both sides are parsed and serialised again, so only the content of the asset counts,
            // not its formatting.
            assertEquals(FeatureCollection.fromJson(asset).toJson(), routes.getFeatureCollection().toJson());
            int drawable = activity.getResources().getIdentifier(expected[3], "drawable", "com.selmevex");
            // sameAs compares size and pixels, so the background must be exactly this drawable.
            assertTrue(map.getImage("background").sameAs(BitmapFactory.decodeResource(activity.getResources(), drawable)));
            assertEquals(Double.parseDouble(expected[4]), map.getCameraPosition().target.getLongitude(), 1e-9);
            assertEquals(7, map.getCameraPosition().zoom, 0);
        }
    }

    @Test
    public void standsAreFetchedCachedDrawnAndListedByName() throws Exception {
        MainActivity activity = Screens.launch("2891");

        ListView list = (ListView) activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((DataModel) list.getAdapter().getItem(i)).getComapany_name());
        }
        // The list holds all thirteen stands of the event, sorted by company name, including those
        // on other maps.
        assertEquals("[Acme Robotics, Blue Harbor Foods, Cobalt Systems, Delta Print, Evergreen Tea, Falcon Drones, "
                + "Granite Tools, Helix Labs, Iris Optics, Juniper Apps, Kestrel Bikes, Lumen Lighting, Maple Furniture]", names.toString());
        // the map draws this map's stands, the one without a name too
        List<String> drawn = new ArrayList<>();
        for (Feature stand : ((GeoJsonSource) Screens.map(activity).getSourceAs("ExhibitorInfo")).getFeatureCollection().getFeatures()) {
            drawn.add(stand.getStringProperty("Text"));
        }
        // Map "2891" draws four stands, in feature order, out of the thirteen listed.
        assertEquals("[A1, A2, B1, C1]", drawn.toString());
        SessionManager session = new SessionManager(activity);
        // The fetched data is cached under "MapDetail3D" for this event and user. The exhibitor
        // page reads this same cache.
        Cursor cached = new SQLiteDatabaseHandler(activity).getAttendeeListingData(session.getEventId(), session.getUserId(), "MapDetail3D");
        assertTrue(cached.moveToFirst());
        assertTrue(cached.getString(cached.getColumnIndex("ListingData")).contains("Maple Furniture"));
        cached.close();
    }

    @Test
    public void laterStartDrawsTheCacheWhileTheServerIsDown() throws Exception {
        Screens.launch("2884");
        // The first launch fills the cache. With the server stopped, the second start can only
        // draw from that cache.
        StubServer.stop();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.waitForStands(activity);
            ListView list = (ListView) activity.findViewById(R.id.listView);
            assertEquals(13, list.getAdapter().getCount());
            GeoJsonSource stands = Screens.map(activity).getSourceAs("ExhibitorInfo");
            // Two of the thirteen stands are on map "2884".
            assertEquals(2, stands.getFeatureCollection().getFeatures().size());
        } finally {
            // Restarted in finally, so later tests can still reach the server.
            StubServer.start();
        }
    }

    @Test
    public void laterStartRefreshesTheCacheFromTheServer() throws Exception {
        MainActivity first = Screens.launch("2891");
        SessionManager session = new SessionManager(first);
        SQLiteDatabaseHandler database = new SQLiteDatabaseHandler(first);
        Cursor cached = database.getAttendeeListingData(session.getEventId(), session.getUserId(), "MapDetail3D");
        cached.moveToFirst();
        JSONObject older = new JSONObject(cached.getString(cached.getColumnIndex("ListingData")));
        cached.close();
        // an older cache without Acme Robotics (A1)
        older.getJSONArray("features").remove(0);
        // Deleted first, because an insert only adds a row and would otherwise leave two cached
        // copies.
        database.deleteListingData(session.getEventId(), "MapDetail3D", session.getUserId());
        database.insertAttendeeListing(session.getEventId(), session.getUserId(), older.toString(), "MapDetail3D");

        MainActivity activity = Screens.launch("2891");
        // Waiting for thirteen stands, not twelve, shows that the server's copy has replaced the
        // older cache.
        Screens.waitFor(() -> ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount() == 13);
        GeoJsonSource stands = Screens.map(activity).getSourceAs("ExhibitorInfo");
        // A1 is back, so all four stands of this map are drawn.
        assertEquals(4, stands.getFeatureCollection().getFeatures().size());
    }

    @Test
    public void labelsShowAndBackgroundHidesFromZoomSevenAndAHalf() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        assertEquals("none", map.getLayer("standInfo").getVisibility().getValue());
        assertEquals("visible", map.getLayer("backgroundIamge").getVisibility().getValue());

        // At exactly 7.5 the labels show and the background hides, and 7.49 reverts both, so the
        // threshold includes 7.5.
        zoom(map, 7.5);
        assertEquals("visible", map.getLayer("standInfo").getVisibility().getValue());
        assertEquals("none", map.getLayer("backgroundIamge").getVisibility().getValue());

        zoom(map, 7.49);
        assertEquals("none", map.getLayer("standInfo").getVisibility().getValue());
        assertEquals("visible", map.getLayer("backgroundIamge").getVisibility().getValue());
    }

    private static void zoom(MapboxMap map, double zoom) {
        // A duration of 0 moves the camera at once, so the layer visibility can be checked right
        // after.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).build()), 0);
    }
}

/*
 * Robolectric tests of route planning on map 2891. Each test opens the navigation panel, chooses
 * stands through the filtered picker dialog that pick drives, and presses Go. The tests check the
 * drawn polyline, where the moving marker ends, that destroying the activity halts the marker, and
 * what Go does when one point or no point is chosen.
 */
package com.selmevex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void routeBetweenTwoStandsFollowsTheRouteLines() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        Screens.click(activity, R.id.directionImgView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigationLinear).getVisibility());

        pick(activity, R.id.startPointTV, "Start Point", "acme");
        pick(activity, R.id.destiPointTV, "Destination", "C1");
        // The destination field shows the chosen stand's company name followed by its number.
        assertEquals("Cobalt Systems C1", ((TextView) activity.findViewById(R.id.destiPointTV)).getText().toString());
        Screens.click(activity, R.id.goBtn);

        // The route comes back from the stub server off the main thread, so the polyline appears
        // only after waitFor has run the looper.
        Screens.waitFor(() -> map.getPolylines().size() == 1);
        List<String> route = new ArrayList<>();
        // Each point becomes "longitude,latitude", so the whole path compares as one string.
        for (LatLng point : map.getPolylines().get(0).getPoints()) {
            route.add(point.getLongitude() + "," + point.getLatitude());
        }
        // The route has seven points. It starts at the start stand at -77.4788,40.487, goes down
        // to latitude 40.037, then east in two 0.3-degree steps to -76.8788, then back up to
        // 40.487.
        assertEquals("[-77.4788,40.487, -77.4788,40.287, -77.4788,40.037, -77.1788,40.037, -76.8788,40.037, "
                + "-76.8788,40.287, -76.8788,40.487]", route.toString());
        // Six minutes of looper time lets the marker animation end. The last marker added is taken
        // as the moving one and must sit on the route's final point.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        Marker marker = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(40.487, marker.getPosition().getLatitude(), 1e-9);
        assertEquals(-76.8788, marker.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void leavingTheScreenStopsTheMovingMarker() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        Screens.click(activity, R.id.directionImgView);
        pick(activity, R.id.startPointTV, "Start Point", "acme");
        pick(activity, R.id.destiPointTV, "Destination", "C1");
        // frames run only as the test moves the clock, a frame at a time, so the marker stays near the start
        ShadowChoreographer.setPaused(true);
        Screens.click(activity, R.id.goBtn);
        Screens.waitFor(() -> {
            // Each poll moves the clock 16 ms, about one frame, so the marker barely leaves the
            // start while the route loads.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return map.getPolylines().size() == 1;
        });

        // Pausing, stopping and destroying the activity from the last launch must stop the
        // animation, so even six minutes later the marker is short of the end longitude -76.8788.
        Screens.controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        Marker marker = map.getMarkers().get(map.getMarkers().size() - 1);
        assertNotEquals(-76.8788, marker.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void goAsksForARouteOnlyWithBothPoints() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        Screens.click(activity, R.id.directionImgView);
        Screens.click(activity, R.id.goBtn);
        assertEquals("Please Select Start and End Point", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.startPointTV, "Start Point", "Blue");
        Screens.click(activity, R.id.goBtn);
        // With only a start chosen, Go is expected to centre the camera on that stand at zoom 12,
        // close the panel and ask for no route, so no progress dialog or polyline appears.
        assertEquals(40.287, map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(12, map.getCameraPosition().zoom, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.navigationLinear).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(map.getPolylines().isEmpty());

        activity = Screens.launch("2891");
        Screens.click(activity, R.id.directionImgView);
        pick(activity, R.id.destiPointTV, "Destination", "C1");
        Screens.click(activity, R.id.goBtn);
        // Toasts count up over the whole test, so two means one more toast besides the first, from
        // the one-point attempts.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Opens the stand picker from the field, filters it and takes the one stand left. */
    private static void pick(MainActivity activity, int fieldId, String title, String filter) {
        Screens.click(activity, fieldId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView stands = (RecyclerView) dialog.findViewById(R.id.recycler_standList);
        // All 13 stands of map 2891 are listed before the filter.
        assertEquals(13, stands.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.edit_search)).setText(filter);
        // The list shrinks only once the adapter's filter has run, hence the wait for a single
        // row.
        Screens.waitFor(() -> stands.getAdapter().getItemCount() == 1);
        // Idling lets the RecyclerView lay out that row; without a bound view holder,
        // findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper();
        stands.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}

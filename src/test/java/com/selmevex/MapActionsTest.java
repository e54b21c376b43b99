package com.selmevex;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.selmevex.Fragment.ExhibitorDetailFragment;
import com.selmevex.Fragment.New_MapDetail_Fragment;
import com.selmevex.Util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapActionsTest {

    @Test
    public void standListTogglesAndFliesToAStandOnThisMap() throws Exception {
        MainActivity activity = Screens.launch("2891");
        View list = activity.findViewById(R.id.linear_listview);
        // The image button toggles the stand list: shown, then hidden, then shown again before a
        // row is picked.
        Screens.click(activity, R.id.image_button);
        assertEquals(View.VISIBLE, list.getVisibility());
        Screens.click(activity, R.id.image_button);
        assertEquals(View.GONE, list.getVisibility());
        Screens.click(activity, R.id.image_button);

        // Row 1 is a stand on this map. Picking it hides the list, flies to the stand and shows
        // the labels.
        clickRow(activity, 1);

        assertEquals(View.GONE, list.getVisibility());
        // Zoom 12 is above the 7.5 label threshold, so standInfo must be visible.
        assertCamera(Screens.map(activity), 40.287, -77.1788, 12);
        assertEquals("visible", Screens.map(activity).getLayer("standInfo").getVisibility().getValue());
    }

    @Test
    public void standOnAnotherMapSwitchesVenueAndBackReturns() throws Exception {
        MainActivity activity = Screens.launch("2891");
        // Row 3 is a stand on another map, so a "Tap Open" dialog asks first. Cancelling leaves
        // the session on map "2891".
        clickRow(activity, 3);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tap Open", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2891", new SessionManager(activity).getDWGmapId());

        clickRow(activity, 3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the switch and the new map's stand loading finish before anything is checked.
        ShadowLooper.idleMainLooper();
        Screens.waitForStands(activity);
        // Accepting makes "2884" the session's map and flies to the stand there at zoom 13.
        assertEquals("2884", new SessionManager(activity).getDWGmapId());
        assertCamera(Screens.map(activity), 40.287, -77.4788, 13);

        // Back restores "2891" at its starting view: zoom 7 on the hall's centre.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Screens.waitForStands(activity);
        assertEquals("2891", new SessionManager(activity).getDWGmapId());
        assertCamera(Screens.map(activity), 40.28701584772033, -77.17879796412925, 7);
    }

    @Test
    public void searchFliesToACompanyAndClearingZoomsOut() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        EditText search = (EditText) activity.findViewById(R.id.edit_search);

        // The lower-case query still finds "Cobalt Systems", so case is ignored.
        search.setText("cobalt systems");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertCamera(map, 40.487, -76.8788, 13);

        // A query with no match shows a toast and leaves the camera where the last search put it.
        search.setText("Nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("NO Result Found", ShadowToast.getTextOfLatestToast());
        assertCamera(map, 40.487, -76.8788, 13);

        // Emptying the field alone zooms out to 8.5, with no search action needed. An empty search
        // afterwards shows no toast and does not move the camera.
        search.setText("");
        assertCamera(map, 40.28701584772033, -77.17879796412925, 8.5);
        ShadowToast.reset();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(ShadowToast.getLatestToast());
        assertCamera(map, 40.28701584772033, -77.17879796412925, 8.5);
    }

    @Test
    public void tappedStandShowsItsInfoWindowAndOpensItsExhibitorPage() throws Exception {
        MainActivity activity = Screens.launch("2891");
        MapboxMap map = Screens.map(activity);
        View mapView = activity.findViewById(R.id.mapView);
        // Picking row 0 flies to Acme Robotics, so its stand can be tapped by its coordinates.
        clickRow(activity, 0);

        tap(mapView, map.getProjection().toScreenLocation(new LatLng(40.487, -77.4788)));
        assertEquals("Acme Robotics", text(mapView, R.id.compnyNameTxt));
        assertEquals("A1", text(mapView, R.id.standNmbrTxt));
        assertEquals("Robots for warehouses", text(mapView, R.id.txt_description));
        ImageView logo = (ImageView) mapView.findViewById(R.id.cmpny_logo);
        // The logo arrives later than the texts, so the test waits until the 32-pixel-wide image
        // is set.
        Screens.waitFor(() -> logo.getDrawable() != null && logo.getDrawable().getIntrinsicWidth() == 32);

        // A tap away from any stand closes the info window.
        tap(mapView, new PointF(5, 5));
        assertNull(mapView.findViewById(R.id.compnyNameTxt));

        tap(mapView, map.getProjection().toScreenLocation(new LatLng(40.487, -77.4788)));
        // The window's open button shows the exhibitor page of the tapped stand, with the same
        // name, stand number and description.
        mapView.findViewById(R.id.btn_openView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExhibitorDetailFragment);
        assertEquals("Acme Robotics", text(activity.findViewById(R.id.container), R.id.txt_exhibitorName));
        assertEquals("A1", text(activity.findViewById(R.id.container), R.id.txt_exhibitorStand));
        assertEquals("Robots for warehouses", text(activity.findViewById(R.id.container), R.id.txt_exhibitorDescription));

        // Back from the exhibitor page returns to the map screen.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof New_MapDetail_Fragment);
    }

    private static void clickRow(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Fires the list's item click as a tap would, then runs pending main-thread work so its
        // effects are in place before anything is asserted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view, PointF point) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void assertCamera(MapboxMap map, double latitude, double longitude, double zoom) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(latitude, camera.target.getLatitude(), 1e-9);
        assertEquals(longitude, camera.target.getLongitude(), 1e-9);
        // The zoom must match exactly; coordinates may differ by at most 1e-9 degrees.
        assertEquals(zoom, camera.zoom, 0);
    }
}

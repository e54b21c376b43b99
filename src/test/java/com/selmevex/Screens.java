package com.selmevex;

import android.view.View;
import android.widget.ListView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.selmevex.Util.GlobalData;
import com.selmevex.Util.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the app as a user would, against the stub server, and waits for what it fetches. */
final class Screens {
    /** The last launch, to take its activity through the rest of its lifecycle. */
    static ActivityController<MainActivity> controller;

    /** Launches MainActivity on the given map and waits until its stand list is filled. */
    static MainActivity launch(String mapId) throws Exception {
        // Each launch starts the stub server first.
        StubServer.start();
        // Static fields keep their values from earlier launches in the same run, so they are reset
        // before the activity starts.
        GlobalData.Fragment_Stack.clear();
        GlobalData.isMapLoaded = false;
        SessionManager.exhibitor_standNumber = SessionManager.exhibitor_id = SessionManager.exhi_pageId = "";
        new SessionManager(RuntimeEnvironment.getApplication()).setDWGmapId(mapId);
        // setup() takes the activity through create, start and resume to a visible window.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitForStands(activity);
        return activity;
    }

    static void waitForStands(MainActivity activity) {
        waitFor(() -> {
            ListView list = (ListView) activity.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
    }

    /** Runs the main looper until the condition holds; network answers come from other threads. */
    static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all, checked between 10 ms sleeps; a timeout fails the test.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks that other threads posted to the main looper.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static MapboxMap map(MainActivity activity) {
        // A one-element array, because the lambda can only capture effectively final locals.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        // The stub's getMapAsync posts its callback, so it runs only once the looper is idled.
        waitFor(() -> map[0] != null);
        return map[0];
    }

    static void click(MainActivity activity, int viewId) {
        View view = activity.findViewById(viewId);
        view.performClick();
        // Lets work posted by the click run before the caller checks the screen.
        ShadowLooper.idleMainLooper();
    }
}

/*
 * The test makes no assertions. Once the stand list and map are ready, it reads the container and
 * login fragments, the map stub's camera and four layers, and every stand row. It then draws the
 * window's decor view into an ARGB bitmap.
 */
package com.selmevex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.selmevex.Util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a user would (mvn -q test -Dtest=Start): the stub server, then MainActivity on
 * the session's map. Prints what the map screen shows and saves a picture of it in
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The stored map id is read and passed back, so launch keeps the session's map while it
        // resets the other session fields.
        MainActivity activity = Screens.launch(new SessionManager(org.robolectric.RuntimeEnvironment.getApplication()).getDWGmapId());
        MapboxMap map = Screens.map(activity);
        System.out.println("Screen: " + activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName()
                + " for map " + new SessionManager(activity).getDWGmapId() + ", title \"" + activity.getTitle() + "\""
                + (activity.getSupportFragmentManager().findFragmentByTag("login") != null ? ", login dialog showing" : ""));
        System.out.println("Camera: " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
        // getLayer gives null for an id never added, so any missing layer here ends the run with a
        // NullPointerException.
        for (String layer : new String[]{"polygonSource", "routesLineLayer", "backgroundIamge", "standInfo"}) {
            System.out.println("Layer " + layer + ": " + map.getLayer(layer).getVisibility().getValue());
        }
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing no convertView asks the adapter for a new row, so its text can be read
            // without the ListView laying rows out.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("Stand list: " + ((TextView) row.findViewById(R.id.txt_companyName)).getText()
                    + " / " + ((TextView) row.findViewById(R.id.txt_standNumber)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels because the class runs in Robolectric's native graphics mode.
        screen.draw(new Canvas(picture));
        // The path is relative, so the target folder must exist under the working directory or
        // FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }
}

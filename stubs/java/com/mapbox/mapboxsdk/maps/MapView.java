package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox Android SDK's MapView, a native OpenGL renderer that can't load here.
 * It renders no map: it hands out its MapboxMap, turns a tap into the map's OnMapClickListener
 * through the map's projection, and holds the selected marker's info window over the map.
 */
public class MapView extends FrameLayout {
    public static final int REGION_DID_CHANGE = 3;

    final List<OnMapChangedListener> onMapChangedListeners = new ArrayList<>();
    private final MapboxMap mapboxMap = new MapboxMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to restart or release: the stand-in holds no renderer. */
    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Hands the map to the callback once the view is attached, as the SDK does when loaded. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    public void addOnMapChangedListener(OnMapChangedListener listener) {
        onMapChangedListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap, even after a drag, and the map never pans or zooms,
        // unlike the SDK.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mapboxMap.onTap(new PointF(event.getX(), event.getY()));
        }
        return true;
    }

    public interface OnMapChangedListener {
        void onMapChanged(int change);
    }
}

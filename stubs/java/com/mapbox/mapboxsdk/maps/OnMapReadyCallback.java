package com.mapbox.mapboxsdk.maps;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here).
 */
public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}

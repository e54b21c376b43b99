package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a line
 * annotation.
 */
public class Polyline {
    final List<LatLng> points = new ArrayList<>();
    int color;
    float width;

    public List<LatLng> getPoints() {
        return points;
    }
}

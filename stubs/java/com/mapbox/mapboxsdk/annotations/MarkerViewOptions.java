/*
 * Each setter writes into one MarkerView made with the builder; getMarker returns that same object
 * on every call.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): builds a
 * MarkerView for MapboxMap.addMarker.
 */
public class MarkerViewOptions {
    private final MarkerView marker = new MarkerView();

    public MarkerViewOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerViewOptions title(String title) {
        marker.title = title;
        return this;
    }

    public MarkerViewOptions snippet(String snippet) {
        marker.snippet = snippet;
        return this;
    }

    public MarkerViewOptions icon(Icon icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerViewOptions visible(boolean visible) {
        marker.visible = visible;
        return this;
    }

    public MarkerViewOptions anchor(float u, float v) {
        marker.anchorU = u;
        marker.anchorV = v;
        return this;
    }

    public MarkerViewOptions flat(boolean flat) {
        marker.flat = flat;
        return this;
    }

    public MarkerView getMarker() {
        return marker;
    }
}

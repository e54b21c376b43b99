package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a point
 * annotation. Its position has a getter and setter so that ObjectAnimator can move it.
 */
public class Marker {
    LatLng position;
    /**
     * Title and icon have no getters here, unlike the SDK.
     */
    String title, snippet;
    Icon icon;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getSnippet() {
        return snippet;
    }
}

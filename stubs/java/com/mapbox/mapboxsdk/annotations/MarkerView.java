package com.mapbox.mapboxsdk.annotations;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a marker
 * that the SDK draws as a view.
 */
public class MarkerView extends Marker {
    boolean visible = true, flat;
    float anchorU, anchorV;
}

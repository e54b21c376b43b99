package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here).
 */
public class FillExtrusionLayer extends Layer {

    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}

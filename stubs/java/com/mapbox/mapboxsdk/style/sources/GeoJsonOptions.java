package com.mapbox.mapboxsdk.style.sources;

import java.util.HashMap;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a GeoJSON
 * source's options by name.
 */
public class GeoJsonOptions extends HashMap<String, Object> {

    public GeoJsonOptions withCluster(boolean cluster) {
        put("cluster", cluster);
        return this;
    }

    public GeoJsonOptions withBuffer(int buffer) {
        put("buffer", buffer);
        return this;
    }

    public GeoJsonOptions withClusterRadius(int clusterRadius) {
        put("clusterRadius", clusterRadius);
        return this;
    }
}

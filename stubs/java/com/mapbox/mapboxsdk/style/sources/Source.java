package com.mapbox.mapboxsdk.style.sources;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a map's data
 * source, known by its id.
 */
public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

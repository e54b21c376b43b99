package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here).
 */
public class SymbolLayer extends Layer {
    private Filter.Statement filter;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }

    public void setFilter(Filter.Statement filter) {
        // Stored only; the SDK draws just the features that match it.
        this.filter = filter;
    }
}

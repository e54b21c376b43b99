package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.services.commons.geojson.FeatureCollection;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): a source of
 * GeoJSON features. Text that isn't a FeatureCollection throws, as in the SDK.
 */
public class GeoJsonSource extends Source {
    private final GeoJsonOptions options;
    private FeatureCollection featureCollection;

    public GeoJsonSource(String id, String geoJson) {
        this(id, geoJson == null ? null : FeatureCollection.fromJson(geoJson), null);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.featureCollection = features;
        // Stored only; the SDK applies these options, such as clustering.
        this.options = options;
    }

    public void setGeoJson(FeatureCollection features) {
        featureCollection = features;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}

package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): filters
 * that a layer holds.
 */
public class Filter {

    public static Statement neq(String key, Object value) {
        return new Statement("!=", key, value);
    }

    public static class Statement {
        public final String operator, key;
        public final Object value;

        Statement(String operator, String key, Object value) {
            this.operator = operator;
            this.key = key;
            this.value = value;
        }
    }
}

package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here).
 */
public final class IconFactory {

    public static IconFactory getInstance(Context context) {
        // A new factory each call; the SDK returns one shared instance.
        return new IconFactory();
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon(bitmap);
    }
}

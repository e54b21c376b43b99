package com.mapbox.mapboxsdk.camera;

/**
 * Stand-in for the Mapbox Android SDK (a native OpenGL renderer that can't load here): camera
 * moves for MapboxMap.animateCamera.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }

    public static final class CameraUpdate {
        public final CameraPosition cameraPosition;

        CameraUpdate(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
        }
    }
}

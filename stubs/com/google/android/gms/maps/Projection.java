// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK): Web Mercator over the map
// view, camera target at the view centre, 256 dp world width at zoom 0; bearing and tilt are not
// applied. A snapshot of the camera and view size when it was made.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final double worldSize;
    private final double originX;
    private final double originY;

    Projection(CameraPosition camera, int width, int height, float density) {
        worldSize = 256.0 * density * Math.pow(2, camera.zoom);
        originX = x(camera.target.longitude) * worldSize - width / 2.0;
        originY = y(camera.target.latitude) * worldSize - height / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) * worldSize - originX),
                (int) Math.round(y(location.latitude) * worldSize - originY));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude((point.y + originY) / worldSize), longitude((point.x + originX) / worldSize));
    }

    /** Mercator x of a longitude, 0..1 across the world. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y of a latitude, 0 (north) .. 1 (south). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}

// Stand-in for com.google.android.gms.maps.model.Circle (Google Maps SDK): a circle held in its
// map's list until remove().
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {

    private final Collection<Circle> holder;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private final float zIndex;

    /**
     * Public here, unlike the SDK, whose circles come only from GoogleMap.addCircle; this stub
     * also has none of its setters.
     */
    public Circle(CircleOptions options, Collection<Circle> holder) {
        this.holder = holder;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        zIndex = options.zIndex;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        holder.remove(this);
    }
}

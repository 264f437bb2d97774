// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK): a line held in its
// map's list until remove().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {

    private final Collection<Polyline> holder;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, Collection<Polyline> holder) {
        this.holder = holder;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        holder.remove(this);
    }
}

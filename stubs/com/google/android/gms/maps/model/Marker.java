// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker held in its
// map's list until remove(). Equality is identity, as the callers' HashMap keys need.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> holder;
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Collection<Marker> holder) {
        this.holder = holder;
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        holder.remove(this);
    }
}

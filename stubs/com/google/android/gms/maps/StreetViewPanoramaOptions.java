// Stand-in for com.google.android.gms.maps.StreetViewPanoramaOptions (Google Maps SDK).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaOptions {

    private LatLng position;
    private StreetViewSource source;

    public StreetViewPanoramaOptions position(LatLng position, StreetViewSource source) {
        this.position = position;
        this.source = source;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public StreetViewSource getSource() {
        return source;
    }
}

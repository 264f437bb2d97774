// Stand-in for com.google.android.gms.maps.StreetViewPanoramaOptions (Google Maps SDK). The
// stand-in panorama has no imagery anywhere, so the position is not kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaOptions {

    public StreetViewPanoramaOptions position(LatLng position, StreetViewSource source) {
        return this;
    }
}

// Stand-in for com.google.android.gms.maps.model.StreetViewPanoramaLocation (Google Maps SDK).
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {

    /**
     * Only links here; the SDK class also has position and panoId.
     */
    public final StreetViewPanoramaLink[] links;

    public StreetViewPanoramaLocation(StreetViewPanoramaLink[] links) {
        this.links = links;
    }
}

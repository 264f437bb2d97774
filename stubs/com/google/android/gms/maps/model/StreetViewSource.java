// Stand-in for com.google.android.gms.maps.model.StreetViewSource (Google Maps SDK).
package com.google.android.gms.maps.model;

public final class StreetViewSource {

    public static final StreetViewSource OUTDOOR = new StreetViewSource();

    private StreetViewSource() {
    }
}

// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK): a marker
// image. The stand-in map draws no markers, so it holds no bitmap.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}

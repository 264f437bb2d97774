// Stand-in for com.google.android.gms.maps.model.StreetViewPanoramaLink (Google Maps SDK): the
// element type of StreetViewPanoramaLocation.links.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLink {
}

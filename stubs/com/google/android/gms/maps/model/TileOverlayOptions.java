// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps SDK): only the
// provider is kept, as the stand-in map draws nothing.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    TileProvider tileProvider;

    public TileOverlayOptions visible(boolean visible) {
        return this;
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}

// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps SDK).
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    boolean visible = true;
    TileProvider tileProvider;

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}

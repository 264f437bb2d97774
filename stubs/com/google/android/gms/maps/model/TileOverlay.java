// Stand-in for com.google.android.gms.maps.model.TileOverlay (Google Maps SDK): an overlay held
// in its map's list until remove(). Its provider is never asked for tiles; getTileProvider()
// gives it to whoever draws in the renderer's place.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class TileOverlay {

    private final Collection<TileOverlay> holder;
    private final TileProvider tileProvider;
    private float zIndex;

    public TileOverlay(TileOverlayOptions options, Collection<TileOverlay> holder) {
        this.holder = holder;
        tileProvider = options.tileProvider;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Not in the SDK: the provider the map would ask for tiles (the renderer's side). */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void remove() {
        holder.remove(this);
    }
}

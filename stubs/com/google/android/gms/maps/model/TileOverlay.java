// Stand-in for com.google.android.gms.maps.model.TileOverlay (Google Maps SDK): an overlay held
// in its map's list until remove(). Its provider is never asked for tiles.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class TileOverlay {

    private final Collection<TileOverlay> holder;
    private final boolean visible;
    private float zIndex;

    public TileOverlay(TileOverlayOptions options, Collection<TileOverlay> holder) {
        this.holder = holder;
        visible = options.visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        holder.remove(this);
    }
}

// Stand-in for com.google.android.gms.maps.StreetViewPanorama (Google Maps SDK). The stand-in has
// no imagery, so a change listener is told (from the main looper) that no panorama was found.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanorama {

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    StreetViewPanorama() {
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onStreetViewPanoramaChange(null));
    }
}

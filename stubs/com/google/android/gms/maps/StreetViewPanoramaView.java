// Stand-in for com.google.android.gms.maps.StreetViewPanoramaView (Google Maps SDK): a plain
// FrameLayout that shows no imagery. Ready callbacks are posted to the main looper from onCreate on.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StreetViewPanoramaView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStreetViewPanoramaReadyCallback> pendingCallbacks = new ArrayList<>();
    private StreetViewPanorama panorama;

    /**
     * The options are ignored, unlike the SDK view, which opens the panorama at the position they
     * give.
     */
    public StreetViewPanoramaView(Context context, StreetViewPanoramaOptions options) {
        super(context);
        setBackgroundColor(0xFFBDBDBD);
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (panorama != null) deliverPanorama();
    }

    public void onCreate(Bundle savedInstanceState) {
        panorama = new StreetViewPanorama();
        deliverPanorama();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    private void deliverPanorama() {
        StreetViewPanorama readyPanorama = panorama;
        for (OnStreetViewPanoramaReadyCallback callback : pendingCallbacks) {
            handler.post(() -> callback.onStreetViewPanoramaReady(readyPanorama));
        }
        pendingCallbacks.clear();
    }
}

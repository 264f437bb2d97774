// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK): an androidx
// Fragment whose view is a plain FrameLayout for a GoogleMap stand-in. getMapAsync callbacks are
// posted to the main looper once this fragment has resumed (so after its parent's onResume).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // No tiles are drawn: the map area is one plain colour.
        view.setBackgroundColor(0xFFE5E3DF);
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        deliverMap();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (isResumed()) deliverMap();
    }

    private void deliverMap() {
        GoogleMap readyMap = map;
        for (OnMapReadyCallback callback : pendingCallbacks) {
            handler.post(() -> callback.onMapReady(readyMap));
        }
        pendingCallbacks.clear();
    }
}

/*
 * Shows a map on which a long press sets the home location, saved through UserDefaults and shown
 * with a default marker. The map arrives asynchronously, so updateState and onMapReady both call
 * moveLocationIfNeeded, which centers the camera once per reset of didMoveToUserLocation and only
 * after the map is set. With a saved home location the camera goes there; otherwise it goes to the
 * device location. When the device location type is Fake or DisasterInfoAreaSetting, a blue circle
 * stands in for the my-location dot and is redrawn each time the camera stops, so its size follows
 * the zoom.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.Manifest;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMyHomeSettingMapBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;

public class MyHomeSettingMapFragment extends MyHomeSettingBaseFragment implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {
    private final static String TAG = MyHomeSettingMapFragment.class.getSimpleName();
    private FragmentMyHomeSettingMapBinding binding;
    private GoogleMap map;
    private Marker marker;
    /**
     * Set once moveLocationIfNeeded has centered the camera; updateState clears it so the next
     * call centers again.
     */
    private boolean didMoveToUserLocation;
    /**
     * The circle standing in for the my-location dot, or null when none is drawn.
     */
    private Circle myFakeLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_home_setting_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // If the child map fragment is absent, no map is requested and every map step returns
        // early.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        updateState();

        return view;
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        // Clearing the flag lets each updateState recenter the camera. While the map is still
        // null, the move returns without setting the flag, so onMapReady still centers.
        didMoveToUserLocation = false;

        moveLocationIfNeeded();
    }

    @Override
    public void onMapLongClick(@NonNull LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }

        // map is set here because this listener is registered only in onMapReady; the marker uses
        // the default icon.
        marker = map.addMarker(new MarkerOptions().position(latLng));
        // Each long press overwrites the stored home location.
        UserDefaults.getInstance().setHomeLocation(latLng);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        if (ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setOnMapLongClickListener(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        // Redraws the dot after every pan or zoom settles, so its radius in meters is recomputed
        // from the new zoom and it keeps about the same size on screen.
        map.setOnCameraIdleListener(() -> {
            if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                    DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting) ) {
                updateMyFakeLocation();
            }
        });
        // Does the first centering, since the call from onCreateView ran while map was null.
        moveLocationIfNeeded();
    }

    private void moveLocationIfNeeded() {
        // Checking map inside the same early return means a call made too early leaves the flag
        // false for onMapReady.
        if (didMoveToUserLocation || map == null) {
            return;
        }

        // Set before drawing, so the camera is not centered again until updateState clears the
        // flag.
        didMoveToUserLocation = true;
        LatLng homeLocation = UserDefaults.getInstance().getHomeLocation();

        if (homeLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(homeLocation, 14));

            // Removing the old marker first keeps a single home marker.
            if (marker != null) {
                marker.remove();
            }

            marker = map.addMarker(new MarkerOptions().position(homeLocation));
        } else {
            // With no saved home location, the camera falls back to the location DeviceLocation
            // reports.
            LatLng currentUserLocation = new LatLng(DeviceLocation.getInstance().getLocation().getLatitude(), DeviceLocation.getInstance().getLocation().getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentUserLocation, 14));

            // The custom dot is drawn only for these two types; for any other type, the built-in
            // layer from onMapReady stays as it is.
            if(DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                    DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting) ) {
                updateMyFakeLocation();
            }
        }
    }

    @SuppressLint({"MissingPermission"})
    private void updateMyFakeLocation() {
        if (map == null) {
            return;
        }

        // Drops the previous circle so each camera-idle redraw replaces the dot instead of
        // stacking one more.
        if (myFakeLocation != null) {
            myFakeLocation.remove();
            myFakeLocation = null;
        }

        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Turns off the built-in dot so it does not appear beside the drawn circle; the call
            // is made only when both permissions are held.
            map.setMyLocationEnabled(false);
        }

        LatLng currentUserLocation = DeviceLocation.getInstance().getLatLng();

        LatLng location;

        // For Fake the dot uses the saved fake location; otherwise, which the callers limit to
        // DisasterInfoAreaSetting, it uses the device LatLng.
        if(DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)) {
            location = new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude);
        } else {
            location = currentUserLocation;
        }

        double currentLatitude = map.getCameraPosition().target.latitude;
        float mapZoom = map.getCameraPosition().zoom;

        // Meters per screen pixel at the camera's latitude and zoom; the dot is drawn 7 pixels wide.
        double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392;
        // For example, at camera latitude 35 and zoom 14, cos is about 0.819, which gives about
        // 7.83 meters per pixel.
        double m = (Math.cos(currentLatitude * Math.PI / 180.0)) * METERS_PER_PIXEL_AT_ZOOM_0 / Math.pow(2.0, (mapZoom));

        // 1 / (1 / m) equals m, so this is the value just computed.
        double meterPerPixel = 1 / (1 / m);
        // About 54.8 m in that example; zoom 15 halves it, and the camera-idle redraw applies the
        // new value.
        double currentRadius = meterPerPixel * 7;

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(location);
        circleOptions.radius(currentRadius);
        // Opaque fill with a fully transparent stroke, so only the fill shows.
        circleOptions.fillColor(0xff4285F4);
        circleOptions.strokeColor(0x00FFFFFF);
        circleOptions.strokeWidth(2);
        // zIndex 1 draws the circle above overlays left at the default of 0.
        circleOptions.zIndex(1);
        myFakeLocation = map.addCircle(circleOptions);
    }
}

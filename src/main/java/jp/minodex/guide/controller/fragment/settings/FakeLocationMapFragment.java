/*
 * Shows a map on which a long press picks a fake location, saved through UserDefaults and shown
 * with a red marker. The map arrives asynchronously, so both updateState and onMapReady call
 * moveLocationIfNeeded, which does nothing until the map field is set; the later of the two
 * centers the camera. With a saved fake location the camera goes there and the marker is redrawn.
 * Without one the camera goes to the device location, and if the device location type is Fake or
 * DisasterInfoAreaSetting, updateMyFakeLocation draws a blue circle in place of the built-in
 * my-location dot. The marker and myFakeLocation fields each hold at most one overlay, and the old
 * one is removed before a new one is added.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.Manifest;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentFakeLocationMapBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;

/**
 * Acts as both the map-ready callback and the long-press listener, but the long-press listener is
 * attached only once the map is ready.
 */
public class FakeLocationMapFragment extends FakeLocationBaseFragment implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {
    private final static String TAG = FakeLocationMapFragment.class.getSimpleName();
    private FragmentFakeLocationMapBinding binding;
    /**
     * Null until onMapReady runs, and every drawing step either checks it or can only run after it
     * is set.
     */
    private GoogleMap map;
    /**
     * The current fake-location marker, replaced by a long press or by moveLocationIfNeeded.
     */
    private Marker marker;
    /**
     * The circle drawn in place of the built-in my-location dot, or null when none is shown.
     */
    private Circle myFakeLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fake_location_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // The map is a child fragment in the inflated layout; if it is absent, no map is requested
        // and every map step returns early.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // At this point the map is still null, so this passes the view check and
        // moveLocationIfNeeded returns; centering happens later from onMapReady.
        updateState();

        return view;
    }

    @Override
    public void updateState() {
        // The view field is assigned in onCreateView, so a call made earlier is logged and
        // ignored.
        if (view == null) {
            Log.e(TAG, "updateState: view or activity is null.");
            return;
        }

        moveLocationIfNeeded();
    }

    @Override
    public void onMapLongClick(@NonNull LatLng latLng) {
        // Removing the old marker first keeps a single marker, so a second long press moves the
        // pin instead of adding one.
        if (marker != null) {
            marker.remove();
        }

        Bitmap redMarkerImage = Util.getBitmapFromVectorDrawableName(
                requireContext(),
                "ic_marker_generic_red");
        // map is non-null here because this listener is registered only in onMapReady; each long
        // press stores the point at once.
        marker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(redMarkerImage)));
        UserDefaults.getInstance().setFakeLocation(latLng);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // The my-location layer is enabled only when both location permissions are held, which is
        // why the MissingPermission lint warning is suppressed.
        if (ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setOnMapLongClickListener(this);
        // Hides the recenter button and the compass while zoom gestures stay on.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        // Does the centering that updateState skipped while map was null.
        moveLocationIfNeeded();
    }

    private void moveLocationIfNeeded() {
        // Returns until onMapReady has stored the map.
        if (map == null) {
            return;
        }

        LatLng fakeLocation = UserDefaults.getInstance().getFakeLocation();

        if (fakeLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(fakeLocation, 14));

            if (marker != null) {
                marker.remove();
            }

            Bitmap redMarkerImage = Util.getBitmapFromVectorDrawableName(
                    requireContext(),
                    "ic_marker_generic_red");
            marker = map.addMarker(new MarkerOptions().position(fakeLocation).icon(
                    BitmapDescriptorFactory.fromBitmap(redMarkerImage)));
        } else {
            // With no saved fake location, the camera falls back to the location DeviceLocation
            // reports.
            LatLng currentUserLocation = new LatLng(DeviceLocation.getInstance().getLocation().getLatitude(), DeviceLocation.getInstance().getLocation().getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentUserLocation, 14));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentUserLocation, 14));

            // The custom dot is drawn only for these two types; for any other type, the built-in
            // my-location layer from onMapReady is left as it is.
            if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                    DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
                updateMyFakeLocation();
            }
        }
    }

    @SuppressLint({"MissingPermission"})
    private void updateMyFakeLocation() {
        if (map == null) {
            return;
        }

        // Drops the previous circle so repeated calls never stack dots.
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

        // For Fake the dot sits on the saved fake location; otherwise, which the only caller
        // limits to DisasterInfoAreaSetting, it sits on the device LatLng.
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)) {
            location = new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude);
        } else {
            location = currentUserLocation;
        }

        double currentLatitude = map.getCameraPosition().target.latitude;
        float mapZoom = map.getCameraPosition().zoom;

        // Meters per screen pixel at the camera's latitude and zoom; the dot is drawn 7 pixels wide.
        double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392;
        // For example, at the equator with zoom 14, cos is 1 and 156543.03392 / 16384 gives about
        // 9.55 meters per pixel; at latitude 60, cos is 0.5 and the result halves to about 4.78.
        // The latitude comes from the camera target, not from the dot's center.
        double m = (Math.cos(currentLatitude * Math.PI / 180.0)) * METERS_PER_PIXEL_AT_ZOOM_0 / Math.pow(2.0, (mapZoom));

        // 1 / (1 / m) equals m, so this is the value just computed.
        double meterPerPixel = 1 / (1 / m);
        // Turns seven pixels into meters, about 66.9 m at the equator and zoom 14. The radius is
        // fixed when the circle is drawn, so its size on screen changes if the user zooms until
        // this method runs again.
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

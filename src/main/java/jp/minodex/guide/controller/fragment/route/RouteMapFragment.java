/*
 * Draws a fetched route on a Google map and keeps the camera turned to the user's bearing.
 * updateState reads the shelter and the Temporary-stored direction from the arguments and takes
 * the steps of the first route's first leg. It then calls drawDirection, and onMapReady calls
 * drawDirection again, because either can come first and drawing waits for both the map and the
 * steps. Each completed draw starts a render loop that re-posts itself on the handler and eases
 * the camera bearing. The loop stops on pause or when the user drags the map. When the location
 * type is Fake or DisasterInfoAreaSetting, a drawn circle replaces the built-in my-location dot.
 */
package jp.minodex.guide.controller.fragment.route;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRouteMapBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteMapFragment extends RouteBaseFragment implements OnMapReadyCallback {

    private static final String TAG = "RouteMapFragment";
    private FragmentRouteMapBinding binding;
    private GoogleMap map;
    private Polyline polyline;
    private Marker startMarker;
    private Marker goalMarker;
    /**
     * Circle that stands in for the my-location dot. Each update removes it and adds a new one
     * rather than moving it.
     */
    private Circle myFakeLocation;
    /**
     * Set on any camera move and not cleared anywhere here.
     */
    private boolean isMapMoved;
    /**
     * True between touch down and touch up as reported by MapTouchDetector. It lets the move
     * listener tell a user drag apart from the camera moves that the render loop makes.
     */
    private boolean isMapTouched;
    /**
     * Period in milliseconds between render passes, read from R.integer.animation_duration.
     */
    private int animationDuration;
    private JSONWrapper shelter;
    private JSONWrapper direction;
    private JSONWrapper routes;
    private JSONWrapper steps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        animationDuration = getResources().getInteger(R.integer.animation_duration);
        isMapMoved = false;
        isMapTouched = false;

        MapTouchDetector mapTouchDetector = view.findViewById(R.id.map_touch_detector);
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed.
        Observer<MapTouchDetector.MapTouchStatus> observerMapTouchStatus = status -> {
            if (status.equals(MapTouchDetector.MapTouchStatus.MAP_TOUCH_DOWN)) {
                this.isMapTouched = true;
            }
            if (status.equals(MapTouchDetector.MapTouchStatus.MAP_TOUCH_UP)) {
                this.isMapTouched = false;
            }
        };
        mapTouchDetector.getStatus().observe(getViewLifecycleOwner(), observerMapTouchStatus);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives later through onMapReady, so the first drawDirection from
            // updateState can exit early, and onMapReady draws again.
            mapFragment.getMapAsync(this);
        }

        updateState();
        return view;
    }

    @Override
    public void onPause() {
        // Stops the camera loop and the motion sensor so nothing keeps posting while the fragment
        // is paused.
        stopRendering();
        super .onPause();
    }

    /**
     * Walks routes[0].legs[0].steps. A missing or empty level at any point yields an empty array,
     * and drawDirection then adds an empty polyline and no markers.
     */
    private JSONWrapper getSteps() {
        JSONWrapper steps = new JSONWrapper(new JSONArray());
        JSONWrapper routes = direction.getArray("routes", new JSONArray());
        if (routes.length() > 0) {
            JSONWrapper routeObject = routes.getObjectAt(0, new JSONObject());
            JSONWrapper legs = routeObject.getArray("legs", new JSONArray());
            if (legs.length() > 0) {
                JSONWrapper legObject = legs.getObjectAt(0, new JSONObject());
                steps = legObject.getArray("steps", new JSONArray());
            }
        }
        return steps;
    }

    private JSONWrapper getRoutes() {
        return direction.getArray("routes", new JSONArray());
    }

    @Override
    public void updateState() {
        // Nothing to refresh before the view exists or before arguments have been set.
        if (view == null) return;
        if (getArguments() == null) return;

        String shelterString = getArguments().getString("shelter", null);
        if (shelterString != null) {
            try {
                this.shelter = new JSONWrapper(new JSONObject(shelterString));
            } catch (JSONException e) {
                Log.e(TAG, "onResume: ", e);
            }
        }

        String directionString = getArguments().getString("direction", null);
        // The argument holds only a Temporary key, and the parsed direction is looked up by that
        // key.
        this.direction = Temporary.getObject(requireContext(), directionString);
        this.steps = getSteps();
        this.routes = getRoutes();

        drawDirection();

        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
            updateMyFakeLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // The my-location layer is turned on only when both location permissions are granted,
        // because the Maps SDK throws a SecurityException without them.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.map.setMyLocationEnabled(true);
        }
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);

        // Redraws the fake-location circle once the camera settles, because the circle's radius
        // depends on the current zoom.
        this.map.setOnCameraIdleListener(() -> {
            if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                    DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
                updateMyFakeLocation();
            }
        });

        this.map.setOnCameraMoveListener(() -> {
            this.isMapMoved = true;

            // Only a user drag stops the loop. Moves made by render itself happen with no touch
            // down, so they keep the loop running.
            if (isMapTouched) {
                stopRendering();
            }
        });

        drawDirection();
    }

    private void updateMyFakeLocation() {
        if (this.map == null) return;

        // Removes the previous circle so that repeated calls leave just one on the map.
        if (myFakeLocation != null) {
            myFakeLocation.remove();
            myFakeLocation = null;
        }

        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Hides the real my-location dot so that only the circle shows the chosen position.
            this.map.setMyLocationEnabled(false);
        }

        LatLng currentLatLng = DeviceLocation.getInstance().getLatLng();
        // For Fake, the position comes from the fake location stored in UserDefaults instead of
        // from DeviceLocation.
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)) {
            currentLatLng = new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude);
        }

        // Radius in meters that covers 7 screen pixels at the current zoom
        double latitude = this.map.getCameraPosition().target.latitude;
        double mapZoom = this.map.getCameraPosition().zoom;
        // 156543.03392 is the Web Mercator ground resolution in meters per pixel at zoom 0 on the
        // equator for 256-pixel tiles. Each zoom level halves it, and cos(latitude) shrinks it
        // away from the equator. At latitude 0 and zoom 16 this gives about 2.39 m/px, so the
        // radius is about 16.7 m. At latitude 60 the radius halves to about 8.4 m.
        double metersPerPx = 156543.03392 * Math.cos(latitude * Math.PI / 180.0) / Math.pow(2, mapZoom);
        double radiusPx = 7;
        double radius = radiusPx * metersPerPx;

        CircleOptions options = new CircleOptions();
        options.center(currentLatLng);
        options.radius(radius);
        options.fillColor(0xFF4285F4);
        options.strokeColor(0x00FFFFFF);
        options.strokeWidth(2f);
        options.zIndex(1);

        myFakeLocation = this.map.addCircle(options);
    }

    private void eraseDirection() {
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }
        if (this.startMarker != null) {
            this.startMarker.remove();
            this.startMarker = null;
        }
        if (this.goalMarker != null) {
            this.goalMarker.remove();
            this.goalMarker = null;
        }
    }

    private void drawDirection() {
        // Old overlays are removed first, even when drawing then stops early, so repeated calls
        // never stack polylines or markers.
        eraseDirection();
        if (this.map == null) return;
        if (this.steps == null) return;
        if (this.routes == null) return;

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(StyleManager.getColorFromRGB("#a35fca"));
        polylineOptions.width(getResources().getDisplayMetrics().density * 4);

        {
            // index counts every step, including steps without points. So the start marker is set
            // only if step 0 has points, and the goal marker only if the last step has points.
            int index = -1;
            LatLng startLatLng = null;
            LatLng goalLatLng = null;
            for (JSONWrapper step : this.steps) {
                index ++;
                if (step.getObject("polyline", null) != null) {
                    JSONWrapper polyline = step.getObject("polyline", new JSONObject());
                    if (polyline.getStr("points", null) != null) {
                        String encodedPath = polyline.getStr("points");
                        List<LatLng> overviewLatLngs = decodePolyLineString(encodedPath);
                        // Each step's points are appended in order, so a single polyline joins all
                        // the steps end to end.
                        if (overviewLatLngs != null && overviewLatLngs.size() >= 1) {
                            for (LatLng latLng : overviewLatLngs) {
                                polylineOptions.add(latLng);
                            }
                            if (index == 0) {
                                startLatLng = overviewLatLngs.get(0);
                            }
                            if (index == this.steps.length() - 1) {
                                goalLatLng = overviewLatLngs.get(overviewLatLngs.size() - 1);
                            }
                        }
                    }
                }
            }
            this.polyline = this.map.addPolyline(polylineOptions);

            if (startLatLng != null) {
                Bitmap defaultMarker = Util.getBitmapFromVectorDrawableName(requireContext(), "ic_marker_generic_green");

                startMarker = this.map.addMarker(new MarkerOptions()
                        .position(startLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(defaultMarker)));
            }
            if (goalLatLng != null) {
                Bitmap defaultMarker = Util.getBitmapFromVectorDrawableName(requireContext(), "ic_marker_generic_red");

                goalMarker = this.map.addMarker(new MarkerOptions()
                        .position(goalLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(defaultMarker)));
            }
        }

        // Fitting the camera needs both markers. With one marker or none, the camera stays where
        // it is.
        if (startMarker != null && goalMarker != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(startMarker.getPosition());
            builder.include(goalMarker.getPosition());

            // The third point, from Util.getOppositeCoordinate, is added to the bounds along with
            // the two markers.
            LatLng opposite = Util.getOppositeCoordinate(startMarker.getPosition(), goalMarker.getPosition());
            builder.include(opposite);

            LatLngBounds bounds = builder.build();

            int padding = (int)StyleManager.getInstance().getMarginXL();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            this.map.moveCamera(cameraUpdate);
            // The second move keeps the zoom that the bounds fit produced but centers the camera
            // on the start marker.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarker.getPosition(), this.map.getCameraPosition().zoom));
        }

        // Reached only after the map and the steps were present, so the loop starts once there is
        // something drawn.
        startRendering();
    }

    /**
     * Decodes the Google encoded-polyline format. Each coordinate delta is a run of 5-bit chunks
     * stored as character code minus 63, where 0x20 marks that another chunk follows, and latitude
     * and longitude deltas alternate. An odd result is negative: result 3 gives ~(3>>1) = -2, and
     * result 4 gives 2. The deltas add up, and dividing by 1E5 turns a running value of 3550000
     * into 35.5 degrees.
     */
    private List<LatLng> decodePolyLineString(String encoded){
        Log.e(TAG, "decodePolyLineString: " + encoded);

        Pattern pattern = Pattern.compile("\\\\");
        Matcher matcher = pattern.matcher(encoded);
        if (matcher.matches()) {
            encoded = matcher.replaceAll("\\");
        }

        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng(lat/1E5, lng/1E5);
            poly.add(p);
        }
        return poly;
    }

    private void startRendering() {
        DeviceMotion.getInstance().start();
        // Each heading update only stores the degrees in heading, and the render loop applies
        // them.
        DeviceMotion.getInstance().addListener((degrees, isRising) -> {
            heading = degrees;
        });
        // Removing any pending pass first keeps a single loop running when drawing happens more
        // than once.
        handler.removeCallbacks(renderer);
        renderer.run();
    }

    private void stopRendering() {
        handler.removeCallbacks(renderer);
        DeviceMotion.getInstance().stop();
    }

    private float heading;

    private void render() {
        if (this.map == null) return;

        Location currentLocation = DeviceLocation.getInstance().getLocation();

        float bearing = heading;
        // Prefer the GPS bearing over the device heading when available
        if (currentLocation.hasBearing()) {
            bearing = currentLocation.getBearing();
        }

        CameraPosition oldPos = this.map.getCameraPosition();

        CameraPosition pos = CameraPosition.builder(oldPos).bearing(bearing).build();

        // Only the bearing changes. Target, zoom and tilt are copied from the current camera
        // position, and the camera eases over 210 ms.
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), 210, null);
    }

    /**
     * Runs a render pass, then re-posts itself after animationDuration milliseconds. It repeats
     * until stopRendering removes the pending post.
     */
    private Runnable renderer = new Runnable() {
        @Override
        public void run() {
            render();
            handler.postDelayed(renderer, animationDuration);
        }
    };
}

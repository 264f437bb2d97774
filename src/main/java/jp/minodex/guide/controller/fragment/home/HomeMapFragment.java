/*
 * Shows a gesture-less Google map on the home screen, with shelter, civil-protection and monument
 * markers, a drawn dot for a set location, tile overlays and a disaster alert banner. onCreateView
 * builds the marker maps and asks for the map asynchronously; onMapReady configures the map and
 * calls updateState. updateState moves the camera once, rebuilds markers from WebAPI data (or the
 * offline subset), refreshes the alert buttons and replaces the tile overlays. Each marker kind
 * lives in its own Marker-to-entry map so it can be removed before it is redrawn, and a marker
 * settings list from MapDataSource, matched by id, decides which entries appear. Releasing a touch
 * on the map dispatches an event to the listener, and camera fitting runs after a delay through
 * the handler.
 */
package jp.minodex.guide.controller.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentHomeMapBinding;
import jp.minodex.guide.event.HomeEvent;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.HiResTileImageProvider;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.map.TileImageProvider;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.guide.view.MapTouchDetector.MapTouchStatus;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

public class HomeMapFragment extends HomeBaseFragment implements OnMapReadyCallback {

    //region private variables
    private static final String TAG = HomeMapFragment.class.getSimpleName();
    /**
     * Data binding for the layout; its root becomes view, which updateState and the alert code
     * read.
     */
    private FragmentHomeMapBinding binding;
    /**
     * Null until onMapReady runs, so every map-touching method returns early before then.
     */
    private GoogleMap map;
    /**
     * Set by the map's loaded callback; updateState reads it together with view.
     */
    private boolean didMapLoad;
    /**
     * Once true, moveLocationIfNeeded no longer jumps to the device location; the delayed camera
     * fit also sets it.
     */
    private boolean didMoveToUserLocation;
    private JSONWrapper openedShelterDataSource;
    private JSONWrapper optionableShelterDataSource;
    private JSONWrapper AEDDataSource;
    private JSONWrapper civilProtectionShelterDataSource;
    /**
     * Opened shelter markers mapped to the JSON entry each was built from, so they can be removed
     * as a group.
     */
    private Map<Marker, JSONWrapper> opendShelterMarkers;
    /**
     * Holds markers from both the optionable shelter source and AEDDataSource, because both go
     * through addOptionableShelter.
     */
    private Map<Marker, JSONWrapper> optionableShelterMarkers;
    private Map<Marker, JSONWrapper> civilProtectionShelterMarkers;
    private TileOverlay tileOverlay;
    private TileOverlay GISInvisibleOverlay;
    /**
     * Filled on the main thread by DrawMonumentMarkersTask; getAllMarkers leaves these out, so
     * camera fitting ignores monuments.
     */
    private Map<Marker, JSONWrapper> monumentMarkers;
    /**
     * Built once in onCreateView and shared by every monument marker the background task creates.
     */
    private BitmapDescriptor monumentMarkerIcon;
    /**
     * Circle drawn in place of the location dot for Fake and DisasterInfoAreaSetting location
     * types; replaced on each camera idle.
     */
    private Circle myFakeLocation;
    /**
     * Latest map alert data from WebAPI; the alert buttons and their click handlers read from it.
     */
    private JSONWrapper disasterAlertDataSource;
    //endregion

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding contents.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Variables for markers.
        opendShelterMarkers = new HashMap<>();
        // The three shelter maps must exist before updateState runs, because the remove methods
        // iterate them without a null check.
        optionableShelterMarkers = new HashMap<>();
        civilProtectionShelterMarkers = new HashMap<>();

        // Others.
        didMapLoad = false;
        didMoveToUserLocation = false;

        // map data source.
        MapDataSource.getInstance().initialize(requireContext());

        // monument markers.
        monumentMarkers = new HashMap<>();
        // Converts the icon once here so the background task can reuse the same descriptor for
        // every feature.
        monumentMarkerIcon = BitmapDescriptorFactory.fromBitmap(MapDataSource.getInstance().getMonumentIcon());

        MapTouchDetector touchDetector = view.findViewById(R.id.map_touch_detector);
        // A touch-up on the detector view asks the host, through listener, to present the map,
        // since the map itself has all gestures disabled.
        Observer<MapTouchStatus> _statusObserver = mapTouchStatus -> {
            if (mapTouchStatus.equals(MapTouchStatus.MAP_TOUCH_UP)) {
                listener.onDispatchEvent(HomeEvent.WillPresentMap);
            }
        };
        // Tied to the view lifecycle owner so the observer stops when the view is destroyed.
        touchDetector.getStatus().observe(getViewLifecycleOwner(), _statusObserver);

        // region Bind the map ui to activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady receives the map later; until then map stays null.
            mapFragment.getMapAsync(this);
            View mapView = mapFragment.getView();
            if (mapView != null) {
                mapView.setMinimumHeight(1);
            }
        }
        // endregion
        updateState();
        // updateState above runs before the map is ready, so at this point only the alert banner
        // can be updated; onMapReady repeats the call.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Make the area at the visible.
        LatLng _location = DeviceLocation.getInstance().getLatLng();
        // Refits the camera on return; it does nothing when no shelter markers exist yet.
        updateMapCameraToFitMarkers(_location);
    }

    @Override
    public void updateState() {
        // Both view and didMapLoad are checked here; the call proceeds when either view is set or
        // the map has loaded.
        if (view == null && !didMapLoad) {
            Log.e(TAG, "updateState: view or activity is null.");
            return;
        }

        // Order: camera first, then markers (which also schedule a camera fit), the alert banner
        // and finally the two tile overlays.
        moveLocationIfNeeded();
        initializeMapMarkers();
        updateDeisasterAlertView();
        updateGISMapTile();
        updateOfflineTile();
    }

    //region OnMapReadyCallback
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // The my-location layer is enabled only when both coarse and fine location are granted,
        // which is why the lint warning is suppressed.
        boolean hasPermission =
                (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            map.setMyLocationEnabled(true);
        }

        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // With gestures off, the map acts as a preview; interaction goes through the touch
        // detector.
        map.getUiSettings().setAllGesturesEnabled(false);

        // The circle radius depends on zoom and latitude, so it is redrawn whenever the camera
        // settles, but only for the Fake and DisasterInfoAreaSetting location types.
        map.setOnCameraIdleListener(() -> {
            if (!DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) &&
                    !DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting))
                return;

            updateMyFakeLocation();
        });

        map.setOnMapLoadedCallback(() -> didMapLoad = true);
        // Runs the full refresh now that map is set, so markers and overlays can be added.
        updateState();
    }
    //endregion

    private void moveLocationIfNeeded() {
        // Runs at most once per view creation; the flag is reset in onCreateView.
        if (didMoveToUserLocation) return;
        if (map == null) return;

        // Move to the current location only once at the first time.
        didMoveToUserLocation = true;
        LatLng _location = DeviceLocation.getInstance().getLatLng();

        // Zoom 14 is the initial view; a later marker fit may move the camera again after its
        // delay.
        CameraUpdate _cameraUpdate = CameraUpdateFactory.newLatLngZoom(_location, 14);
        map.moveCamera(_cameraUpdate);

        // For a set location, the circle stands in for the real location dot.
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
            updateMyFakeLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void updateMyFakeLocation() {
        if (map == null) return;

        // Removes the previous circle so that only one is on the map at a time.
        if (myFakeLocation != null) {
            myFakeLocation.remove();
            myFakeLocation = null;
        }

        // region Hide the real location dot and use the fake location instead.
        boolean hasPermission =
                (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            // Hides the real dot so that it does not appear next to the drawn circle.
            map.setMyLocationEnabled(false);
        }
        LatLng _location = DeviceLocation.getInstance().getLatLng();
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)) {
            // For the Fake type, the position saved in UserDefaults is used; for
            // DisasterInfoAreaSetting, DeviceLocation's own position is kept.
            _location = new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude);
        }
        // endregion

        // calculate the radius.
        final int _mapOffsetDevicePixelRatio = 2;
        double zoomLevel = map.getCameraPosition().zoom;
        double latitude = map.getCameraPosition().target.latitude;
        // Meters per screen pixel: cos(latitude) times 156543.03392 divided by 2^zoom; at latitude
        // 35 and zoom 14 this is about 128232 / 16384, or 7.83 m per pixel.
        double meterValueScale = (Math.cos(latitude * Math.PI / 180) * 156543.03392) / Math.pow(2, zoomLevel);
        // The reciprocal of the reciprocal, so this equals meterValueScale.
        double meterValuePerPixel = 1 / (1.F / meterValueScale);
        // Radius in meters for a dot about 7 pixels across; in the example above it is 7.83 × 2 ×
        // 3.5, about 54.8 m, so the circle keeps its on-screen size at any zoom.
        double radius = meterValuePerPixel * _mapOffsetDevicePixelRatio * 3.5;

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(_location);
        circleOptions.radius(radius);
        // Opaque blue fill with a transparent stroke; zIndex 1 draws it above shapes at the
        // default z-index.
        circleOptions.fillColor(0xFF4285F4);
        circleOptions.strokeColor(0x00FFFFFF);
        circleOptions.strokeWidth(2);
        circleOptions.zIndex(1);
        myFakeLocation = map.addCircle(circleOptions);
    }

    private void updateGISMapTile() {
        if (map == null) return;

        // Replaces the earlier overlay so that repeated updateState calls do not stack overlays.
        if (GISInvisibleOverlay != null) {
            GISInvisibleOverlay.remove();
            GISInvisibleOverlay = null;
        }

        TileImageProvider _tileProvider = new TileImageProvider(requireContext(), 256, 256, "map", "std", "png");
        // The provider is told not to be visible, while the overlay itself is added as visible.
        _tileProvider.setVisible(false);
        GISInvisibleOverlay = map.addTileOverlay(
                new TileOverlayOptions()
                        .visible(true)
                        .tileProvider(new HiResTileImageProvider(_tileProvider))
        );

        if (GISInvisibleOverlay == null) return;
        // Z-index 0 keeps this overlay beneath the offline overlay, which uses 1.
        GISInvisibleOverlay.setZIndex(0);
    }

    private void initializeMapMarkers() {
        if (map == null) return;

        // Set data if is online. If offline, set for offline.
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
            // Offline uses a reduced path that keeps only the optionable shelter data.
            initializeMapMarkersOffline();
            return;
        }

        // Caches the latest WebAPI data in fields; any of these may be null, and each add method
        // then skips it.
        openedShelterDataSource = WebAPI.getInstance().getOpenedShelterDataSource();
        optionableShelterDataSource = WebAPI.getInstance().getOptionableShelterDataSource();
        AEDDataSource = WebAPI.getInstance().getAEDDataSource();
        civilProtectionShelterDataSource = WebAPI.getInstance().getCivilProtectionShelterDataSource();

        // Clears every marker kind before re-adding, so repeated calls do not duplicate markers.
        removeOpenedShelter();
        removeOptionableShelter();
        removeCivilProtectionShelter();
        removeMonument();

        JSONWrapper markerSettings = MapDataSource.getDefaultMarkerOptions(requireContext());
        // This is the order: Civil protection shelter, opened shelter, and Optional shelter.
        if (WebAPI.getInstance().webAPICivilProtectionShelterDataSourceHasValidResults(civilProtectionShelterDataSource)) {
            // Civil protection markers also need valid area info.
            JSONWrapper _locationInfoDataSource = WebAPI.getInstance().getLocationInfoDataSource();
            if (WebAPI.getInstance().webAPILocationInfoDataSourceHasValidCivilProtectionInfo(_locationInfoDataSource)) {
                markerSettings = MapDataSource.getTurnedOnCivilProtection(requireContext());
            } else {
                if (openedShelterDataSource != null && openedShelterDataSource.length() > 0) {
                    markerSettings = MapDataSource.getTurnedOnOpenedShelter(requireContext());
                }
            }
        } else if (openedShelterDataSource != null && openedShelterDataSource.length() > 0) {
            markerSettings = MapDataSource.getTurnedOnOpenedShelter(requireContext());
        }
        // With no settings, the map stays cleared of markers and the camera is not refitted.
        if (markerSettings == null) return;

        addOpenedShelter(openedShelterDataSource, markerSettings);
        addOptionableShelter(optionableShelterDataSource, markerSettings);
        // AED data has the same sections/results shape, so it reuses the optionable shelter path
        // and map.
        addOptionableShelter(AEDDataSource, markerSettings);
        addCivilProtectionShelter(civilProtectionShelterDataSource, markerSettings);
        addMonument(MonumentManager.getInstance().getData(), markerSettings);

        // Make the area at the visible.
        LatLng _location = DeviceLocation.getInstance().getLatLng();
        updateMapCameraToFitMarkers(_location);
    }

    /**
     * With one marker, zooms to 17 on it; with more, fits bounds around location, every marker and
     * each marker's opposite coordinate from Util, then recenters on location at the fitted zoom.
     */
    private void updateMapCameraToFitMarkers(LatLng location) {
        List<Marker> _allMarkers = getAllMarkers();
        // No markers means no camera move, and so the delayed runnable is never posted.
        if (_allMarkers.size() == 0) return;

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (_allMarkers.size() != 1) {
            // Location is included only in the multi-marker case; the single-marker case centers
            // on the marker alone.
            builder.include(location);
        }
        // If only a marker is found, should show detail.
        for (Marker _aMarker : _allMarkers) {
            builder.include(_aMarker.getPosition());
            if (_allMarkers.size() != 1) {
                builder.include(Util.getOppositeCoordinate(location, _aMarker.getPosition()));
            }
        }

        // Delayed by the long animation duration resource; the lambda keeps the marker list
        // captured at this moment.
        handler.postDelayed(() -> {
            // Stops moveLocationIfNeeded from later overriding this fitted camera.
            didMoveToUserLocation = true;
            if (_allMarkers.size() == 1) {
                Marker onlyMarker = _allMarkers.get(0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(onlyMarker.getPosition(), 17);
                map.moveCamera(cameraUpdate);
            } else {
                LatLngBounds bounds = builder.build();
                int _padding = (int) StyleManager.getInstance().getMarginS();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, _padding);
                map.moveCamera(cameraUpdate);
                // Keeps the zoom chosen by the bounds fit but puts location back at the center.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, map.getCameraPosition().zoom));
            }
        }, getResources().getInteger(R.integer.animation_duration_long));
    }


    private void initializeMapMarkersOffline() {
        // Returns only on Online; other statuses fall through to the offline marker set.
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
            return;
        }

        // Nulled sources make the matching add calls below return at once, so only optionable
        // shelters and monuments can appear.
        openedShelterDataSource = null;
        optionableShelterDataSource = WebAPI.getInstance().getOptionableShelterDataSource();
        AEDDataSource = null;
        civilProtectionShelterDataSource = null;

        removeOpenedShelter();
        removeOptionableShelter();
        removeCivilProtectionShelter();
        removeMonument();

        JSONWrapper markerSettings = MapDataSource.getDefaultMarkerOptions(requireContext());
        addOpenedShelter(openedShelterDataSource, markerSettings);
        addOptionableShelter(optionableShelterDataSource, markerSettings);
        addOptionableShelter(AEDDataSource, markerSettings);
        addCivilProtectionShelter(civilProtectionShelterDataSource, markerSettings);
        addMonument(MonumentManager.getInstance().getData(), markerSettings);

        // Make the area at the visible.
        LatLng _location = DeviceLocation.getInstance().getLatLng();
        updateMapCameraToFitMarkers(_location);
    }

    /**
     * Removes each marker from the map before clearing the map, otherwise the markers would stay
     * drawn with no reference left.
     */
    private void removeOpenedShelter() {
        for (Marker aMarker : opendShelterMarkers.keySet()) {
            aMarker.remove();
        }
        opendShelterMarkers.clear();
    }

    /**
     * Expects an array of entries with lat/lng; a value of -1, which is also the default for a
     * missing key, skips the entry.
     */
    private void addOpenedShelter(JSONWrapper data, JSONWrapper markerSettings) {
        if (data == null) return;

        // Clears again so that this method also replaces markers when it is used alone.
        removeOpenedShelter();
        for (JSONWrapper entry : data) {
            Double lat = entry.getDouble("lat", (double) -1);
            Double lng = entry.getDouble("lng", (double) -1);
            if (lat == -1 || lng == -1) continue;

            // canAdd routes entries with availability_status_code to the settings entry with id
            // 9999; rejected entries are logged.
            if (!canAdd(entry, markerSettings)) {
                Log.e(TAG, "addOpenedShelter: " + entry);
                continue;
            }

            LatLng location = new LatLng(entry.getDouble("lat", (double) -1), entry.getDouble("lng", (double) -1));
            // The icon is looked up by availability_status_code as a string, "100" when missing;
            // with no match, the marker keeps the default pin.
            Bitmap customMarkerIcon = MapDataSource.getInstance().getOpendShelterIcons().get(entry.getStr("availability_status_code", "100"));

            MarkerOptions options = new MarkerOptions();
            options.position(location);
            if (customMarkerIcon != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(customMarkerIcon));
            }

            Marker marker = map.addMarker(options);
            opendShelterMarkers.put(marker, entry);
        }
    }

    private void removeOptionableShelter() {
        for (Marker aMarker : optionableShelterMarkers.keySet()) {
            aMarker.remove();
        }
        optionableShelterMarkers.clear();
    }

    /**
     * Reads sourceData.sections[].results[]; a missing level is read as an empty array, so nothing
     * is added for it.
     */
    private void addOptionableShelter(JSONWrapper sourceData, JSONWrapper markerSettings) {
        if (sourceData == null) return;

        // Unlike addOpenedShelter, this does not clear its map first, so the AED call adds to the
        // shelter markers from the call before it.
        JSONWrapper sections = sourceData.getArray("sections", new JSONArray());
        for (JSONWrapper section : sections) {
            JSONWrapper results = section.getArray("results", new JSONArray());
            for (JSONWrapper entry : results) {

                if (!canAdd(entry, markerSettings)) continue;

                // Coordinates come from latitude/longitude here, not lat/lng as in the opened
                // shelter format.
                LatLng location = new LatLng(entry.getDouble("latitude", (double) -1), entry.getDouble("longitude", (double) -1));
                Bitmap customMarkerIcon = getOptionableShelterMarkerIcon(entry);

                MarkerOptions options = new MarkerOptions();
                options.position(location);
                if (customMarkerIcon != null) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(customMarkerIcon));
                }

                Marker marker = map.addMarker(options);
                optionableShelterMarkers.put(marker, entry);
            }
        }
    }

    /**
     * The default name is used when annotationImage is absent; otherwise the name comes from
     * MapDataSource's annotation image name map.
     */
    private Bitmap getOptionableShelterMarkerIcon(JSONWrapper entry) {
        String _imageName = "ic_marker_generic_red";
        if (entry.getStr("annotationImage", null) != null) {
            _imageName = MapDataSource.getInstance().getAnnotationImageNames().get(entry.getStr("annotationImage", ""));
        }
        return Util.getBitmapFromVectorDrawableName(requireContext(), _imageName);
    }

    private void removeCivilProtectionShelter() {
        for (Marker aMarker : civilProtectionShelterMarkers.keySet()) {
            aMarker.remove();
        }
        civilProtectionShelterMarkers.clear();
    }

    private void addCivilProtectionShelter(JSONWrapper sourceData, JSONWrapper markerSettings) {
        if (sourceData == null) return;

        JSONWrapper sections = sourceData.getArray("sections", new JSONArray());
        for (JSONWrapper section : sections) {
            JSONWrapper results = section.getArray("results", new JSONArray());
            for (JSONWrapper entry : results) {

                if (!canAdd(entry, markerSettings)) continue;

                LatLng location = new LatLng(entry.getDouble("latitude", (double) -1), entry.getDouble("longitude", (double) -1));
                Bitmap customMarkerIcon = getCivilProtectionShelterMarkerIcon(entry);

                MarkerOptions options = new MarkerOptions();
                options.position(location);
                if (customMarkerIcon != null) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(customMarkerIcon));
                }

                Marker marker = map.addMarker(options);
                civilProtectionShelterMarkers.put(marker, entry);
            }
        }
    }

    private Bitmap getCivilProtectionShelterMarkerIcon(JSONWrapper entry) {
        // Civil-protection entries share the same annotationImage-based icon rule.
        return getOptionableShelterMarkerIcon(entry);
    }

    private void removeMonument() {
        for (Marker aMarker : monumentMarkers.keySet()) {
            aMarker.remove();
        }
        monumentMarkers.clear();
    }


    private void addMonument(JSONWrapper sourceData, JSONWrapper markerSettings) {
        if (sourceData == null) return;

        WebAPI.WebAPIBindStatus bindStatus = WebAPI.getInstance().getBindStatus().getValue();
        // Monuments are drawn only after the home fetch has finished and when the last settings
        // entry with id 9998 is on.
        if (bindStatus != null && bindStatus.equals(WebAPI.WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME)) {
            boolean _on = false;
            for (JSONWrapper item : markerSettings) {
                if (9998 != item.getInt("id", null)) continue;
                _on = item.getBool("on", false);
            }
            if (_on) {
                // Add them with async task.
                new DrawMonumentMarkersTask(sourceData).execute();
            }
        }
    }

    /**
     * Three cases: entries with availability_status_code use opened-shelter rules; entries with
     * both annotationId and annotationImage use the settings entry whose id matches; all others
     * need only valid coordinates and a title.
     */
    private boolean canAdd(JSONWrapper entry, JSONWrapper markerSettings) {
        if (entry.getInt("availability_status_code", null) != null) {
            return canAddOpenedShelter(entry, markerSettings);
        } else if (entry.getInt("annotationId", null) != null && entry.getStr("annotationImage", null) != null) {
            int annotationId = entry.getInt("annotationId", 0);
            boolean on = false;
            // The loop does not break, so if several settings entries share the id, the last one
            // decides.
            for (JSONWrapper item : markerSettings) {
                if (annotationId != item.getInt("id", null)) continue;
                on = item.getBool("on", false);

                // Example: annotationId 2 with its settings entry on passes to canAdEvacuationSite
                // with that entry's options.
                if (on && annotationId == 2 /* Evacuation center */) {
                    JSONWrapper options = item.getArray("options", new JSONArray());
                    on = canAdEvacuationSite(entry, options);
                }
            }
            return on;
        } else {
            return canAddOptionableShelter(entry);
        }
    }

    /**
     * Requires latitude and longitude other than -1 and a non-null title.
     */
    private boolean canAddOptionableShelter(JSONWrapper entry) {
        boolean result = true;
        if (entry.getDouble("latitude", -1.0) == -1.0 ||
                entry.getDouble("longitude", -1.0) == -1.0 ||
                entry.getStr("title", null) == null) {
            result = false;
        }
        return result;
    }

    /**
     * With a non-empty additional array, the entry is shown if one of its items, titled with the
     * category prefix, has a description containing a keyword for any option that is switched on.
     */
    private boolean canAdEvacuationSite(JSONWrapper entry, JSONWrapper options) {
        // When the location is a evacuation location, should check the options first.
        // Options of the location entry.
        if (entry.getArray("additional", null) != null &&
                entry.getArray("additional", new JSONArray()).length() >= 1) {

            List<String> keywords = new ArrayList<String>();
            // Built search keys. These keys are used to check if additional items contains the keys.
            for (JSONWrapper option : options) {
                // Options that are off add no keyword; if all are off, the list stays empty and no
                // entry with additional items can match.
                if (!option.getBool("on", false)) {
                    continue;
                }

                if (option.getStr("type", "").equals("marker_evacuation_site_option_earthquake")) {
                    keywords.add("地震○"); // 地震
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_tsunami")) {
                    keywords.add("津波○"); // 津波
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_flood")) {
                    keywords.add("洪水○"); // 洪水
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_inundation")) {
                    keywords.add("内水氾濫○"); // 内水氾濫
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_landslide")) {
                    keywords.add("土砂災害○"); // 土砂災害
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_storm_surge")) {
                    keywords.add("高潮○"); // 高潮
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_fire")) {
                    keywords.add("火災○"); // 火災
                }
                if (option.getStr("type", "").equals("marker_evacuation_site_option_volcano")) {
                    keywords.add("火山噴火○"); // 火山噴火
                }
            }

            // If all items are on, should show the location.
            if (keywords.size() == 8) {
                return canAddOptionableShelter(entry);
            }
            boolean _found = false;
            // Check the item of the keywords are found in the additional array.
            JSONWrapper additionalItems = entry.getArray("additional", new JSONArray());
            for (JSONWrapper item : additionalItems) {
                // Only items whose title starts with the category prefix are searched. Example:
                // flood switched on and a description containing the flood keyword gives true.
                if (item.getStr("title", null) != null && item.getStr("title", "").startsWith("災害種別")) {
                    if (item.getStr("description", null) != null) {
                        String description = item.getStr("description", "");
                        for (String keyword : keywords) {
                            if (description.indexOf(keyword) != -1) {
                                _found = true;
                                // Leaves only the keyword loop; the loop over the remaining items
                                // goes on, with no effect on the result.
                                break;
                            }
                        }
                    }
                }
            }
            return _found;
        } else {
            // Entries without additional items are not filtered by option and fall back to the
            // basic check.
            return canAddOptionableShelter(entry);
        }
    }

    private boolean canAddOpenedShelter(JSONWrapper entry, JSONWrapper markerSettings) {
        // Only the last settings entry with id 9999 decides; with none, the result is false.
        if (entry.getInt("availability_status_code", null) == null) return false;

        boolean _on = false;
        for (JSONWrapper item : markerSettings) {
            if (9999 != item.getInt("id", null)) continue;
            _on = item.getBool("on", false);
        }
        return _on;
    }

    private boolean canAddMonument(JSONWrapper entry, JSONWrapper markerSettings) {
        // Requires a properties object with the name key that the monument task also requires,
        // plus the settings entry with id 9998 switched on.
        if (entry.getObject("properties", null) == null || entry.getObject("properties").getStr("碑名", null) == null)
            return false;

        boolean _on = false;
        for (JSONWrapper item : markerSettings) {
            if (9998 != item.getInt("id", null)) continue;
            _on = item.getBool("on", false);
        }
        return _on;
    }

    /**
     * Used only for camera fitting; monument markers are left out.
     */
    private List<Marker> getAllMarkers() {
        List<Marker> _result = new ArrayList<>();
        _result.addAll(opendShelterMarkers.keySet());
        _result.addAll(optionableShelterMarkers.keySet());
        _result.addAll(civilProtectionShelterMarkers.keySet());
        return _result;
    }

    private void updateDeisasterAlertView() {
        if (view == null) return;

        disasterAlertDataSource = WebAPI.getInstance().getMapAlertDataSource();
        // With no alert data, the banner keeps whatever visibility it had before.
        if (disasterAlertDataSource == null) return;

        // If it does not have any data, should remove the layout.
        if (removeDisasterAlertViewsIfNeeded()) return;

        // Make the layout show to the user if it has valid alerts.
        LinearLayout _layout = view.findViewById(R.id.disaster_alert_layout);
        // Set visible first, then hidden again when offline, so the offline state always wins.
        _layout.setVisibility(View.VISIBLE);
        if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
            _layout.setVisibility(View.GONE);
        }

        // Set title
        if (disasterAlertDataSource.getObject("commons", null) == null) {
            view.findViewById(R.id.disaster_alert_commons_button).setVisibility(View.GONE);
            view.findViewById(R.id.disaster_alert_commons_spacer).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.disaster_alert_commons_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.disaster_alert_commons_spacer).setVisibility(View.GONE);
            setupDisasterAlertButton("commons", R.id.disaster_alert_commons_button);
        }

        if (disasterAlertDataSource.getObject("jmx", null) == null) {
            view.findViewById(R.id.disaster_alert_jmx_button).setVisibility(View.GONE);
            view.findViewById(R.id.disaster_alert_jmx_spacer).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.disaster_alert_jmx_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.disaster_alert_jmx_spacer).setVisibility(View.GONE);
            setupDisasterAlertButton("jmx", R.id.disaster_alert_jmx_button);
        }
    }

    /**
     * Silently leaves the button unstyled unless title, foreground and background are all present.
     */
    private void setupDisasterAlertButton(String alertButtonKey, int buttonResourceId) {
        JSONWrapper alertButtonData = disasterAlertDataSource.getObject(alertButtonKey, null);
        if (alertButtonData == null) return;
        if (alertButtonData.getStr("title", null) == null) return;
        if (alertButtonData.getStr("foreground", null) == null) return;
        if (alertButtonData.getStr("background", null) == null) return;

        // Colors are stored without the hash, e.g. "FF0000" becomes "#FF0000" before parsing.
        int _foreground = StyleManager.getColorFromRGB("#" + alertButtonData.getStr("foreground"));
        Bitmap _icon = Util.getBitmapFromVectorDrawableName(requireContext(), "ic_chevron_small_right_enabled", _foreground);
        int _background = StyleManager.getColorFromRGB("#" + alertButtonData.getStr("background"));

        // The same background color for enabled, disabled and pressed, so the button does not
        // change color when pressed.
        int[] _colors = new int[]{
                _background,
                _background,
                _background
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        ColorStateList backgroundTintList = new ColorStateList(states, _colors);

        GradientDrawable gradientDrawable = new GradientDrawable();
        int _cornerRadius = (int) StyleManager.getInstance().getCornerRadiusM();
        gradientDrawable.setCornerRadius(_cornerRadius);

        Button button = view.findViewById(buttonResourceId);
        button.setText(Util.getStringFromUppercasedKey(requireContext(), alertButtonData.getStr("title")));
        button.setTextColor(_foreground);
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), _icon), null);
        button.setBackgroundTintList(backgroundTintList);
        // The tint set just before is applied to this new rounded drawable, so the rounded shape
        // takes the alert's background color.
        button.setBackground(gradientDrawable);
        button.setOnClickListener(v -> {
            // Clicks do nothing when the alert has no "alert" object; otherwise that object goes
            // with the event.
            if (alertButtonData.getObject("alert", null) == null) return;

            listener.onDispatchEvent(HomeEvent.WillPresentDisasterInfoDetail, alertButtonData.getObject("alert", null));
        });
    }

    /**
     * Hides the banner without checking view, so it relies on view being set.
     */
    private void removeDisasterAlertViews() {
        LinearLayout _layout = view.findViewById(R.id.disaster_alert_layout);
        _layout.setVisibility(View.GONE);
    }

    /**
     * Returns true only after hiding the banner because the alert object has no keys; the caller
     * then stops.
     */
    private boolean removeDisasterAlertViewsIfNeeded() {
        if (view == null) return false;

        if (disasterAlertDataSource == null) {
            disasterAlertDataSource = WebAPI.getInstance().getMapAlertDataSource();
        }

        if (disasterAlertDataSource == null) return false;
        // JSONObject.names() gives null for an object with no keys, which the check below treats
        // as empty.
        JSONArray names = disasterAlertDataSource.asObject().names();

        if (names == null || names.length() < 1) {
            LinearLayout _layout = view.findViewById(R.id.disaster_alert_layout);
            _layout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * The old overlay is always removed; a new one is added only when the network is not Online.
     */
    private void updateOfflineTile() {
        if (map == null) return;

        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }

        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
            return;
        }

        TileImageProvider _tileProvider = new TileImageProvider(requireContext(), 256, 256, "map", "std", "png");
        tileOverlay = map.addTileOverlay(new TileOverlayOptions()
                .visible(true)
                .tileProvider(new HiResTileImageProvider(_tileProvider))
        );

        if (tileOverlay == null) return;
        // Z-index 1 puts the offline tiles above the GIS overlay at 0.
        tileOverlay.setZIndex(1);
    }

    /**
     * Builds monument MarkerOptions off the main thread and hands each one to onProgressUpdate,
     * which adds it to the map on the main thread, as GoogleMap requires.
     */
    public class DrawMonumentMarkersTask extends AsyncTask<Void, Pair<MarkerOptions, JSONWrapper>, Void> {
        private JSONWrapper dataSource;

        public DrawMonumentMarkersTask(JSONWrapper sourceData) {
            this.dataSource = sourceData;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads a features array in which each feature has geometry.coordinates and a
            // properties object with the name key.
            JSONWrapper features = dataSource.getArray("features", new JSONArray());
            for (JSONWrapper feature : features) {
                if (feature.getObject("geometry", null) == null) continue;
                if (feature.getObject("geometry").getArray("coordinates", null) == null) continue;
                // Needs at least two coordinates; features with fewer are skipped.
                if (feature.getObject("geometry").getArray("coordinates").length() < 2) continue;

                if (feature.getObject("properties", null) == null) continue;
                if (feature.getObject("properties").getStr("碑名", null) == null) continue;

                // Coordinates are in longitude, latitude order, so index 1 is the latitude and
                // index 0 the longitude.
                LatLng location = new LatLng(
                        feature.getObject("geometry").getArray("coordinates").getDoubleAt(1),
                        feature.getObject("geometry").getArray("coordinates").getDoubleAt(0)
                );
                MarkerOptions options = new MarkerOptions();
                options.position(location);
                options.icon(monumentMarkerIcon);

                // Give these parameters through onProgressUpdate() method.
                publishProgress(new Pair<>(options, feature));
                // Add marker one by one.
                try {
                    // A 1 ms pause after each feature spreads the main-thread additions out rather
                    // than sending them all at once.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Log.e(TAG, "doInBackground: ", e);
                }
            }
            return null;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(Pair<MarkerOptions, JSONWrapper>... values) {
            // Runs on the main thread; each call carries one Pair from publishProgress, so only
            // values[0] is read.
            Marker marker = map.addMarker((values[0].first));
            monumentMarkers.put(marker, values[0].second);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }
}

/*
 * Shows a Google map of shelters, AED points and monuments, with tile and hazard overlays,
 * callouts for tapped markers, an elevation label, disaster-alert buttons, and a switch between a
 * normal layout and an AR layout. Data sources come from WebAPI, or from a single shelter passed
 * in through Temporary, while the marker kinds to show live in MapDataSource's marker options. The
 * observer registered in onCreateView receives those options, stores them, redraws all markers
 * (each node is filtered by canAdd) and then fits the camera. Tile and hazard options are observed
 * the same way and swap overlays. The map arrives asynchronously in onMapReady, so map-dependent
 * methods return early until it is set, and callout views are stacked over the map and removed on
 * gestures, marker taps and mode changes.
 */
package jp.minodex.guide.controller.fragment.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapMapBinding;
import jp.minodex.guide.databinding.ViewMarkerCivilProtectionShelterCalloutBinding;
import jp.minodex.guide.databinding.ViewMarkerMonumentCalloutBinding;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutBinding;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutInfoCellBinding;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutNameCellBinding;
import jp.minodex.guide.databinding.ViewMarkerOptionableShelterCalloutBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.HazardImageProvider;
import jp.minodex.guide.model.map.HiResTileImageProvider;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.map.TileImageProvider;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.MeasuredListView;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static jp.minodex.guide.controller.fragment.map.MapMapFragment.Mode.*;
import static jp.minodex.guide.event.MapEvent.*;
import static jp.minodex.java.ui.event.IndicatorEvent.*;

/**
 * Implements OnMapReadyCallback so the getMapAsync call in onCreateView hands the GoogleMap to
 * onMapReady. Until then map stays null and the drawing methods below return early. The view,
 * listener, indicatorListener and handler fields used throughout are not declared here and come
 * from MapBaseFragment.
 */
public class MapMapFragment extends MapBaseFragment implements OnMapReadyCallback {

    private static final String TAG = "MapMapFragment";
    private FragmentMapMapBinding binding;


    /**
     * Set once in onMapReady and null before that, which is why most methods that touch markers,
     * overlays or the camera begin with a null check.
     */
    private GoogleMap map;

    /**
     * Last marker-option list seen by this fragment: seeded from MapDataSource in onCreateView,
     * replaced by the observer, and also set locally by plotShelterMarker and the segmented
     * control. updateMapMarkerOptions sends it back to MapDataSource.
     */
    private JSONWrapper markerOptions;
    /**
     * Kept as fields so that every updateMarkerOptions call in this class can hand MapDataSource
     * the same owner and observer that were registered in onCreateView.
     */
    LifecycleOwner markerOptionsOwner;
    Observer<JSONWrapper> markerOptionsObserver;

    /**
     * Overlay for the enabled "gis" tile option, at z-index 1. updateMapTile removes it before
     * choosing again, so at most one is held here.
     */
    private TileOverlay tileOverlay;


    /**
     * Overlay reference for the hazard tiles at z-index 2, above the gis overlay. updateMapHazard
     * removes the referenced one before drawing again.
     */
    private TileOverlay hazardOverlay;

    private ToggleButton civilProtectionButton;
    /**
     * Overlay built by updateGISMapTile at z-index 0, below the gis and hazard overlays. It is
     * removed before being re-added.
     */
    private TileOverlay GISInvisibleOverlay;
    /**
     * Circle drawn in place of the built-in location dot when DeviceLocation reports the Fake or
     * DisasterInfoAreaSetting type. Only one exists at a time.
     */
    private Circle myFakeLocation;
    /**
     * Set by every camera move, including programmatic ones. It chooses between the
     * current-location and map-centre elevation templates. searchAgainFromCurrentLocation resets
     * it to false and searchAgainFromMapCenter sets it to true.
     */
    private boolean isMapMoved;
    /**
     * Mirrors finger down and up from MapTouchDetector, so the camera-move listener can tell moves
     * made while the user touches the map from moves made by code.
     */
    private boolean isMapTouched;

    /**
     * Each marker map keys a live map Marker to the JSON node it was drawn from, so a tap can be
     * turned back into its data. The matching remove method deletes the markers from the map and
     * clears the entries together.
     */
    private Map<Marker, JSONWrapper> opendShelterMarkers;
    private JSONWrapper openedShelterDataSource;
    private View opendShelterCallout;

    /**
     * Shared by optionable shelters and AED points, because both data sources are drawn through
     * addOptionableShelter into this one map.
     */
    private Map<Marker, JSONWrapper> optionableShelterMarkers;
    private JSONWrapper optionableShelterDataSource;
    private View optionableShelterCallout;

    /**
     * AED results in the same sections/results shape as the optionable shelters. Cleared when
     * offline.
     */
    private JSONWrapper AEDDataSource;

    private Map<Marker, JSONWrapper> civilProtectionShelterMarkers;
    private JSONWrapper civilProtectionShelterDataSource;
    private View civilProtectionShelterCallout;

    private Map<Marker, JSONWrapper> monumentMarkers;
    /**
     * Built once per view from MapDataSource's monument bitmap and reused by
     * DrawMonumentMarkersTask for every monument marker.
     */
    private BitmapDescriptor monumentMarkerIcon;
    /**
     * The task that is currently allowed to add monument markers. removeMonument nulls it, and
     * onProgressUpdate drops updates from any task that is no longer this one, so a stale task
     * cannot add markers after a redraw.
     */
    private DrawMonumentMarkersTask drawMonumentMarkersTask;
    private View monumentCallout;

    /**
     * Centre used when markers are redrawn and the camera is fitted. It is set to the device
     * location, the plotted shelter or the point of the last search.
     */
    private LatLng lastPresentedCoordinate;
    /**
     * One-shot guard: once true, moveLocationIfNeeded does nothing. The delayed camera fit also
     * sets it, so a later call cannot pull the camera back to the user after the markers were
     * framed.
     */
    private boolean didMoveToUserLocation;
    /**
     * When true, updateElevationLabel and updateDeisasterAlertView return without touching their
     * views.
     */
    private boolean isEdgeInfoDisabled;
    /**
     * Loaded lazily from WebAPI by updateElevationLabel and replaced wholesale by the search-again
     * callbacks.
     */
    private JSONWrapper elevationDataSource;
    /**
     * Loaded lazily from WebAPI by updateDeisasterAlertView or removeDisasterAlertViewsIfNeeded,
     * and replaced by the search-again callbacks.
     */
    private JSONWrapper disasterAlertDataSource;

    /**
     * Tag used to find the list view inside the opened-shelter callout, so a previous list can be
     * removed before a new one is added.
     */
    private static final String MAP_OPENED_SHELTER_CALLOUT_LIST_VIEW_TAG = "map_opened_shelter_callout_list_view_tag";
    private SegmentedButtonGroup shelterSegmentedControl;

    /**
     * WILL_BE_AR, RISK_INFO and DISASTER_INFO_CIVIL_PROTECTION arrive through the "mode" argument
     * and are consumed. RISK_INFO becomes NORMAL in onResume. WILL_BE_AR becomes AR through
     * toggleMode when a shelter is shown. DISASTER_INFO_CIVIL_PROTECTION lasts until
     * initializeMapDataSourceMarkerOptions resets it.
     */
    public enum Mode {
        NORMAL,
        WILL_BE_NORMAL,
        DISASTER_INFO_CIVIL_PROTECTION,
        AR,
        WILL_BE_AR,
        RISK_INFO
    }
    /**
     * Reset to NORMAL in onCreateView and possibly overridden from the arguments in onResume.
     * toggleMode flips it between NORMAL and AR.
     */
    private Mode mode;
    /**
     * Single shelter loaded through Temporary from the "key" argument. When set, onMapReady and
     * forciblyUpdateDataSource plot only this shelter instead of loading every data source.
     */
    private JSONWrapper shelter;

    /**
     * Inflates the layout, creates the marker maps and resets the per-view flags. It then ties the
     * touch detector and the three MapDataSource observers to the view lifecycle and asks the
     * child SupportMapFragment for the map. The map is not yet available when this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ----------------------------------------------------

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // ----------------------------------------------------

        opendShelterMarkers = new HashMap<>();
        optionableShelterMarkers = new HashMap<>();
        civilProtectionShelterMarkers = new HashMap<>();
        monumentMarkers = new HashMap<>();
        monumentMarkerIcon = BitmapDescriptorFactory.fromBitmap(MapDataSource.getInstance().getMonumentIcon());

        didMoveToUserLocation = false;
        isEdgeInfoDisabled = false;
        isMapMoved = false;
        isMapTouched = false;
        // Per-view defaults. onResume may replace mode from the arguments before the map is ready.
        mode = NORMAL;

        // ----------------------------------------------------

        MapTouchDetector detector = view.findViewById(R.id.map_touch_detector);

        // Only down and up change the flag. The camera-move listener runs its callout and label
        // reset only while this flag is true.
        Observer<MapTouchDetector.MapTouchStatus> observer = (status) -> {
            if (status.equals(MapTouchDetector.MapTouchStatus.MAP_TOUCH_DOWN)) {
                isMapTouched = true;
            }
            if (status.equals(MapTouchDetector.MapTouchStatus.MAP_TOUCH_UP)) {
                isMapTouched  = false;
            }
        };
        // Observing with the view lifecycle owner means LiveData stops delivering once the view is
        // destroyed, so the lambda never runs against a dead view.
        detector.getStatus().observe(getViewLifecycleOwner(), observer);

        // ----------------------------------------------------

        Observer<JSONWrapper> tileOptionsObserver = this::updateMapTile;
        // Each new tile-option list is applied by updateMapTile. A value that arrives before
        // onMapReady is dropped there, because map is still null.
        MapDataSource.getInstance().getTileOptions().observe(getViewLifecycleOwner(), tileOptionsObserver);

        // ----------------------------------------------------

        markerOptions = MapDataSource.getInstance().getMarkerOptions().getValue();

        markerOptionsOwner = getViewLifecycleOwner();
        // Each new option list is stored, all markers are rebuilt around lastPresentedCoordinate,
        // and then the civil-protection toggle and the segmented control are synced to the new
        // options.
        markerOptionsObserver = (markerOptions) -> {
            this.markerOptions = markerOptions;
            updateMapMarkers(lastPresentedCoordinate);
            updateMapControls();
        };
        MapDataSource.getInstance().getMarkerOptions().observe(markerOptionsOwner, markerOptionsObserver);

        // ----------------------------------------------------

        Observer<JSONWrapper> hazardOptionsObserver = this::updateMapHazard;
        // Hazard options are handled like tile options. Values seen before the map exists are
        // ignored by updateMapHazard.
        MapDataSource.getInstance().getHazardOptions().observe(getViewLifecycleOwner(), hazardOptionsObserver);

        // ----------------------------------------------------

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // findFragmentById returns null when no child fragment has that id. In that case
        // onMapReady is never called and map stays null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return view;
    }

    /**
     * Reads the arguments on every resume, so the shelter, the civil-protection data and the mode
     * can change each time the fragment comes back. updateState then rewires the controls.
     */
    @Override
    public void onResume() {
        super.onResume();

        // ----------------------------------------------------

        if (getArguments() != null) {
            String key = getArguments().getString("key", null);
            if (key != null) {
                // The argument holds only a key, and the shelter JSON itself is read back from
                // Temporary.
                shelter = Temporary.getObject(requireContext(), key);
            }
            String civilProtectionKey = getArguments().getString("civilProtectionShelterDataSource", null);
            if (civilProtectionKey != null) {
                civilProtectionShelterDataSource = Temporary.getObject(requireContext(), civilProtectionKey);
            }
            // getSerializable gives null when no mode was passed, and then the current mode is
            // kept.
            Mode argumentMode = (Mode)getArguments().getSerializable("mode");
            if (argumentMode != null) {
                mode = argumentMode;
            }
        }

        // RISK_INFO only asks the host to show risk info for the device location and then falls
        // back to NORMAL, so it never reaches the drawing code.
        if (mode.equals(RISK_INFO)) {
            MapDataSource.getInstance().setRiskIntoCoordinate(DeviceLocation.getInstance().getLatLng());
            MapDataSource.getInstance().setRiskIntoTitle(getString(R.string.title_for_risk_info_user_location));
            listener.onDispatchEvent(WillPresentRiskInfo);
            mode = NORMAL;
        }

        // Runs after the arguments are applied, so the controls and the offline path see the final
        // mode and data sources.
        updateState();
    }

    /**
     * Rewires the current-location button, the civil-protection toggle and the segmented control
     * each time it is called. The view check covers calls made before onCreateView.
     */
    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        // ----------------------------------------------------

        Button currentLocationButton = view.findViewById(R.id.my_home_move_current_position);
        // Re-centres on the device location and keeps the current zoom. It reads the camera
        // position, so it depends on the map being set before the button is tapped.
        currentLocationButton.setOnClickListener((v) -> {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(DeviceLocation.getInstance().getLatLng(), map.getCameraPosition().zoom);
            map.moveCamera(update);
        });

        civilProtectionButton = view.findViewById(R.id.civil_protection);
        // Turning the toggle on does not apply the layer at once: an alert is shown, and the
        // civil-protection options are published only when its confirm action runs. Turning it off
        // publishes the default options, or the opened-shelter options when opened-shelter data is
        // present. updateMapControls later installs an identical listener.
        civilProtectionButton.setOnCheckedChangeListener((b, isOn) -> {
            JSONWrapper markerOptions = MapDataSource.getDefaultMarkerOptions(requireContext());
            if (isOn) {
                JSONWrapper civilProtectionMarkerOptions = MapDataSource.getTurnedOnCivilProtection(requireContext());

                Alert alert = new Alert(getString(R.string.title_for_alert_to_display_civil_protection_shelter), getString(R.string.message_for_alert_to_display_civil_protection_shelter), Alert.Style.Alert);
                alert.addAction(new Alert.Action(getString(R.string.title_for_confirmation), () -> {
                    MapDataSource.getInstance().updateMarkerOptions(civilProtectionMarkerOptions, markerOptionsOwner, markerOptionsObserver);

                    ((AlertListener)requireActivity()).onDispatchEvent(AlertEvent.WillHideAlert, null);
                }));

                ((AlertListener)requireActivity()).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
                return;
            }

            // CIVIL_PROTECTION => OPENED_SHELTER
            if (openedShelterDataSource != null && openedShelterDataSource.length() > 0) {
                markerOptions = MapDataSource.getTurnedOnOpenedShelter(requireContext());
                // Moves the segmented control back to its first segment so it matches the
                // opened-shelter options being published.
                shelterSegmentedControl.setPosition(0, false);
            }
            MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);
        });

        // Sizes the segmented control and installs its listener. It must run before
        // updateMapControls can do anything, because that method returns while
        // shelterSegmentedControl is null.
        initializeShelterSegmentedControl();
        // Called here as well as in onMapReady because either may come first. Only the first call
        // made with a ready map moves the camera.
        moveLocationIfNeeded();

        // When offline, the markers are rebuilt from the cached optionable shelters only, and the
        // tiles are switched to the gis option.
        if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
            initializeMapMarkersOffline();
            updateTileByNetworkState();
        }
    }

    /**
     * Receives the map from getMapAsync and configures its UI. It then either loads every data
     * source or, when a shelter was passed in, plots only that shelter zoomed to 17 and opens its
     * callout after a delay. Camera listeners and the hidden GIS overlay are installed last.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // setMyLocationEnabled requires a location permission, so the built-in dot is turned on
        // only when both coarse and fine location are granted.
        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        // The built-in location button, toolbar and compass are hidden. The layout's own
        // current-location button, wired in updateState, moves the camera instead.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        // ----------------------------------------------------

        moveLocationIfNeeded();

        // Without a passed shelter, the full data set is loaded and the side views (controls,
        // elevation label, alert row) are filled.
        if (shelter == null) {
            initializeMapMarkers();

            // ----------------------------------------------------

            updateMapControls();
            updateElevationLabel();
            updateDeisasterAlertView();
        }
        else {
            // A WILL_BE_AR request first asks the host to show the compass for this shelter, then
            // resets mode to NORMAL so that toggleMode lands on AR.
            if (mode.equals(WILL_BE_AR)) {
                listener.onDispatchEvent(WillPresentCompass, shelter);

                mode = NORMAL;
                toggleMode();
            }

            plotShelterMarker();
            // getMarker looks only in the opened and optionable marker maps and matches by JSON
            // text. It returns null when no marker drawn so far holds the same node, for example a
            // civil-protection shelter. The method then returns before the camera listeners below
            // are installed.
            Marker marker = getMarker(shelter);
            if (marker == null) {
                return;
            }
            // Zoom 17 frames the single shelter closely.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17));

            // ----------------------------------------------------

            handler.postDelayed(() -> {
                updateMapControls();

                if (shelter.getInt("availability_status_code", null) != null) {
                    presentCallout(marker);
                }
            }, getResources().getInteger(R.integer.animation_duration_long));
        }

        // Fires for every camera move, so isMapMoved also becomes true after moveCamera from code.
        // The reset block, which closes callouts, hides labels, shows the bulls eye and retargets
        // risk info at the camera centre, runs only while a finger is on the map.
        map.setOnCameraMoveListener(() -> {
            isMapMoved = true;

            if (isMapTouched) {
                removeOpenedShelterCalloutIfNeeded();
                removeOptinableShelterCalloutIfNeeded();
                removeCivilProtectionShelterCalloutIfNeeded();
                removeMonumentCalloutIfNeeded();
                removeElevationLabel();
                removeDisasterAlertViews();

                view.findViewById(R.id.bulls_eye).setVisibility(View.VISIBLE);
                view.findViewById(R.id.my_home_move_current_position).setVisibility(View.VISIBLE);

                MapDataSource.getInstance().setRiskIntoCoordinate(map.getCameraPosition().target);
                MapDataSource.getInstance().setRiskIntoTitle(getString(R.string.title_for_risk_info_map_location));
            }
        });
        // Redraws the circle each time the camera stops, because its radius is derived from the
        // current zoom and latitude.
        map.setOnCameraIdleListener(() -> {
            if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) || DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
                updateMyFakeLocation();
            }
        });

        // ----------------------------------------------------

        updateGISMapTile();
    }

    /**
     * Moves the camera to the device location at zoom 14 once per view and points the risk-info
     * target there. It needs the map, so the first call made after onMapReady is the one that
     * acts.
     */
    private void moveLocationIfNeeded() {
        if (didMoveToUserLocation || map == null) {
            return;
        }
        // The flag is set before the camera moves, so re-entry through another lifecycle callback
        // is a no-op.
        didMoveToUserLocation = true;

        // ----------------------------------------------------

        LatLng coordinate = DeviceLocation.getInstance().getLatLng();

        MapDataSource.getInstance().setRiskIntoCoordinate(coordinate);
        MapDataSource.getInstance().setRiskIntoTitle(getString(R.string.title_for_risk_info_user_location));

        // ----------------------------------------------------

        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(coordinate, 14);
        map.moveCamera(update);

        // ----------------------------------------------------

        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) || DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
            // For simulated location types, the circle replaces the built-in dot at the new
            // position.
            updateMyFakeLocation();
        }
    }

    /**
     * Turns the single shelter into data sources shaped like the WebAPI results and selects marker
     * options that show its kind. The node is wrapped as {sections:[{results:[node]}]} for the
     * optionable and civil-protection paths, and as [node] for the opened-shelter path, matching
     * what the add methods iterate. The options are then published, which drives the redraw.
     */
    private void plotShelterMarker() {
        if (shelter == null) {
            return;
        }

        // ----------------------------------------------------

        String json = String.format(Locale.US, "{ sections: [ { results : [ %s ] } ] }", shelter.asObject().toString());
        JSONWrapper wrapper;
        try {
            wrapper = new JSONWrapper(new JSONObject(json));
        } catch (JSONException e) {
            Log.e(TAG, "plotShelterMarker: ", e);
            return;
        }

        // Starts from the defaults, and the branches below narrow the options to the shelter's
        // kind.
        markerOptions = MapDataSource.getDefaultMarkerOptions(requireContext());

        // ----------------------------------------------------

        optionableShelterDataSource = wrapper;

        // ----------------------------------------------------

        if (shelter.getInt("annotationId", 1).equals(16) || shelter.getInt("annotationId", 1).equals(17)) {
            markerOptions = MapDataSource.getTurnedOnCivilProtection(requireContext());
            civilProtectionShelterDataSource = wrapper;
            optionableShelterDataSource = null;
        }

        // ----------------------------------------------------

        lastPresentedCoordinate = new LatLng(shelter.getDouble("latitude", 0.0), shelter.getDouble("longitude", 0.0));

        // ----------------------------------------------------

        if (shelter.getInt("availability_status_code", null) != null) {
            // ----------------------------------------------------

            try {
                // A node with availability_status_code is an opened shelter. It is rewrapped as a
                // plain array and becomes the only data source, overriding any civil-protection
                // choice made above.
                json = String.format(Locale.US, "[ %s ]", shelter.asObject().toString());
                wrapper = new JSONWrapper(new JSONArray(json));
            } catch (JSONException e) {
                Log.e(TAG, "plotShelterMarker: ", e);
                return;
            }

            // ----------------------------------------------------

            markerOptions = MapDataSource.getTurnedOnOpenedShelter(requireContext());

            openedShelterDataSource = wrapper;
            civilProtectionShelterDataSource = null;
            optionableShelterDataSource = null;

            // Opened-shelter nodes use lat and lng, unlike the latitude and longitude keys read
            // above, so the centre is recomputed from those keys.
            lastPresentedCoordinate = new LatLng(shelter.getDouble("lat", 0.0), shelter.getDouble("lng", 0.0));
        } // if
        // Publishes the chosen options along with this fragment's observer. The markers themselves
        // are drawn through that observer's call to updateMapMarkers.
        MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);

        // Installed here too, because the shelter path never calls initializeMapMarkers, where
        // these listeners are otherwise set.
        map.setOnMarkerClickListener(getMarkerClickListener());
        map.setOnCameraMoveStartedListener(getCameraMoveStartedListener());
    }

    /**
     * Public entry that closes all callouts and repeats the data setup of onMapReady, minus the
     * automatic callout. It then reapplies the tile choice that matches the current network state.
     */
    public void forciblyUpdateDataSource() {
        removeOpenedShelterCalloutIfNeeded();
        removeOptinableShelterCalloutIfNeeded();
        removeCivilProtectionShelterCalloutIfNeeded();
        removeMonumentCalloutIfNeeded();

        if (shelter == null) {
            initializeMapMarkers();
            updateMapControls();
            updateElevationLabel();
            updateDeisasterAlertView();
        }
        else {
            // Same WILL_BE_AR handling as in onMapReady: it passes through NORMAL so toggleMode
            // switches to AR.
            if (mode.equals(WILL_BE_AR)) {
                listener.onDispatchEvent(WillPresentCompass, shelter);

                mode = NORMAL;
                toggleMode();
            }

            plotShelterMarker();
            Marker marker = getMarker(shelter);
            if (marker == null) {
                return;
            }
            // Assumes map is already set, since this path does not check it before moving the
            // camera.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17));

            // ----------------------------------------------------

            handler.postDelayed(() -> {
                updateMapControls();
            }, getResources().getInteger(R.integer.animation_duration_long));
        }

        updateTileByNetworkState();
    }

    /**
     * Draws a filled circle at the simulated position in place of the built-in location dot. The
     * circle's radius is kept at seven screen pixels for the current zoom.
     */
    private void updateMyFakeLocation() {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        if (myFakeLocation != null) {
            myFakeLocation.remove();
            myFakeLocation = null;
        }

        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Hidden so the real position does not show next to the circle. The permission check
            // mirrors the one in onMapReady.
            map.setMyLocationEnabled(false);
        }

        // ----------------------------------------------------

        LatLng coordinate = DeviceLocation.getInstance().getLatLng();
        // Fake uses the coordinate stored in UserDefaults, while DisasterInfoAreaSetting keeps the
        // value from DeviceLocation.
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)) {
            coordinate = new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude);
        }

        // radius of 7 screen pixels in meters at the current zoom level
        double latitude = map.getCameraPosition().target.latitude;
        float zoom = map.getCameraPosition().zoom;
        // cos(lat) × 156543.03392 / 2^zoom gives metres per screen pixel, and the double
        // reciprocal leaves it unchanged. Example: latitude 0 at zoom 14 gives 156543.03392 /
        // 16384 ≈ 9.555 m per pixel, so d ≈ 66.9 m. At latitude 35 the cosine 0.819 shrinks this
        // to about 54.8 m.
        double d = 7.0 * (1.0 / (1.0 / (Math.cos(latitude * Math.PI / 180.0) * 156543.03392 / Math.pow(2, zoom))));

        // ----------------------------------------------------

        CircleOptions options = new CircleOptions();
        options.center(coordinate);
        options.radius(d);
        options.fillColor(0xFF4285F4);
        options.strokeColor(0xFFFFFF);
        options.strokeWidth(2);
        // zIndex 1 orders the circle among the other shapes drawn on the map.
        options.zIndex(1);

        myFakeLocation = map.addCircle(options);
    }

    /**
     * Adds a tile overlay whose TileImageProvider is marked not visible, at z-index 0 below the
     * gis and hazard overlays. Any earlier one is removed first, so repeated calls keep exactly
     * one.
     */
    private void updateGISMapTile() {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        if (GISInvisibleOverlay != null) {
            GISInvisibleOverlay.remove();
            GISInvisibleOverlay = null;
        }

        // ----------------------------------------------------

        TileImageProvider provider = new TileImageProvider(requireContext(), 256, 256, "map", "std", "png");
        provider.setVisible(false);

        TileOverlayOptions options = new TileOverlayOptions();
        options.visible(true);
        options.tileProvider(new HiResTileImageProvider(provider));

        GISInvisibleOverlay = map.addTileOverlay(options);
        if (GISInvisibleOverlay != null) {
            GISInvisibleOverlay.setZIndex(0);
        }
    }

    /**
     * Chooses gis tiles when offline and standard tiles otherwise. Each branch re-checks the
     * status and the map itself.
     */
    private void updateTileByNetworkState() {
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
            updateOfflineTile();
        }
        else {
            updateOnlineTile();
        }
    }

    /**
     * Turns the "standard" tile option on and every other option off, writes the list back to
     * MapDataSource and applies it. The JSON entries are edited in place, so the object
     * republished by setValue is the same list that was read.
     */
    private void updateOnlineTile() {
        if (map == null || DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
            return;
        }

        JSONWrapper tileOptions = MapDataSource.getInstance().getTileOptions().getValue();
        if (tileOptions == null) {
            return;
        }

        for (JSONWrapper tileOption : tileOptions) {
            tileOption.put("on", 0);
            if (tileOption.getStr("type", "").equals("standard")) {
                tileOption.put("on", 1);
            }
        }
        MapDataSource.getInstance().getTileOptions().setValue(tileOptions);
        updateMapTile(tileOptions);
    }

    /**
     * Mirror of updateOnlineTile for the offline case: only the "gis" option is left on, and the
     * rest are switched off.
     */
    private void updateOfflineTile() {
        if (map == null || DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
            return;
        }

        JSONWrapper tileOptions = MapDataSource.getInstance().getTileOptions().getValue();
        if (tileOptions == null) {
            return;
        }

        for (JSONWrapper tileOption : tileOptions) {
            tileOption.put("on", 0);
            if (tileOption.getStr("type", "").equals("gis")) {
                tileOption.put("on", 1);
            }
        }
        MapDataSource.getInstance().getTileOptions().setValue(tileOptions);
        updateMapTile(tileOptions);
    }

    /**
     * Removes the gis overlay and applies the first enabled option: standard, satellite and
     * terrain set the base map type, and gis adds a tile overlay. When no option is enabled, or
     * none has a known type, the base map falls back to the normal type.
     */
    private void updateMapTile(JSONWrapper tileOptions) {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }

        // ----------------------------------------------------

        // ----------------------------------------------------

        for (JSONWrapper option : tileOptions) {
            // Every branch below returns, so only the first enabled option with a known type takes
            // effect. An enabled option with any other type is passed over.
            if (!option.getBool("on", false)) {
                continue;
            }

            if (option.getStr("type", "").equals("standard")) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return;
            }
            else if (option.getStr("type", "").equals("satellite")) {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return;
            }
            else if (option.getStr("type", "").equals("terrain")) {
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return;
            }
            else if (option.getStr("type", "").equals("gis")) {
                // Tiles come from the option's location and extension, defaulting to "std" and
                // "png". The base map type set by an earlier call stays underneath.
                TileImageProvider provider = new TileImageProvider(requireContext(), 256, 256, "map", option.getStr("location", "std"), option.getStr("extension", "png"));

                TileOverlayOptions options = new TileOverlayOptions();
                options.visible(true);
                options.tileProvider(new HiResTileImageProvider(provider));

                tileOverlay = map.addTileOverlay(options);
                if (tileOverlay != null) {
                    // z-index 1 puts these tiles above the overlay from updateGISMapTile (0) and
                    // below the hazard overlay (2).
                    tileOverlay.setZIndex(1);
                }
                return;
            }
        } // for

        // ----------------------------------------------------

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Removes the referenced hazard overlay, then adds an overlay at z-index 2 for each enabled
     * option. An enabled "usage" entry instead asks the host to show hazard usage and ends the
     * loop, so options after it are not drawn. With every option off, nothing is added.
     */
    private void updateMapHazard(JSONWrapper hazardOptions) {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        if (hazardOverlay != null) {
            hazardOverlay.remove();
            hazardOverlay = null;
        }

        // ----------------------------------------------------

        // ----------------------------------------------------

        for (JSONWrapper option : hazardOptions) {
            if (!option.getBool("on", false)) {
                continue;
            }

            if (option.getStr("type", "").equals("usage")) {
                listener.onDispatchEvent(WillPresentHazardUsage, option);
                return;
            }

            // The tile location defaults to an empty string and the extension to png.
            HazardImageProvider provider = new HazardImageProvider(requireContext(), option.getStr("location", ""), option.getStr("extension", "png"));

            TileOverlayOptions options = new TileOverlayOptions();
            options.visible(true);
            options.tileProvider(new HiResTileImageProvider(provider));

            hazardOverlay = map.addTileOverlay(options);
            if (hazardOverlay != null) {
                hazardOverlay.setZIndex(2);
            }
        } // for
    }

    /**
     * Loads every data source from WebAPI, or only the offline subset, and picks the initial
     * marker options. It then installs the marker-click and camera-move-started listeners.
     */
    private void initializeMapMarkers() {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
            initializeMapMarkersOffline();
            return;
        }

        // In DISASTER_INFO_CIVIL_PROTECTION mode the civil-protection data came from the arguments
        // in onResume, so the WebAPI sources are not reloaded and would not overwrite it.
        if (!mode.equals(DISASTER_INFO_CIVIL_PROTECTION)) {
            openedShelterDataSource = WebAPI.getInstance().getOpenedShelterDataSource();
            optionableShelterDataSource = WebAPI.getInstance().getOptionableShelterDataSource();
            AEDDataSource = WebAPI.getInstance().getAEDDataSource();
            civilProtectionShelterDataSource = WebAPI.getInstance().getCivilProtectionShelterDataSource();
        }

        // ----------------------------------------------------

        lastPresentedCoordinate = DeviceLocation.getInstance().getLatLng();

        // ----------------------------------------------------

        initializeMapDataSourceMarkerOptions();

        // ----------------------------------------------------

        map.setOnMarkerClickListener(getMarkerClickListener());
        map.setOnCameraMoveStartedListener(getCameraMoveStartedListener());
    }

    /**
     * Rebuilds every marker layer from the current data sources and MapDataSource's current
     * options, then refits the camera around coordinate. Each layer is emptied first, so an option
     * switched off leaves no stale markers behind.
     */
    private void updateMapMarkers(LatLng coordinate) {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        removeOpenedShelter();
        removeOptionableShelter();
        removeCivilProtectionShelter();
        removeMonument();

        // ----------------------------------------------------

        JSONWrapper markerOptions = MapDataSource.getInstance().getMarkerOptions().getValue();
        // AED nodes are drawn through addOptionableShelter and land in the optionable marker map.
        // canAdd decides per node which kinds the options allow.
        addOpenedShelter(openedShelterDataSource, markerOptions);
        addOptionableShelter(optionableShelterDataSource, markerOptions);
        addOptionableShelter(AEDDataSource, markerOptions);
        addCivilProtectionShelter(civilProtectionShelterDataSource, markerOptions);
        // Monuments are only scheduled here: DrawMonumentMarkersTask adds them later, on the main
        // thread, one per progress update.
        addMonument(MonumentManager.getInstance().getData(), markerOptions);

        // ----------------------------------------------------

        this.lastPresentedCoordinate = coordinate;
        // The new centre is stored before the fit, so later redraws from the observer frame the
        // same point.
        updateMapCameraToFitMarkers(coordinate);
    }

    /**
     * When offline, only the cached optionable shelters from WebAPI are kept, and the
     * opened-shelter, AED and civil-protection sources are cleared. Unlike initializeMapMarkers,
     * it publishes marker options even before the map exists, and only the listener setup waits
     * for the map.
     */
    private void initializeMapMarkersOffline() {
        openedShelterDataSource = null;
        optionableShelterDataSource = WebAPI.getInstance().getOptionableShelterDataSource();
        AEDDataSource = null;
        civilProtectionShelterDataSource = null;

        // ----------------------------------------------------

        lastPresentedCoordinate = DeviceLocation.getInstance().getLatLng();

        // ----------------------------------------------------

        initializeMapDataSourceMarkerOptions();

        // ----------------------------------------------------

        if (map == null) {
            return;
        }
        map.setOnMarkerClickListener(getMarkerClickListener());
        map.setOnCameraMoveStartedListener(getCameraMoveStartedListener());
    }

    /**
     * Frames the drawn markers, deferred by the long animation duration. A single marker gets zoom
     * 17 on that marker. Two or more are fitted with the centre coordinate kept in the middle of
     * the screen.
     */
    private void updateMapCameraToFitMarkers(LatLng coordinate) {
        // Monument markers are not in this list, so they never affect the framing. With no other
        // markers, the camera stays where it is.
        List<Marker> markers = getAllMarkers();
        if (markers.size() == 0) {
            return;
        }

        // ----------------------------------------------------

        // ----------------------------------------------------

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // ----------------------------------------------------

        // ----------------------------------------------------

        if (markers.size() != 1) {
            // With two or more markers, the bounds hold the centre, every marker and, for each
            // marker, the point Util.getOppositeCoordinate derives from the centre and that
            // marker.
            builder.include(coordinate);
        }
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
            if (markers.size() != 1) {
                builder.include(Util.getOppositeCoordinate(coordinate, marker.getPosition()));
            }
        }

        handler.postDelayed(() -> {
            // Marks the initial move as done, so a later moveLocationIfNeeded cannot pull the
            // camera away from the fitted markers.
            didMoveToUserLocation = true;

            if (markers.size() == 1) {
                Marker marker = markers.get(0);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17);
                map.moveCamera(update);
            }
            else {
                LatLngBounds bounds = builder.build();
                // The small style margin is used as padding in pixels around the bounds.
                int padding = (int) StyleManager.getInstance().getMarginS();

                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                map.moveCamera(update);

                // The second move keeps the zoom that fitted the bounds but recentres exactly on
                // coordinate.
                update = CameraUpdateFactory.newLatLngZoom(coordinate, map.getCameraPosition().zoom);
                map.moveCamera(update);
            }
        }, getResources().getInteger(R.integer.animation_duration_long));
    }

    /**
     * Markers must leave the map before the entries are cleared, otherwise they would stay drawn
     * with no reference left to remove them.
     */
    private void removeOpenedShelter() {
        for (Marker marker : opendShelterMarkers.keySet()) {
            marker.remove();
        }
        opendShelterMarkers.clear();
    }

    /**
     * Expects a flat array of nodes with lat and lng. -1.0 is the missing-value default, so a node
     * whose latitude or longitude is exactly -1.0 is skipped as well. The map is emptied first, so
     * only this data source's markers remain.
     */
    private void addOpenedShelter(JSONWrapper dataSource, JSONWrapper markerOptions) {
        if (dataSource == null) {
            return;
        }

        // ----------------------------------------------------

        removeOpenedShelter();

        // ----------------------------------------------------

        for (JSONWrapper node : dataSource) {
            if (node.getDouble("lat", -1.0) == -1.0 || node.getDouble("lng", -1.0) == -1.0) {
                continue;
            }

            // ----------------------------------------------------

            if (!canAdd(node, markerOptions)) {
                // Nodes rejected by the marker options are logged and skipped, and no marker is
                // kept for them.
                Log.e(TAG, "addOpenedShelter: " + node);
                continue;
            }

            // ----------------------------------------------------

            LatLng coordinate = new LatLng(node.getDouble("lat", -1.0), node.getDouble("lng", -1.0));
            // Icons are looked up by the status code as a string, with "100" when absent. An
            // unknown code yields null, and the marker keeps the default map pin.
            Bitmap bitmap = MapDataSource.getInstance().getOpendShelterIcons().get(node.getStr("availability_status_code", "100"));

            // ----------------------------------------------------

            MarkerOptions options = new MarkerOptions();
            options.position(coordinate);
            if (bitmap != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }

            // ----------------------------------------------------

            Marker marker = map.addMarker(options);

            opendShelterMarkers.put(marker, node);
        } // for
    }

    private void removeOptionableShelter() {
        for (Marker marker : optionableShelterMarkers.keySet()) {
            marker.remove();
        }
        optionableShelterMarkers.clear();
    }

    /**
     * Reads sections[].results[] with latitude and longitude keys. It does not clear the map
     * first, because it is called twice in a row (optionable shelters, then AED) to fill the same
     * marker map.
     */
    private void addOptionableShelter(JSONWrapper dataSource, JSONWrapper markerOptions) {
        if (dataSource == null) {
            return;
        }

        // ----------------------------------------------------

        for (JSONWrapper section : dataSource.getArray("sections", new JSONArray())) {
            for (JSONWrapper node : section.getArray("results", new JSONArray())) {
                if (!canAdd(node, markerOptions)) {
                    continue;
                }

                // ----------------------------------------------------

                LatLng coordinate = new LatLng(node.getDouble("latitude", -1.0), node.getDouble("longitude", -1.0));
                // The same icon lookup is reused by the callouts to offset them above the marker.
                Bitmap bitmap = getOptionableShelterMarkerIcon(node);

                // ----------------------------------------------------

                MarkerOptions options = new MarkerOptions();
                options.position(coordinate);
                if (bitmap != null) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                // ----------------------------------------------------

                Marker marker = map.addMarker(options);

                optionableShelterMarkers.put(marker, node);
            } // for
        } // for
    }

    /**
     * Returns the generic red marker drawable unless the node has annotationImage, in which case
     * the name is taken from MapDataSource's annotation image names. An annotationImage missing
     * from that map yields a null name, which is passed to Util unchanged.
     */
    private Bitmap getOptionableShelterMarkerIcon(JSONWrapper node) {
        String vectorDrawableName = "ic_marker_generic_red";
        if (node.getStr("annotationImage", null) != null) {
            vectorDrawableName = MapDataSource.getInstance().getAnnotationImageNames().get(node.getStr("annotationImage", ""));
        }

        return Util.getBitmapFromVectorDrawableName(requireContext(), vectorDrawableName);
    }

    private void removeCivilProtectionShelter() {
        for (Marker marker : civilProtectionShelterMarkers.keySet()) {
            marker.remove();
        }
        civilProtectionShelterMarkers.clear();
    }

    /**
     * Same sections/results walk and canAdd filtering as addOptionableShelter, but into the
     * civil-protection marker map.
     */
    private void addCivilProtectionShelter(JSONWrapper dataSource, JSONWrapper markerOptions) {
        if (dataSource == null) {
            return;
        }

        // ----------------------------------------------------

        for (JSONWrapper section : dataSource.getArray("sections", new JSONArray())) {
            for (JSONWrapper node : section.getArray("results", new JSONArray())) {
                if (!canAdd(node, markerOptions)) {
                    continue;
                }

                // ----------------------------------------------------

                LatLng coordinate = new LatLng(node.getDouble("latitude", -1.0), node.getDouble("longitude", -1.0));
                Bitmap bitmap = getCivilProtectionShelterMarkerIcon(node);

                // ----------------------------------------------------

                MarkerOptions options = new MarkerOptions();
                options.position(coordinate);
                if (bitmap != null) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                // ----------------------------------------------------

                Marker marker = map.addMarker(options);

                civilProtectionShelterMarkers.put(marker, node);
            } // for
        } // for
    }

    /**
     * Civil-protection markers use the same drawable rules as optionable shelters.
     */
    private Bitmap getCivilProtectionShelterMarkerIcon(JSONWrapper node) {
        return getOptionableShelterMarkerIcon(node);
    }

    /**
     * Besides removing markers, this drops the task reference, so any task still running has its
     * remaining progress updates ignored.
     */
    private void removeMonument() {
        for (Marker marker : monumentMarkers.keySet()) {
            marker.remove();
        }
        monumentMarkers.clear();
        drawMonumentMarkersTask = null;
    }

    /**
     * Starts DrawMonumentMarkersTask only when the option with id 9998 is on. If several entries
     * carry that id, the last one decides. With no such entry the monuments are not drawn.
     */
    private void addMonument(JSONWrapper features, JSONWrapper markerOptions) {
        if (features == null) {
            return;
        }

        // ----------------------------------------------------

        boolean isOn = false;
        for (JSONWrapper option : markerOptions) {
            if (9998 != option.getInt("id", null)) {
                continue;
            }
            isOn = option.getBool("on", false);
        }
        if (!isOn) {
            return;
        }

        // ----------------------------------------------------

        drawMonumentMarkersTask = new DrawMonumentMarkersTask(features);
        drawMonumentMarkersTask.execute();
    }

    /**
     * Chooses the initial options by priority: defaults, then civil protection when both the
     * shelter data and the location info have valid civil-protection content, otherwise opened
     * shelters when any exist. A DISASTER_INFO_CIVIL_PROTECTION mode overrides all of that and is
     * consumed, so it applies to one load only.
     */
    private void initializeMapDataSourceMarkerOptions() {
        JSONWrapper markerOptions = MapDataSource.getDefaultMarkerOptions(requireContext());

        if (WebAPI.getInstance().webAPICivilProtectionShelterDataSourceHasValidResults(civilProtectionShelterDataSource) && WebAPI.getInstance().webAPILocationInfoDataSourceHasValidCivilProtectionInfo(WebAPI.getInstance().getLocationInfoDataSource())) {
            markerOptions = MapDataSource.getTurnedOnCivilProtection(requireContext());
        }
        else {
            if (openedShelterDataSource != null && openedShelterDataSource.length() > 0) {
                markerOptions = MapDataSource.getTurnedOnOpenedShelter(requireContext());
            }
        }

        if (mode.equals(DISASTER_INFO_CIVIL_PROTECTION)) {
            markerOptions = MapDataSource.getTurnedOnCivilProtection(requireContext());
            mode = NORMAL;
        }
        MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);
    }

    /**
     * Resends the stored options after a search, which makes the observer redraw with the new data
     * sources. If the segmented control shows its first segment but the new search returned no
     * opened shelters, the defaults are sent instead.
     */
    private void updateMapMarkerOptions() {
        // ----------------------------------------------------

        if (shelterSegmentedControl != null && shelterSegmentedControl.getVisibility() == View.VISIBLE && shelterSegmentedControl.getPosition() == 0 && (openedShelterDataSource == null || openedShelterDataSource.length() < 1)) {
            markerOptions = MapDataSource.getDefaultMarkerOptions(requireContext());
        }

        // ----------------------------------------------------

        MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);
    }

    /**
     * Routes each node by its keys. Nodes with availability_status_code follow the opened-shelter
     * rule. Nodes with both annotationId and annotationImage need an enabled option whose id
     * equals annotationId. All others only need coordinates and a title.
     */
    private boolean canAdd(JSONWrapper node, JSONWrapper markerOptions) {
        if (node.getInt("availability_status_code", null) != null) {
            return canAddOpenedShelter(node, markerOptions);
        }

        if (node.getInt("annotationId", null) != null && node.getStr("annotationImage", null) != null) {
            boolean canAdd = false;

            // ----------------------------------------------------

            int kind = node.getInt("annotationId", 0);

            // ----------------------------------------------------

            for (JSONWrapper option : markerOptions) {
                // When several options share the id, the last one wins, and an annotationId with
                // no matching option leaves canAdd false.
                if (kind != option.getInt("id", null)) {
                    continue;
                }
                canAdd = option.getBool("on", false);

                // ----------------------------------------------------

                if (canAdd && kind == 2) {
                    // Kind 2 must also pass the evacuation-site filter, using that option's own
                    // sub-options.
                    canAdd = canAdEvacuationSite(node, option.getArray("options", new JSONArray()));
                }
            } // for

            // ----------------------------------------------------

            return canAdd;
        }

        return canAddOptionableShelter(node);
    }

    /**
     * -1.0 is the missing-value default for both coordinates, so a node without either one, or
     * lying exactly on -1.0, is rejected. A title is also required.
     */
    private boolean canAddOptionableShelter(JSONWrapper node) {
        if (node.getDouble("latitude", -1.0) == -1.0 || node.getDouble("longitude", -1.0) == -1.0) {
            return false;
        }

        // ----------------------------------------------------

        return node.getStr("title", null) != null;
    }

    /**
     * Filters evacuation sites by enabled disaster types. Example: with only the tsunami and flood
     * sub-options on, the labels are 津波○ and 洪水○, and a node passes if an "additional" entry whose
     * title starts with 災害種別 has a description containing either label. With no sub-option on, the
     * list is empty and every node with additional entries fails.
     */
    private boolean canAdEvacuationSite(JSONWrapper node, JSONWrapper options) {
        // Nodes without any additional entries cannot be filtered by disaster type, so they fall
        // back to the plain coordinate-and-title check.
        if (node.getArray("additional", null) == null || node.getArray("additional", new JSONArray()).length() < 1) {
            return canAddOptionableShelter(node);
        }

        // ----------------------------------------------------

        List<String> disasterList = new ArrayList<>();

        // ----------------------------------------------------

        for (JSONWrapper option : options) {
            if (!option.getBool("on", false)) {
                continue;
            }

            // ----------------------------------------------------

            if (option.getStr("type", "").equals("marker_evacuation_site_option_earthquake")) {
                // Each enabled sub-option type adds the label, ending in ○, that is searched for
                // in the node's disaster-type description.
                disasterList.add("地震○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_tsunami")) {
                disasterList.add("津波○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_flood")) {
                disasterList.add("洪水○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_inundation")) {
                disasterList.add("内水氾濫○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_landslide")) {
                disasterList.add("土砂災害○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_storm_surge")) {
                disasterList.add("高潮○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_fire")) {
                disasterList.add("火災○");
            }
            if (option.getStr("type", "").equals("marker_evacuation_site_option_volcano")) {
                disasterList.add("火山噴火○");
            }
        } // for

        // ----------------------------------------------------

        if (disasterList.size() == 8) {
            // With all eight sub-options on, no filtering is needed, so only the plain check
            // applies. A node that passes the label search below, however, skips the coordinate
            // and title check.
            return canAddOptionableShelter(node);
        }

        // ----------------------------------------------------

        boolean canAdd = false;

        if (node.getArray("additional", new JSONArray()).length() >= 1) {
            for (JSONWrapper additional : node.getArray("additional", new JSONArray())) {
                // Only entries whose title starts with 災害種別 and that have a description are
                // searched.
                if (additional.getStr("title", null) == null || !additional.getStr("title", "").startsWith("災害種別")) {
                    continue;
                }

                if (additional.getStr("description", null) == null) {
                    continue;
                }
                String description = additional.getStr("description", "");

                for (String disaster : disasterList) {
                    // One matching label is enough, and the break stops the label loop for this
                    // entry.
                    if (description.indexOf(disaster) != -1) {
                        canAdd = true;
                        break;
                    }
                } // for
            } // for
        }

        // ----------------------------------------------------

        return canAdd;
    }

    /**
     * Opened shelters are shown only when the option with id 9999 is on. If several entries carry
     * that id, the last one decides.
     */
    private boolean canAddOpenedShelter(JSONWrapper node, JSONWrapper markerOptions) {
        if (node.getInt("availability_status_code", null) == null) {
            return false;
        }

        // ----------------------------------------------------

        boolean isOn = false;
        for (JSONWrapper option : markerOptions) {
            if (9999 != option.getInt("id", null)) {
                continue;
            }
            isOn = option.getBool("on", false);
        }

        return isOn;
    }

    /**
     * Uses the same id 9998 check as addMonument, and additionally requires a properties object
     * with a 碑名 entry.
     */
    private boolean canAddMonument(JSONWrapper node, JSONWrapper markerOptions) {
        if (node.getObject("properties", null) == null || node.getObject("properties").getStr("碑名", null) == null) {
            return false;
        }

        // ----------------------------------------------------

        boolean isOn = false;
        for (JSONWrapper option : markerOptions) {
            if (9998 != option.getInt("id", null)) {
                continue;
            }
            isOn = option.getBool("on", false);
        }

        return isOn;
    }

    /**
     * Gathers opened, optionable (including AED) and civil-protection markers, but not monuments.
     */
    private List<Marker> getAllMarkers() {
        List<Marker> markers = new ArrayList<>();

        markers.addAll(opendShelterMarkers.keySet());
        markers.addAll(optionableShelterMarkers.keySet());
        markers.addAll(civilProtectionShelterMarkers.keySet());

        return markers;
    }

    /**
     * Finds the marker drawn for a node by comparing serialized JSON text, so a node matches only
     * when its text is identical, key order included. The opened-shelter map is searched before
     * the optionable one. Returns null when neither holds the node.
     */
    private Marker getMarker(JSONWrapper shelter) {
        Marker result = null;

        // ----------------------------------------------------

        for (Marker marker : opendShelterMarkers.keySet()) {
            JSONWrapper node = opendShelterMarkers.get(marker);
            if (node == null) {
                continue;
            }

            // ----------------------------------------------------

            if (node.asObject().toString().equals(shelter.asObject().toString())) {
                result = marker;
                break;
            }
        } // for

        // ----------------------------------------------------

        if (result != null) {
            return result;
        }
        for (Marker marker : optionableShelterMarkers.keySet()) {
            JSONWrapper node = optionableShelterMarkers.get(marker);
            if (node == null) {
                continue;
            }

            // ----------------------------------------------------

            if (node.asObject().toString().equals(shelter.asObject().toString())) {
                result = marker;
                break;
            }
        } // for

        return result;
    }

    /**
     * Checks the marker maps in a fixed order (opened, optionable including AED, civil protection,
     * monument) and opens the first matching callout. A marker found in none of them shows
     * nothing.
     */
    private void presentCallout(Marker marker) {
        JSONWrapper opendShelterNode = getOpendShelterNode(marker);
        if (opendShelterNode != null) {
            presentOpendShelterCallout(marker, opendShelterNode);
            return;
        }

        // ----------------------------------------------------

        JSONWrapper optionableShelterNode = getOptionableShelterNode(marker);
        if (optionableShelterNode != null) {
            presentOptionableShelterCallout(marker, optionableShelterNode);
            return;
        }

        // ----------------------------------------------------

        JSONWrapper civilProtectionShelterNode = getCivilProtectionShelterNode(marker);
        if (civilProtectionShelterNode != null) {
            presentCivilProtectionShelterCallout(marker, civilProtectionShelterNode);
            return;
        }

        // ----------------------------------------------------

        JSONWrapper monumentNode = getMonumentNode(marker);
        if (monumentNode != null) {
            presentMonumentCallout(marker, monumentNode);
        }
    }

    /**
     * Closes the other callouts first. If an opened-shelter callout was showing, the tap only
     * closes it. Otherwise the tapped marker's callout opens.
     */
    private GoogleMap.OnMarkerClickListener getMarkerClickListener() {
        return (marker) -> {

            // ----------------------------------------------------

            removeOptinableShelterCalloutIfNeeded();
            removeCivilProtectionShelterCalloutIfNeeded();
            removeMonumentCalloutIfNeeded();

            if (removeOpenedShelterCalloutIfNeeded()) {
                return true;
            }

            // ----------------------------------------------------

            presentCallout(marker);

            // Returning true consumes the click, so the map's default info window and camera move
            // do not happen.
            return true;
        };
    }

    /**
     * Only gesture-started moves close the callouts, hide the labels and alert row, show the bulls
     * eye and current-location button, and retarget risk info at the camera centre. Moves started
     * by the API or by animations leave them alone.
     */
    private GoogleMap.OnCameraMoveStartedListener getCameraMoveStartedListener() {
        return (reason) -> {
            if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                return;
            }

            // ----------------------------------------------------

            removeOpenedShelterCalloutIfNeeded();
            removeOptinableShelterCalloutIfNeeded();
            removeCivilProtectionShelterCalloutIfNeeded();
            removeMonumentCalloutIfNeeded();
            removeElevationLabel();
            removeDisasterAlertViews();

            // ----------------------------------------------------

            view.findViewById(R.id.bulls_eye).setVisibility(View.VISIBLE);
            view.findViewById(R.id.my_home_move_current_position).setVisibility(View.VISIBLE);

            MapDataSource.getInstance().setRiskIntoCoordinate(map.getCameraPosition().target);
            MapDataSource.getInstance().setRiskIntoTitle(getString(R.string.title_for_risk_info_map_location));
        };
    }

    /**
     * Linear scan using Marker.equals. It returns the same node as a direct map lookup, or null
     * when the marker belongs to another layer.
     */
    private JSONWrapper getOpendShelterNode(Marker marker) {
        JSONWrapper result = null;

        for (Marker key : opendShelterMarkers.keySet()) {
            if (key.equals(marker)) {
                result = opendShelterMarkers.get(key);
                break;
            }
        } // for

        return result;
    }

    /**
     * Closes the side views, pans to the marker and builds the callout only when the pan finishes.
     * A cancelled animation, for example by a new gesture or camera move, leaves no callout. In AR
     * mode the compass is retargeted at this shelter.
     */
    private void presentOpendShelterCallout(Marker marker, JSONWrapper node) {
        removeDisasterAlertViews();
        removeElevationLabel();

        // ----------------------------------------------------

        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, node);
        }

        LatLng coordinate = marker.getPosition();
        CameraUpdate update = CameraUpdateFactory.newLatLng(coordinate);

        map.animateCamera(update, getResources().getInteger(R.integer.animation_duration_long), new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
                // Hidden while a callout is shown. The gesture and camera-move listeners make them
                // visible again.
                view.findViewById(R.id.bulls_eye).setVisibility(View.GONE);
                view.findViewById(R.id.my_home_move_current_position).setVisibility(View.GONE);

                // ----------------------------------------------------

                ViewMarkerOpenedShelterCalloutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_opened_shelter_callout, (FrameLayout) view, false);
                // Inflated without attaching, and added to the fragment's FrameLayout in
                // updateOpenedShelterCallout.
                binding.setStyleManager(StyleManager.getInstance());
                opendShelterCallout = binding.getRoot();

                // ----------------------------------------------------

                updateOpenedShelterCallout(node);
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Adds the full-size callout to the fragment layout and fills its list with a new adapter for
     * the node. After the first layout pass, it pans the map so the marker sits clear of the
     * callout.
     */
    private void updateOpenedShelterCallout(JSONWrapper node) {
        if (opendShelterCallout == null) {
            return;
        }

        // ----------------------------------------------------

        FrameLayout.LayoutParams fragmentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The small style margin is kept free at the bottom of the full-screen callout.
        fragmentLayoutParams.bottomMargin = (int) StyleManager.getInstance().getMarginS();
        ((FrameLayout) view).addView(opendShelterCallout, fragmentLayoutParams);

        LinearLayout layout = opendShelterCallout.findViewById(R.id.list_layout);

        // ----------------------------------------------------

        MeasuredListView listView = opendShelterCallout.findViewWithTag(MAP_OPENED_SHELTER_CALLOUT_LIST_VIEW_TAG);
        // Removes the list from any earlier fill of this callout, so it never holds two lists.
        if (listView != null) {
            layout.removeView(listView);
        }
        MapOpenedShelterCalloutAdapter adapter = new MapOpenedShelterCalloutAdapter(this, node);

        // ----------------------------------------------------

        listView = new MeasuredListView(requireContext());

        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_transparent, null)));
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(MAP_OPENED_SHELTER_CALLOUT_LIST_VIEW_TAG);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);

        // The list height starts from the adapter's estimate. Cells later report their measured
        // heights through onPreBind to correct it.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adapter.estimateHeight()));
        layout.requestLayout();

        // ----------------------------------------------------

        LinearLayout callout = opendShelterCallout.findViewById(R.id.callout_layout);
        callout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the pan below runs once per fill and not on every
                // later layout.
                callout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // ----------------------------------------------------

                Point targetPoint = map.getProjection().toScreenLocation(map.getCameraPosition().target);
                Point point = new Point();
                point.x = view.getMeasuredWidth() / 2;
                // Moves the camera target down on screen by half of (view width − callout height).
                // Example: a width of 1080 px and a callout of 600 px shift the target 240 px
                // down, which slides the marker up by the same amount.
                point.y = targetPoint.y + (view.getMeasuredWidth() - callout.getMeasuredHeight()) / 2;

                LatLng targetCoordinate = map.getProjection().fromScreenLocation(point);
                CameraUpdate update = CameraUpdateFactory.newLatLng(targetCoordinate);
                map.animateCamera(update, getResources().getInteger(R.integer.animation_duration_long), null);
            }
        });

        // ----------------------------------------------------

        opendShelterCallout.findViewById(R.id.close_button).setOnClickListener((v) -> {
            removeOpenedShelterCalloutIfNeeded();
        });

        // Tapping the card closes it before asking the host to show the shelter's detail.
        callout.setOnClickListener((v) -> {
            removeOpenedShelterCalloutIfNeeded();

            listener.onDispatchEvent(WillPresentOpenedShelterDetail, node);
        });
    }

    /**
     * Returns whether a callout was actually removed, which lets the marker-click listener turn a
     * tap into a plain close. In AR mode it clears the compass target even when nothing was shown.
     */
    private boolean  removeOpenedShelterCalloutIfNeeded() {
        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, null);
        }

        FrameLayout fragmentLayout = (FrameLayout) view;

        boolean removed = false;
        if (opendShelterCallout != null) {
            fragmentLayout.removeView(opendShelterCallout);
            opendShelterCallout = null;

            removed = true;
        }

        return removed;
    }

    private JSONWrapper getOptionableShelterNode(Marker marker) {
        JSONWrapper result = null;

        for (Marker key : optionableShelterMarkers.keySet()) {
            if (key.equals(marker)) {
                result = optionableShelterMarkers.get(key);
                break;
            }
        } // for

        return result;
    }

    /**
     * Same flow as the opened-shelter callout: close the side views, pan to the marker, then
     * inflate once the pan ends. The card is small and anchored above the marker, and tapping it
     * asks the host for the shelter's detail.
     */
    private void presentOptionableShelterCallout(Marker marker, JSONWrapper node) {
        removeDisasterAlertViews();
        removeElevationLabel();

        // ----------------------------------------------------

        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, node);
        }

        // ----------------------------------------------------

        LatLng coordinate = marker.getPosition();
        CameraUpdate update = CameraUpdateFactory.newLatLng(coordinate);

        map.animateCamera(update, getResources().getInteger(R.integer.animation_duration_long), new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
                view.findViewById(R.id.bulls_eye).setVisibility(View.GONE);
                view.findViewById(R.id.my_home_move_current_position).setVisibility(View.GONE);

                // ----------------------------------------------------

                ViewMarkerOptionableShelterCalloutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_optionable_shelter_callout, (FrameLayout) view, false);
                binding.setStyleManager(StyleManager.getInstance());
                optionableShelterCallout = binding.getRoot();

                // ----------------------------------------------------

                optionableShelterCallout.setOnClickListener((v) -> {
                    listener.onDispatchEvent(WillPresentOptionableShelterDetail, node);
                });

                // ----------------------------------------------------

                updateOptionableShelterCallout(marker, node);
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fills the title and subtitle, then places the card above the marker. The description is
     * hidden when MapDataSource gives no subtitle.
     */
    private void updateOptionableShelterCallout(Marker marker, JSONWrapper node) {
        if (optionableShelterCallout == null) {
            return;
        }

        // ----------------------------------------------------

        if (node.getStr("title", null) != null) {
            ((TextView) optionableShelterCallout.findViewById(R.id.title)).setText(node.getStr("title"));
        }

        String description = MapDataSource.getOptionableShelterSubtitle(requireContext(), node);
        if (description != null) {
            ((TextView) optionableShelterCallout.findViewById(R.id.description)).setText(description);
        }
        else {
            ((TextView) optionableShelterCallout.findViewById(R.id.description)).setVisibility(View.GONE);
        }

        // ----------------------------------------------------

        FrameLayout fragmentLayout = (FrameLayout) view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Added far above the screen with wrap-content size, so it can be measured in a layout
        // pass without first appearing at the top edge.
        layoutParams.topMargin = -9999;
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;

        optionableShelterCallout.setLayoutParams(layoutParams);

        fragmentLayout.addView(optionableShelterCallout);

        // The marker's screen point is read now, after the pan has finished, so it matches where
        // the marker is drawn.
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap bitmap = getOptionableShelterMarkerIcon(node);

        optionableShelterCallout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                optionableShelterCallout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // ----------------------------------------------------

                int width = optionableShelterCallout.getMeasuredWidth();
                int height = optionableShelterCallout.getMeasuredHeight();

                // Centres the card on the marker and lifts it above the icon. Example: a marker at
                // (540, 900), a 400 × 200 card and a 96 px icon give leftMargin 340 and topMargin
                // 604.
                layoutParams.leftMargin = point.x - width / 2;
                layoutParams.topMargin = point.y - height - (bitmap != null ? bitmap.getHeight() : 0);

                optionableShelterCallout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Removes the optionable callout if present. In AR mode it clears the compass target either
     * way.
     */
    private void removeOptinableShelterCalloutIfNeeded() {
        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, null);
        }

        FrameLayout fragmentLayout = (FrameLayout) view;

        if (optionableShelterCallout != null) {
            fragmentLayout.removeView(optionableShelterCallout);
            optionableShelterCallout = null;
        }
    }

    private JSONWrapper getCivilProtectionShelterNode(Marker marker) {
        JSONWrapper result = null;

        for (Marker key : civilProtectionShelterMarkers.keySet()) {
            if (key.equals(marker)) {
                result = civilProtectionShelterMarkers.get(key);
                break;
            }
        } // for

        return result;
    }

    /**
     * Same flow as the optionable callout, but the card's tap asks for the civil-protection
     * detail.
     */
    private void presentCivilProtectionShelterCallout(Marker marker, JSONWrapper node) {
        removeDisasterAlertViews();
        removeElevationLabel();

        // ----------------------------------------------------

        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, node);
        }

        // ----------------------------------------------------

        LatLng coordinate = marker.getPosition();
        CameraUpdate update = CameraUpdateFactory.newLatLng(coordinate);

        map.animateCamera(update, getResources().getInteger(R.integer.animation_duration_long), new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
                view.findViewById(R.id.bulls_eye).setVisibility(View.GONE);
                view.findViewById(R.id.my_home_move_current_position).setVisibility(View.GONE);

                // ----------------------------------------------------

                ViewMarkerCivilProtectionShelterCalloutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_civil_protection_shelter_callout, (FrameLayout) view, false);
                binding.setStyleManager(StyleManager.getInstance());
                civilProtectionShelterCallout = binding.getRoot();

                // ----------------------------------------------------

                civilProtectionShelterCallout.setOnClickListener((v) -> {
                    listener.onDispatchEvent(WillPresentCivilProtectionShelterDetail, node);
                });

                // ----------------------------------------------------

                updateCivilProtectionShelterCallout(marker, node);
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same placement as the optionable card, but the subtitle comes from MapDataSource's
     * civil-protection subtitle.
     */
    private void updateCivilProtectionShelterCallout(Marker marker, JSONWrapper node) {
        if (civilProtectionShelterCallout == null) {
            return;
        }

        // ----------------------------------------------------

        if (node.getStr("title", null) != null) {
            ((TextView) civilProtectionShelterCallout.findViewById(R.id.title)).setText(node.getStr("title"));
        }

        String description = MapDataSource.getCivilProtectionShelterSubtitle(requireContext(), node);
        if (description != null) {
            ((TextView) civilProtectionShelterCallout.findViewById(R.id.description)).setText(description);
        }
        else {
            ((TextView) civilProtectionShelterCallout.findViewById(R.id.description)).setVisibility(View.GONE);
        }

        // ----------------------------------------------------

        FrameLayout fragmentLayout = (FrameLayout) view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = -9999;
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;

        civilProtectionShelterCallout.setLayoutParams(layoutParams);

        fragmentLayout.addView(civilProtectionShelterCallout);

        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        // The icon height used for the offset comes from the same drawable rules used when the
        // marker was drawn.
        Bitmap bitmap = getOptionableShelterMarkerIcon(node);

        civilProtectionShelterCallout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                civilProtectionShelterCallout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // ----------------------------------------------------

                int width = civilProtectionShelterCallout.getMeasuredWidth();
                int height = civilProtectionShelterCallout.getMeasuredHeight();

                layoutParams.leftMargin = point.x - width / 2;
                layoutParams.topMargin = point.y - height - (bitmap != null ? bitmap.getHeight() : 0);

                civilProtectionShelterCallout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Removes the civil-protection callout if present. In AR mode it clears the compass target
     * either way.
     */
    private void removeCivilProtectionShelterCalloutIfNeeded() {
        if (mode.equals(AR)) {
            listener.onDispatchEvent(WillUpdateCompassTarget, null);
        }

        FrameLayout fragmentLayout = (FrameLayout) view;

        if (civilProtectionShelterCallout != null) {
            fragmentLayout.removeView(civilProtectionShelterCallout);
            civilProtectionShelterCallout = null;
        }
    }

    private JSONWrapper getMonumentNode(Marker marker) {
        JSONWrapper result = null;

        for (Marker key : monumentMarkers.keySet()) {
            if (key.equals(marker)) {
                result = monumentMarkers.get(key);
                break;
            }
        } // for

        return result;
    }

    /**
     * Same flow as the shelter callouts, but the monument card's tap asks for the monument detail
     * and no compass target is sent.
     */
    private void presentMonumentCallout(Marker marker, JSONWrapper node) {
        removeDisasterAlertViews();
        removeElevationLabel();

        // ----------------------------------------------------

        if (mode.equals(AR)) {
        }

        // ----------------------------------------------------

        LatLng coordinate = marker.getPosition();
        CameraUpdate update = CameraUpdateFactory.newLatLng(coordinate);

        map.animateCamera(update, getResources().getInteger(R.integer.animation_duration_long), new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
                view.findViewById(R.id.bulls_eye).setVisibility(View.GONE);
                view.findViewById(R.id.my_home_move_current_position).setVisibility(View.GONE);

                // ----------------------------------------------------

                ViewMarkerMonumentCalloutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_monument_callout, (FrameLayout) view, false);
                binding.setStyleManager(StyleManager.getInstance());
                monumentCallout = binding.getRoot();

                // ----------------------------------------------------

                monumentCallout.setOnClickListener((v) -> {
                    listener.onDispatchEvent(WillPresentMonumentDetail, node);
                });

                // ----------------------------------------------------

                updateMonumentCallout(marker, node);
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fills the card from the feature's properties, 碑名 as the title and 災害名 as the description,
     * then places it above the marker the same way as the shelter cards.
     */
    private void updateMonumentCallout(Marker marker, JSONWrapper node) {
        if (monumentCallout == null) {
            return;
        }

        // ----------------------------------------------------

        String title = node.getObject("properties", null) != null || node.getObject("properties").getStr("碑名", null) != null ? node.getObject("properties").getStr("碑名") : "";
        ((TextView) monumentCallout.findViewById(R.id.title)).setText(title);

        // ----------------------------------------------------

        String description = node.getObject("properties", null) != null || node.getObject("properties").getStr("災害名", null) != null ? node.getObject("properties").getStr("災害名") : "";
        ((TextView) monumentCallout.findViewById(R.id.description)).setText(description);

        // ----------------------------------------------------

        FrameLayout fragmentLayout = (FrameLayout) view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = -9999;
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;

        monumentCallout.setLayoutParams(layoutParams);

        fragmentLayout.addView(monumentCallout);

        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap bitmap = getOptionableShelterMarkerIcon(node);

        monumentCallout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                monumentCallout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // ----------------------------------------------------

                int width = monumentCallout.getMeasuredWidth();
                int height = monumentCallout.getMeasuredHeight();

                layoutParams.leftMargin = point.x - width / 2;
                layoutParams.topMargin = point.y - height - (bitmap != null ? bitmap.getHeight() : 0);

                monumentCallout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Removes the monument callout if present. No compass event is sent.
     */
    private void removeMonumentCalloutIfNeeded() {
        if (mode.equals(AR)) {
        }

        FrameLayout fragmentLayout = (FrameLayout) view;

        if (monumentCallout != null) {
            fragmentLayout.removeView(monumentCallout);
            monumentCallout = null;
        }
    }

    /**
     * Shows the elevation from the cached or WebAPI data. The label is hidden when there is no
     * data or no elevation value. The text uses the map-centre template after the map has moved,
     * and the current-location template otherwise.
     */
    private void updateElevationLabel() {
        if (view == null || isEdgeInfoDisabled) {
            return;
        }

        if (elevationDataSource == null) {
            elevationDataSource = WebAPI.getInstance().getElevationDataSource();
        }
        if (elevationDataSource == null || elevationDataSource.getDouble("elevation", null) == null) {
            ((TextView) view.findViewById(R.id.elevation_label)).setVisibility(View.GONE);
            return;
        }

        // ----------------------------------------------------

        String currentLocationTemplate = getString(R.string.template_for_elevation_of_current_location);
        String mapCenterTemplate = getString(R.string.template_for_elevation_of_map_center);

        String template = currentLocationTemplate;
        if (isMapMoved) {
            template = mapCenterTemplate;
        }
        // Locale.US keeps the number formatting the same whatever the device locale.
        String text = String.format(Locale.US, template, elevationDataSource.getDouble("elevation"));

        ((TextView) view.findViewById(R.id.elevation_label)).setText(text);

        // ----------------------------------------------------

        ((TextView) view.findViewById(R.id.elevation_label)).setVisibility(View.VISIBLE);
    }

    /**
     * Assumes view is set, since there is no null check here.
     */
    private void removeElevationLabel() {
        ((TextView) view.findViewById(R.id.elevation_label)).setVisibility(View.GONE);
    }

    /**
     * Shows the alert row with up to two buttons, for the "commons" and "jmx" entries of the alert
     * data. An entry that is absent shows its spacer instead of a button.
     */
    private void updateDeisasterAlertView() {
        if (view == null || isEdgeInfoDisabled) {
            return;
        }

        if (disasterAlertDataSource == null) {
            disasterAlertDataSource = WebAPI.getInstance().getMapAlertDataSource();
        }
        if (disasterAlertDataSource == null) {
            return;
        }
        // An alert object without any keys hides the row and stops here.
        if (removeDisasterAlertViewsIfNeeded()) {
            return;
        }

        ((LinearLayout) view.findViewById(R.id.disaster_alert_layout)).setVisibility(View.VISIBLE);

        // ----------------------------------------------------

        if (disasterAlertDataSource.getObject("commons", null) == null) {
            // The spacer takes the missing button's place, so the other button keeps its position.
            view.findViewById(R.id.disaster_alert_commons_button).setVisibility(View.GONE);
            view.findViewById(R.id.disaster_alert_commons_spacer).setVisibility(View.VISIBLE);
        }
        else {
            view.findViewById(R.id.disaster_alert_commons_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.disaster_alert_commons_spacer).setVisibility(View.GONE);

            setupDisasterAlertButton("commons", R.id.disaster_alert_commons_button);
        }

        // ----------------------------------------------------

        if (disasterAlertDataSource.getObject("jmx", null) == null) {
            view.findViewById(R.id.disaster_alert_jmx_button).setVisibility(View.GONE);
            view.findViewById(R.id.disaster_alert_jmx_spacer).setVisibility(View.VISIBLE);
        }
        else {
            view.findViewById(R.id.disaster_alert_jmx_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.disaster_alert_jmx_spacer).setVisibility(View.GONE);

            setupDisasterAlertButton("jmx", R.id.disaster_alert_jmx_button);
        }
    }

    /**
     * Styles one alert button from its entry: title, and foreground and background colours as hex
     * strings without "#". An entry missing any of the three leaves the button as it was. A tap
     * sends the entry's "alert" object to the host, and does nothing if that object is absent.
     */
    private void setupDisasterAlertButton(String key, int res) {
        JSONWrapper dataSource = disasterAlertDataSource.getObject(key, null);
        if (dataSource == null || dataSource.getStr("title", null) == null || dataSource.getStr("foreground", null) == null || dataSource.getStr("background", null) == null) {
            return;
        }

        // ----------------------------------------------------

        int titleColor = StyleManager.getColorFromRGB("#" + dataSource.getStr("foreground"));

        // ----------------------------------------------------

        Bitmap cHevronSmallRightEnabledIcon = Util.getBitmapFromVectorDrawableName(requireContext(), "ic_chevron_small_right_enabled", titleColor);

        // ----------------------------------------------------

        int backgroundColor = StyleManager.getColorFromRGB("#" + dataSource.getStr("background"));

        // The same background colour is mapped to every state, so pressing or disabling the button
        // does not change its colour.
        int[] colors = new int[] { backgroundColor, backgroundColor, backgroundColor };
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled },
                new int[] { -android.R.attr.state_enabled },
                new int[] { android.R.attr.state_pressed }
        };

        ColorStateList stateList = new ColorStateList(states, colors);

        // ----------------------------------------------------

        GradientDrawable drawable = new GradientDrawable();
        // The drawable supplies only the corner radius, and its colour comes from the tint list.
        drawable.setCornerRadius((int) StyleManager.getInstance().getCornerRadiusM());

        // ----------------------------------------------------

        Button button = view.findViewById(res);
        // The title is a key resolved to text by Util.getStringFromUppercasedKey, not shown as is.
        button.setText(Util.getStringFromUppercasedKey(requireContext(), dataSource.getStr("title")));
        button.setTextColor(titleColor);

        Resources resources = getResources();
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(resources, cHevronSmallRightEnabledIcon), null);
        // The tint list is set before the background, and View applies the stored background tint
        // to a drawable set later, so the rounded drawable takes the background colour.
        button.setBackgroundTintList(stateList);
        button.setBackground(drawable);
        button.setOnClickListener((v) -> {
            if (dataSource.getObject("alert", null) == null) {
                return;
            }
            listener.onDispatchEvent(WillPresentDisasterInfoDetail, dataSource.getObject("alert", null));
        });
    }

    /**
     * Assumes view is set, since there is no null check here.
     */
    private void removeDisasterAlertViews() {
        ((LinearLayout) view.findViewById(R.id.disaster_alert_layout)).setVisibility(View.GONE);
    }

    /**
     * Hides the alert row and returns true when the alert data is an object with no keys. Returns
     * false, leaving the row untouched, when there is no view, no data, or at least one key.
     */
    private boolean removeDisasterAlertViewsIfNeeded() {
        if (view == null) {
            return false;
        }

        if (disasterAlertDataSource == null) {
            disasterAlertDataSource = WebAPI.getInstance().getMapAlertDataSource();
        }
        if (disasterAlertDataSource != null) {
            JSONArray names = disasterAlertDataSource.asObject().names();
            if (names == null || names.length() < 1) {
                ((LinearLayout) view.findViewById(R.id.disaster_alert_layout)).setVisibility(View.GONE);

                return true;
            }
        }

        return false;
    }

    /**
     * Searches around the device location, showing the busy indicator until WebAPI calls back. The
     * callback replaces every data source and resets the touch and move flags. It then refreshes
     * the label, the alert row, the markers and the controls.
     */
    public void searchAgainFromCurrentLocation() {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        indicatorListener.onDispatchEvent(WillPresentIndicator);

        // ----------------------------------------------------

        LatLng coordinate = DeviceLocation.getInstance().getLatLng();

        // The callback's parameters shadow the fields of the same names, which is why each
        // assignment below uses this.
        WebAPI.getInstance().fetchMapSearchAgain(coordinate, (elevationDataSource, disasterAlertDataSource, openedShelterDataSource, AEDDataSource, optionableShelterDataSource, civilProtectionShelterDataSource, exception) -> {
            indicatorListener.onDispatchEvent(WillHideIndicator);

            // ----------------------------------------------------

            this.elevationDataSource = elevationDataSource;
            this.disasterAlertDataSource = disasterAlertDataSource;

            // ----------------------------------------------------

            this.openedShelterDataSource = openedShelterDataSource;
            this.optionableShelterDataSource = optionableShelterDataSource;
            this.civilProtectionShelterDataSource = civilProtectionShelterDataSource;

            this.AEDDataSource = AEDDataSource;

            // ----------------------------------------------------

            isMapMoved = false;
            // With isMapMoved false, the elevation label uses the current-location template again.
            isMapTouched = false;

            lastPresentedCoordinate = DeviceLocation.getInstance().getLatLng();

            // ----------------------------------------------------

            view.findViewById(R.id.bulls_eye).setVisibility(View.GONE);
            // The bulls eye and current-location button are hidden because the map is back on the
            // device location.
            view.findViewById(R.id.my_home_move_current_position).setVisibility(View.GONE);

            MapDataSource.getInstance().setRiskIntoCoordinate(coordinate);
            MapDataSource.getInstance().setRiskIntoTitle(getString(R.string.title_for_risk_info_user_location));

            // ----------------------------------------------------

            updateElevationLabel();
            updateDeisasterAlertView();
            // Resending the options makes the observer redraw the markers from the sources just
            // assigned.
            updateMapMarkerOptions();
            updateMapControls();
        });
    }

    /**
     * Same as searchAgainFromCurrentLocation, but it searches around the camera target and keeps
     * isMapMoved true, so the label uses the map-centre template. The bulls eye and
     * current-location button are left as they were.
     */
    public void searchAgainFromMapCenter() {
        if (map == null) {
            return;
        }

        // ----------------------------------------------------

        indicatorListener.onDispatchEvent(WillPresentIndicator);

        // ----------------------------------------------------

        LatLng coordinate = map.getCameraPosition().target;

        WebAPI.getInstance().fetchMapSearchAgain(coordinate, (elevationDataSource, disasterAlertDataSource, openedShelterDataSource, AEDDataSource, optionableShelterDataSource, civilProtectionShelterDataSource, exception) -> {
            indicatorListener.onDispatchEvent(WillHideIndicator);

            // ----------------------------------------------------

            this.elevationDataSource = elevationDataSource;
            this.disasterAlertDataSource = disasterAlertDataSource;

            // ----------------------------------------------------

            this.openedShelterDataSource = openedShelterDataSource;
            this.optionableShelterDataSource = optionableShelterDataSource;
            this.civilProtectionShelterDataSource = civilProtectionShelterDataSource;

            this.AEDDataSource = AEDDataSource;

            // ----------------------------------------------------

            isMapMoved = true;
            isMapTouched = false;

            // Later redraws and camera fits centre on the searched point rather than the device.
            lastPresentedCoordinate = coordinate;

            // ----------------------------------------------------

            updateElevationLabel();
            updateDeisasterAlertView();
            updateMapMarkerOptions();
            updateMapControls();
        });
    }

    /**
     * Sizes the control so both segments are as wide as the wider one, and installs the listener
     * that switches between the opened-shelter options and the other set.
     */
    private void initializeShelterSegmentedControl() {
        float density = getResources().getDisplayMetrics().density;
        StyleManager.getTextSize(getString(R.string.title_for_shelter_segmented_control_1), StyleManager.getInstance().getFontSize10());

        // ----------------------------------------------------

        shelterSegmentedControl = view.findViewById(R.id.shelter_segmented_control);

        ViewGroup.LayoutParams layoutParams = shelterSegmentedControl.getLayoutParams();
        ((SegmentedButton) view.findViewById(R.id.shelter_segmented_control_button1)).measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so each button reports its natural width.
        int width1 = ((SegmentedButton) view.findViewById(R.id.shelter_segmented_control_button1)).getMeasuredWidth();
        ((SegmentedButton) view.findViewById(R.id.shelter_segmented_control_button2)).measure(0, 0);
        int width2 = ((SegmentedButton) view.findViewById(R.id.shelter_segmented_control_button2)).getMeasuredWidth();

        int width = Math.max(width1, width2);
        // Example: natural widths of 180 and 220 px give a control 440 px wide, so each segment
        // gets 220 px.
        layoutParams.width = width * 2;

        shelterSegmentedControl.setLayoutParams(layoutParams);

        // ----------------------------------------------------

        shelterSegmentedControl.setOnPositionChangedListener((position) -> {
            // Any open callout is closed first, because its marker may disappear with the new
            // options.
            removeOpenedShelterCalloutIfNeeded();
            removeOptinableShelterCalloutIfNeeded();
            removeCivilProtectionShelterCalloutIfNeeded();
            removeMonumentCalloutIfNeeded();

            // Position 0 publishes the opened-shelter options. Any other position publishes the
            // set returned by getTurnedOffAEDAndCivilProtectionAndMonument.
            markerOptions = MapDataSource.getTurnedOffAEDAndCivilProtectionAndMonument(requireContext());
            if (position == 0) {
                markerOptions = MapDataSource.getTurnedOnOpenedShelter(requireContext());
            }

            MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);

            // ----------------------------------------------------

            updateMapControls();

            if (mode.equals(AR)) {
                listener.onDispatchEvent(WillUpdateCompassSegmentedControlPosition);
            }
        });
    }

    /**
     * Syncs the civil-protection toggle and the segmented control with MapDataSource. Returns
     * early until both controls exist. The toggle is disabled at half alpha when switching it
     * would have nothing to show, and the segmented control is visible only while opened shelters
     * are turned on.
     */
    private void updateMapControls() {
        if (civilProtectionButton == null || shelterSegmentedControl == null) {
            return;
        }

        // ----------------------------------------------------

        civilProtectionButton.setOnCheckedChangeListener(null);

        // The listener is detached while setChecked runs, so syncing the toggle to the options
        // neither shows the alert nor publishes options. The listener is reattached right after.
        civilProtectionButton.setChecked(MapDataSource.getInstance().isTurnedOnCivilProtection());

        civilProtectionButton.setOnCheckedChangeListener((b, isOn) -> {
            JSONWrapper markerOptions = MapDataSource.getDefaultMarkerOptions(requireContext());
            if (isOn) {
                JSONWrapper civilProtectionMarkerOptions = MapDataSource.getTurnedOnCivilProtection(requireContext());

                Alert alert = new Alert(getString(R.string.title_for_alert_to_display_civil_protection_shelter), getString(R.string.message_for_alert_to_display_civil_protection_shelter), Alert.Style.Alert);
                alert.addAction(new Alert.Action(getString(R.string.title_for_confirmation), () -> {
                    MapDataSource.getInstance().updateMarkerOptions(civilProtectionMarkerOptions, markerOptionsOwner, markerOptionsObserver);

                    ((AlertListener)requireActivity()).onDispatchEvent(AlertEvent.WillHideAlert, null);
                }));

                ((AlertListener)requireActivity()).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
                return;
            }

            // CIVIL_PROTECTION => OPENED_SHELTER
            if (openedShelterDataSource != null && openedShelterDataSource.length() > 0) {
                markerOptions = MapDataSource.getTurnedOnOpenedShelter(requireContext());
                shelterSegmentedControl.setPosition(0, false);
            }
            MapDataSource.getInstance().updateMarkerOptions(markerOptions, markerOptionsOwner, markerOptionsObserver);
        });

        // ----------------------------------------------------

        float enabledAlpha = 1;
        float disabledAlpha = 0.5f;

        // ----------------------------------------------------

        boolean isEnabled = true;

        if (civilProtectionButton.isChecked()) {
            // While the toggle is on, it stays enabled if there are opened shelters, or if the
            // optionable source passes the civil-protection validity check. Only when both fail is
            // it disabled.
            if ((openedShelterDataSource == null || openedShelterDataSource.length() <= 0) && (optionableShelterDataSource == null || !WebAPI.getInstance().webAPICivilProtectionShelterDataSourceHasValidResults(optionableShelterDataSource))) {
                isEnabled = false;
            }

            civilProtectionButton.setEnabled(isEnabled);
            civilProtectionButton.setAlpha(isEnabled ? enabledAlpha : disabledAlpha);
        }
        else {
            // While the toggle is off, it can only be turned on when the civil-protection source
            // has valid results.
            if (civilProtectionShelterDataSource == null || !WebAPI.getInstance().webAPICivilProtectionShelterDataSourceHasValidResults(civilProtectionShelterDataSource)) {
                isEnabled = false;
            }

            civilProtectionButton.setEnabled(isEnabled);
            civilProtectionButton.setAlpha(isEnabled ? enabledAlpha : disabledAlpha);
        }

        // ----------------------------------------------------

        shelterSegmentedControl.setVisibility(MapDataSource.getInstance().isTurnedOnOpenedShelter() ? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes initializeShelterSegmentedControl has already run.
     */
    public int getSegmentedControlPosition() {
        return shelterSegmentedControl.getPosition();
    }

    /**
     * NORMAL switches to AR, and every other mode switches to NORMAL. Entering AR closes all
     * callouts and the alert row, swaps the layouts, and wires the AR home and map buttons.
     * Leaving it only swaps the layouts back.
     */
    public void toggleMode() {
        Mode mode = NORMAL;
        if (this.mode.equals(NORMAL)) {
            mode = AR;
        }
        this.mode = mode;

        // ----------------------------------------------------

        if (mode.equals(NORMAL)) {
            view.findViewById(R.id.normal_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ar_layout).setVisibility(View.GONE);
        }
        else {
            // Each removal in AR mode also tells the host to clear the compass target.
            removeOpenedShelterCalloutIfNeeded();
            removeOptinableShelterCalloutIfNeeded();
            removeCivilProtectionShelterCalloutIfNeeded();
            removeMonumentCalloutIfNeeded();
            removeDisasterAlertViews();

            view.findViewById(R.id.normal_layout).setVisibility(View.GONE);
            view.findViewById(R.id.ar_layout).setVisibility(View.VISIBLE);

            ((ImageButton) view.findViewById(R.id.my_home_button)).setOnClickListener((v) -> {
                listener.onDispatchEvent(WillPresentMyHome);
            });

            ((ImageButton) view.findViewById(R.id.map_button)).setOnClickListener((v) -> {
                // The map button closes any callouts before asking the host to hide the compass.
                removeOpenedShelterCalloutIfNeeded();
                removeOptinableShelterCalloutIfNeeded();
                removeCivilProtectionShelterCalloutIfNeeded();
                removeMonumentCalloutIfNeeded();

                // ----------------------------------------------------

                listener.onDispatchEvent(WillHideCompass);
            });
        }
    }

    /**
     * One row of the opened-shelter callout list. Its type ("name", "datetime" or "status")
     * decides both the cell layout and the height estimate.
     */
    private static class MapOpenedShelterCalloutItem {
        private String type;
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }

        private String title;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        private String description;
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and formats it with the
         * datetime template as year, month, day, hour and minute. Returns null when parsing fails.
         */
        private static String getDatetimeString(Context context, String datetime) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar calendar = Calendar.getInstance();

            try {
                // date references default time zone
                Date date = sdf.parse(datetime);
                if (date == null) {
                    return null;
                }
                calendar.setTime(date);

                // ----------------------------------------------------

                String format = context.getString(R.string.template_for_datetime);
                // Calendar.MONTH counts from 0, hence the + 1.
                return String.format(Locale.US, format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } catch (ParseException e) {
                Log.e(TAG, "getDatetimeString: ", e);
            }

            // ----------------------------------------------------

            return null;
        }
    }

    /**
     * Adapter for the opened-shelter callout list. It holds one section of up to four rows built
     * from the node, and tracks measured cell heights so the list can be resized to fit.
     */
    private class MapOpenedShelterCalloutAdapter extends PinnedHeaderListAdapter {

        // ----------------------------------------------------

        JSONWrapper node;
        /**
         * Heights of the cells in position order, filled in by onPreBind and passed to
         * MeasuredListView to size the list.
         */
        List<Integer> cellHeightList;

        // ----------------------------------------------------

        public MapOpenedShelterCalloutAdapter(Fragment fragment, JSONWrapper node) {
            super(fragment);

            this.node = node;

            this.cellHeightList = new ArrayList<>();

            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();

            notifyDataSetChanged();
        }

        /**
         * Rebuilds the only section from the node: a name row when "name" exists, then two
         * datetime rows and a status row. The datetime rows show "---" until a value parses. A
         * failed parse stores null, and the cell then keeps its layout text.
         */
        private void generateDataSource() {
            dataSource.clear();

            // ----------------------------------------------------

            List<MapOpenedShelterCalloutItem> items;

            // ----------------------------------------------------

            items = new ArrayList<>();

            // ----------------------------------------------------

            MapOpenedShelterCalloutItem item;

            // ----------------------------------------------------

            if (node.getStr("name", null) != null) {
                item = new MapOpenedShelterCalloutItem();
                item.setType("name");
                item.setTitle(node.getStr("name", ""));

                if (node.getStr("address", null) != null) {
                    item.setDescription(node.getStr("address", ""));
                }

                items.add(item);
            }

            // ----------------------------------------------------

            item = new MapOpenedShelterCalloutItem();
            item.setType("datetime");
            item.setTitle(getString(R.string.title_for_opened_shelter_of_operated_at));
            item.setDescription("---");

            if (node.getStr("operated_at", null) != null) {
                String description = MapOpenedShelterCalloutItem.getDatetimeString(requireContext(), node.getStr("operated_at", null));
                item.setDescription(description);
            }

            items.add(item);

            // ----------------------------------------------------

            item = new MapOpenedShelterCalloutItem();
            item.setType("datetime");
            item.setTitle(getString(R.string.title_for_opened_shelter_of_checked_at));
            item.setDescription("---");

            if (node.getStr("checked_at", null) != null) {
                String description = MapOpenedShelterCalloutItem.getDatetimeString(requireContext(), node.getStr("checked_at", null));
                item.setDescription(description);
            }

            items.add(item);

            // ----------------------------------------------------

            item = new MapOpenedShelterCalloutItem();
            // The status defaults to the _100 text. A code then selects
            // title_for_opened_shelter_<code>, for example "title_for_opened_shelter_3" for code
            // 3.
            item.setType("status");
            item.setTitle(getString(R.string.title_for_opened_shelter_of_status));
            item.setDescription(getString(R.string.title_for_opened_shelter_100));

            if (node.getInt("availability_status_code", null) != null) {
                String statusCode = String.format(Locale.US, "%d", node.getInt("availability_status_code", null));
                String resourceName = String.format(Locale.US, "title_for_opened_shelter_%s", statusCode);
                String packageName = requireContext().getPackageName();
                // getIdentifier returns 0 for an unknown name, and getString(0) throws, so the
                // catch keeps the default text.
                int res = getResources().getIdentifier(resourceName, "string", packageName);

                try {
                    item.setDescription(getString(res));
                } catch (Exception e) {
                    Log.e(TAG, "generateDataSource: ", e);
                }
            }

            items.add(item);

            // ----------------------------------------------------

            dataSource.add(new Pair<>("null", items));
        }

        /**
         * Estimates the list height before any cell is measured. Name rows count two text lines
         * plus four XS margins, every other row one line plus two, and one XS margin is added at
         * the end. Example: a 30 px line and an 8 px margin give 92 + 3 × 46 + 8 = 238 px.
         */
        public int estimateHeight() {
            if (dataSource.size() < 1) {
                return 0;
            }

            // ----------------------------------------------------

            int result = 0;

            // ----------------------------------------------------

            List<MapOpenedShelterCalloutItem> items = (List<MapOpenedShelterCalloutItem>) dataSource.get(0).second;

            // ----------------------------------------------------

            Size characterSize = StyleManager.getBaseCharacterSizeWithFont(StyleManager.getInstance().getFontSize10());
            for (MapOpenedShelterCalloutItem item : items) {
                int height;
                if (item.getType() != null && item.getType().equals("name")) {
                    height = (int) (characterSize.getHeight() * 2 + StyleManager.getInstance().getMarginXS() * 4);
                }
                else {
                    height = (int) (characterSize.getHeight() + StyleManager.getInstance().getMarginXS() * 2);
                }
                result += height;
            } // for

            // ----------------------------------------------------

            result += StyleManager.getInstance().getMarginXS();

            // ----------------------------------------------------

            return result;
        }

        /**
         * Chooses the layout by row type. Every cell opens the shelter detail when tapped.
         */
        @Override
        public View getCellView(int position, View cell, ViewGroup parent) {
            MapOpenedShelterCalloutItem item = (MapOpenedShelterCalloutItem) getItem(position);

            // ----------------------------------------------------

            View result;

            if (item.getType() != null && item.getType().equals("name")) {
                result = getNameCellView(position, cell, parent);
            }
            else {
                result = getInfoCellView(position, cell, parent);
            }

            result.setOnClickListener((v) -> {
                listener.onDispatchEvent(WillPresentOpenedShelterDetail, node);
            });

            // ----------------------------------------------------

            return result;
        }

        /**
         * Measured height of one cell: the larger of the icon and title-plus-description for name
         * cells, the larger of title and description for info cells, plus two XS margins. Returns
         * 0 for any other binding or when a child view is missing.
         */
        private int getCellViewHeight(View cellView) {
            ViewDataBinding binding = DataBindingUtil.getBinding(cellView);

            double largestHeight;

            if (binding instanceof ViewMarkerOpenedShelterCalloutNameCellBinding) {
                View iconView = cellView.findViewById(R.id.icon);
                View titleView = cellView.findViewById(R.id.title);
                View descriptionView = cellView.findViewById(R.id.description);
                if (iconView == null || titleView == null || descriptionView == null) {
                    return 0;
                }

                largestHeight = Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight() + descriptionView.getMeasuredHeight());

                return (int) (largestHeight + StyleManager.getInstance().getMarginXS() * 2);
            }
            else if (binding instanceof ViewMarkerOpenedShelterCalloutInfoCellBinding) {
                View titleView = cellView.findViewById(R.id.title);
                View descriptionView = cellView.findViewById(R.id.description);
                if (titleView == null || descriptionView == null) {
                    return 0;
                }

                largestHeight = Math.max(titleView.getMeasuredHeight(), descriptionView.getMeasuredHeight());

                return (int) (largestHeight + StyleManager.getInstance().getMarginXS() * 2);
            }

            return 0;
        }

        /**
         * Inflates a name-cell binding on every call, and returns its root only when no recycled
         * cell is given. Otherwise it fills the recycled cell and adds a height slot for a
         * position not seen before.
         */
        private View getNameCellView(int position, View cell, ViewGroup parent) {
            MapOpenedShelterCalloutItem item = (MapOpenedShelterCalloutItem) getItem(position);

            // ----------------------------------------------------

            ViewMarkerOpenedShelterCalloutNameCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_opened_shelter_callout_name_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            // ----------------------------------------------------

            binding.addOnRebindCallback(new OnRebindCallback() {
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // record the measured height of this cell and resize the list to fit
                    int index = (int) binding.getRoot().getTag();

                    // Heights are recorded only for positions that already have a slot in
                    // cellHeightList.
                    if (cellHeightList.size() > index) {
                        cellHeightList.set(index, getCellViewHeight(binding.getRoot()));

                        ((MeasuredListView) parent).setHeightBasedOnCellHeightList(cellHeightList);
                    }

                    return super.onPreBind(binding);
                }
            });

            // The tag carries the position so onPreBind knows which slot to update.
            binding.getRoot().setTag(position);

            // ----------------------------------------------------

            View result = cell;
            if (cell == null) {
                result = binding.getRoot();
            }
            else {
                // 扱うリストのアイテム数がすべて同じ場合は位置が最新の物だけ追加されれば良い
                if (cellHeightList.size() - 1 < position) {
                    cellHeightList.add(0);
                }
            }

            // ----------------------------------------------------

            if (item.getTitle() != null) {
                ((TextView) result.findViewById(R.id.title)).setText(item.getTitle());
            }

            if (item.getDescription() != null) {
                ((TextView) result.findViewById(R.id.description)).setText(item.getDescription());
            }

            // ----------------------------------------------------

            return result;
        }

        /**
         * Info-cell counterpart of getNameCellView, with the same binding, height-tracking and
         * recycling behaviour.
         */
        private View getInfoCellView(int position, View cell, ViewGroup parent) {
            MapOpenedShelterCalloutItem item = (MapOpenedShelterCalloutItem) getItem(position);

            // ----------------------------------------------------

            ViewMarkerOpenedShelterCalloutInfoCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_marker_opened_shelter_callout_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            // ----------------------------------------------------

            binding.addOnRebindCallback(new OnRebindCallback() {
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // record the measured height of this cell and resize the list to fit
                    int index = (int) binding.getRoot().getTag();

                    // Heights are recorded only for positions that already have a slot in
                    // cellHeightList.
                    if (cellHeightList.size() > index) {
                        cellHeightList.set(index, getCellViewHeight(binding.getRoot()));

                        ((MeasuredListView) parent).setHeightBasedOnCellHeightList(cellHeightList);
                    }

                    return super.onPreBind(binding);
                }
            });

            binding.getRoot().setTag(position);

            // ----------------------------------------------------

            View result = cell;
            if (cell == null) {
                result = binding.getRoot();
            }
            else {
                // 扱うリストのアイテム数がすべて同じ場合は位置が最新の物だけ追加されれば良い
                if (cellHeightList.size() - 1 < position) {
                    cellHeightList.add(0);
                }
            }

            // ----------------------------------------------------

            if (item.getTitle() != null) {
                ((TextView) result.findViewById(R.id.title)).setText(item.getTitle());
            }

            if (item.getDescription() != null) {
                ((TextView) result.findViewById(R.id.description)).setText(item.getDescription());
            }

            // ----------------------------------------------------

            return result;
        }

    } // class MapOpenedShelterCalloutAdapter


    /**
     * Adds monument markers from GeoJSON features without blocking the main thread. Options are
     * built in the background, each one is added to the map in onProgressUpdate, and the busy
     * indicator is shown for the task's lifetime.
     */
    public class DrawMonumentMarkersTask extends AsyncTask<Void, android.util.Pair<MarkerOptions, JSONWrapper>, Void> {

        private JSONWrapper dataSource;

        public DrawMonumentMarkersTask(JSONWrapper dataSource) {
            super();
            this.dataSource = dataSource;
        }

        /**
         * Runs on the main thread before the background loop starts, and asks the activity to show
         * the busy indicator.
         */
        @Override
        protected void onPreExecute() {
            ((IndicatorListener)requireActivity()).onDispatchEvent(WillPresentIndicator);
        }
        /**
         * Runs off the main thread and only builds MarkerOptions. Map calls are left to
         * onProgressUpdate, which runs on the main thread. Features without at least two
         * coordinates are skipped.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            for (JSONWrapper node : dataSource.getArray("features", new JSONArray())) {
                if (node.getObject("geometry", null) == null || node.getObject("geometry").getArray("coordinates", null) == null || node.getObject("geometry").getArray("coordinates").length() < 2) {
                    continue;
                }
                // Features also need a properties object with 碑名. The coordinate below follows
                // GeoJSON order, [longitude, latitude], so index 1 is the latitude and index 0 the
                // longitude.
                if (node.getObject("properties", null) == null || node.getObject("properties").getStr("碑名", null) == null) {
                    continue;
                }

                // ----------------------------------------------------

                LatLng coordinate = new LatLng(node.getObject("geometry").getArray("coordinates").getDoubleAt(1), node.getObject("geometry").getArray("coordinates").getDoubleAt(0));

                // ----------------------------------------------------

                MarkerOptions options = new MarkerOptions();
                options.position(coordinate);
                // Every monument shares the icon built once in onCreateView.
                options.icon(monumentMarkerIcon);

                // ----------------------------------------------------

                publishProgress(new android.util.Pair<>(options, node));

                // ----------------------------------------------------

                try {
                    // Pauses one millisecond after each published feature before the loop
                    // continues.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Log.e(TAG, "doInBackground: ", e);
                }
            } // for

            return null;
        }

        /**
         * Receives one marker per call. A task that removeMonument has replaced or dropped is
         * ignored, so its markers never reach the new map state.
         */
        @Override
        protected void onProgressUpdate(android.util.Pair<MarkerOptions, JSONWrapper>... pairs) {
            if (drawMonumentMarkersTask != this) {
                return;
            }
            Marker marker = map.addMarker(pairs[0].first);

            monumentMarkers.put(marker, pairs[0].second);
        }

        /**
         * Hides the indicator when the loop ends, even if its updates were being ignored.
         */
        @Override
        protected void onPostExecute(Void unused) {
            ((IndicatorListener)requireActivity()).onDispatchEvent(WillHideIndicator);
        }
    } // class

} // class

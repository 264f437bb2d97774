/*
 * Shows a person's reported locations on a Google map: the notes of the current node are sorted by
 * entry date, joined by a pink polyline, and marked with red markers. The newest drawn marker is
 * titled as the last known location, with its date as the snippet, and the camera is centred on
 * it. Two inputs arrive in either order: the node is loaded from Temporary in onResume, and the
 * map arrives later through onMapReady. Both paths call drawWaypoints, which draws nothing until
 * both exist. When the device location type is Fake or DisasterInfoAreaSetting, a blue circle
 * marks the pretend position and is resized whenever the camera stops moving.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointMapBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFinderWaypointMapFragment extends PersonFinderWaypointBaseFragment implements OnMapReadyCallback {
    private static final String TAG = PersonFinderWaypointMapFragment.class.getSimpleName();

    private FragmentPersonFinderWaypointMapBinding binding;

    /**
     * Person record re-read on every onResume; while it is null, getSortedNotes returns null and
     * no waypoints are drawn.
     */
    private JSONWrapper node;

    private GoogleMap map;
    //安否情報照会目印
    private Polyline polyline;
    /**
     * Markers currently on the map, in sorted note order, so the last element is the newest drawn
     * one: it is the camera centre and the one whose info window opens.
     */
    private List<Marker> markers;
    //仮位置情報ビュー
    private Circle myFakeLocation;

    public PersonFinderWaypointMapFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_waypoint_map, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // Must exist before onResume, because updateState reaches eraseWaypoints, which iterates
        // this list.
        markers = new ArrayList<>();
        view = binding.getRoot();
        //register for the map ready callback.
        final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The callback may fire before or after onResume, so onMapReady also draws.
            mapFragment.getMapAsync(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //input
        if (getArguments() != null) {
            String nodeId = getArguments().getString("node", null);
            // Looked up again on each resume, so returning to the screen picks up the node stored
            // under the current argument id.
            node = Temporary.getObject(requireContext(), nodeId);
        }
        updateState();
    }

    @Override
    public void updateState() {
        // view is assigned in onCreateView; calls that arrive before it are ignored.
        if (view == null) {
            return;
        }
        drawWaypoints();
        //仮の現在地.
        if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
            updateMyFakeLocation();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // The my-location layer is turned on only when both location permissions are granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        //ズーム変更に追従.
        map.setOnCameraIdleListener(() -> {
            // The circle's radius depends on zoom, so it is rebuilt after every camera move or
            // zoom.
            if (DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake) ||
                    DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.DisasterInfoAreaSetting)) {
                updateMyFakeLocation();
            }
        });
        // Covers the case where onResume already ran while map was still null and drew nothing.
        drawWaypoints();
    }

    //安否情報照会目印
    private JSONWrapper getSortedNotes() {
        if (node == null) {
            return null;
        }
        JSONWrapper notes = PersonFinderDetailListFragment.getNotes(node);
        if (notes.length() < 1) {
            return null;
        }
        JSONArray jsonArrayNotes = notes.asArray();
        //sort notes.
        List<JSONObject> jsonValues = new ArrayList<>();
        for (int i = 0; i < notes.length(); i++) {
            JSONObject jsonObject = notes.getObjectAt(i).asObject();
            jsonValues.add(jsonObject);
        }
        // Dates are ordered by plain string comparison, so the order is chronological only while
        // all values share one zero-padded layout, e.g. "2020-01-02…" before "2020-01-10…".
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            private static final String KEY = "pfif:entry_date";

            @Override
            public int compare(JSONObject jsonObject1, JSONObject jsonObject2) {
                String valStr1 = "";
                String valStr2 = "";
                try {
                    valStr1 = (String) jsonObject1.get(KEY);
                    valStr2 = (String) jsonObject2.get(KEY);
                } catch (JSONException e) {
                    Log.e(TAG, "compare: ", e);
                }
                // If a key is missing, get throws and the value not yet read stays "", which sorts
                // before any date.
                return valStr1.compareTo(valStr2);
            }
        });
        JSONArray jsonArraySort = new JSONArray();
        // jsonValues was filled from the same notes, so both loops cover the same count.
        for (int i = 0; i < jsonArrayNotes.length(); i++) {
            jsonArraySort.put(jsonValues.get(i));
        }
        return new JSONWrapper(jsonArraySort);
    }

    /**
     * Clears the overlays of the last draw so that redraws do not stack polylines and markers.
     */
    private void eraseWaypoints() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private void drawWaypoints() {
        eraseWaypoints();
        //Person Finderのノートを日付順に取得.
        JSONWrapper notes = getSortedNotes();
        // Erasing happens before this check, so old waypoints disappear even when there is nothing
        // new to draw.
        if (map == null || notes == null) {
            return;
        }
        List<MarkerOptions> markerOptionsList = new ArrayList<>();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(StyleManager.getInstance().getViewColorPink());
        polylineOptions.width((float) StyleManager.getInstance().getBorderWidthL());
        // 1-based position of the note in sorted order; it is compared with notes.length() to find
        // the last note.
        int i = 0;
        for (JSONWrapper note : notes) {
            i++;
            //Noteのlatlng.
            String latlng = note.getStr("pfif:last_known_location", null);
            Log.e(TAG, "drawWaypoints: " + latlng);
            // A note without a valid coordinate adds neither a polyline point nor a marker.
            if (latlng == null || !Util.isCoordinate(latlng)) {
                continue;
            }
            // Latitude comes first, e.g. "35.68,139.76" gives latitude 35.68 and longitude 139.76.
            List<String> latLngComponents = Util.getCommaSeparatedSafeComponents(latlng);
            if (latLngComponents.size() < 2) {
                continue;
            }
            double latitude = Double.parseDouble(latLngComponents.get(0));
            double longitude = Double.parseDouble(latLngComponents.get(1));
            LatLng latLng = new LatLng(latitude, longitude);
            //draw polyline.
            polylineOptions.add(latLng);
            try {
                String title = getString(R.string.title_safety_last_known_location);
                String subTitle = null;
                // A ParseException thrown here skips only the marker; this note's point was
                // already added to the polyline.
                String dateTime = Util.getJSTFromUTCString(note.getStr("pfif:entry_date")) + "(JST)";
                // i counts every note, including those skipped above, so when the final sorted
                // note is skipped the newest drawn marker is given the snippet form after the loop.
                if (i != notes.length()) {
                    //最後以外の目印は時間をタイトルにする.
                    title = dateTime;
                } else {
                    //最後の目印は時間をスニペットにする.
                    subTitle = dateTime;
                }
                Bitmap flagBitmap = Util.getBitmapFromVectorDrawableName(requireContext(), "ic_marker_generic_red");
                markerOptionsList.add(new MarkerOptions()
                        .position(latLng)
                        .title(title)
                        .snippet(subTitle)
                        .icon(BitmapDescriptorFactory.fromBitmap(flagBitmap)));
            } catch (ParseException e) {
                Log.e(TAG, "drawWaypoints: ", e);
            }
        }
        if (!markerOptionsList.isEmpty()) {
            MarkerOptions lastOption = markerOptionsList.get(markerOptionsList.size() - 1);
            // Only markers built for non-final notes have a null snippet. When the last sorted
            // note was drawn, its marker already has the snippet form and is left unchanged.
            if (lastOption.getSnippet() == null) {
                //最後の目印は時間をスニペットにする.
                lastOption.snippet(lastOption.getTitle()).title(getString(R.string.title_safety_last_known_location));
            }
        }
        // Kept even when it has no points, so the next eraseWaypoints still removes it.
        polyline = map.addPolyline(polylineOptions);
        for (MarkerOptions markerOption : markerOptionsList) {
            Marker marker = map.addMarker(markerOption);
            markers.add(marker);
        }
        updateMapCameraToFitMarkers();
    }

    private void updateMapCameraToFitMarkers() {
        // With no markers the camera is left where it is.
        if (markers.size() == 0) {
            return;
        }
        LatLng centerLatlng = markers.get(markers.size() - 1).getPosition();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker m : markers) {
            //最後の目印を中心に保つために、各目印の正反対の座標も加える。
            builder.include(m.getPosition());
            // Adding each position together with its counterpart about the newest marker makes the
            // bounds cover every marker while staying centred on that marker.
            builder.include(Util.getOppositeCoordinate(centerLatlng, m.getPosition()));
        }
        //マップ表示は動的に変更されるため少し待ってから描写しましょう
        handler.postDelayed(() -> {
            LatLngBounds bounds = builder.build();
            int padding = (int) StyleManager.getInstance().getMarginS();
            // The bounds fit chooses a zoom that shows every marker; the second move recentres
            // exactly on the newest marker at that zoom.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatlng, map.getCameraPosition().zoom));
            // Opens the newest marker's info window, which shows the last-known-location title and
            // its date.
            markers.get(markers.size() - 1).showInfoWindow();
        }, getResources().getInteger(R.integer.animation_duration_long));
    }

    //MARK: 仮位置
    private void updateMyFakeLocation() {
        if (map == null) {
            return;
        }
        // Removing the previous circle keeps at most one on the map.
        if (myFakeLocation != null) {
            myFakeLocation.remove();
            myFakeLocation = null;
        }
        // setMyLocationEnabled needs the location permissions, so the blue dot is hidden only when
        // they are granted; this keeps it from overlapping the circle.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            //現在地の表示をoverlapする為に一旦非表示にする。
            map.setMyLocationEnabled(false);
        }
        LatLng deviceLatlng = DeviceLocation.getInstance().getLatLng();
        // Fake uses the user's stored fake location; DisasterInfoAreaSetting uses DeviceLocation's
        // own coordinate.
        LatLng fakeLatlng = DeviceLocation.getInstance().getType().equals(DeviceLocation.DeviceLocationType.Fake)
                ? new LatLng(UserDefaults.getInstance().getFakeLocation().latitude, UserDefaults.getInstance().getFakeLocation().longitude) : deviceLatlng;
        double centerLatitude = map.getCameraPosition().target.latitude;
        float zoom = map.getCameraPosition().zoom;
        //1ピクセルあたりのメートル数.
        double widthMeter = 1.0 / (1.0 / (Math.cos(centerLatitude * Math.PI / 180.0) * 156543.03392 / Math.pow(2.0, zoom)));
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(fakeLatlng);
        // Seven pixels' worth of metres keeps the dot about the same size on screen; for the
        // example above, the radius is ≈ 33.4 m.
        circleOptions.radius(widthMeter * 7.0);
        // Colours are ARGB: an opaque blue fill and a fully transparent stroke.
        circleOptions.fillColor(0xFF4285F4);
        circleOptions.strokeColor(0x00FFFFFF);
        circleOptions.strokeWidth(2);
        // A zIndex of 1 draws the circle above overlays left at the default zIndex of 0.
        circleOptions.zIndex(1);
        myFakeLocation = map.addCircle(circleOptions);
    }
}

/*
 * Shows the details of one civil-protection shelter as a Street View panorama above a
 * single-section pinned-header list. The shelter comes from a JSON string stored in the fragment
 * arguments under "shelter". On each resume, updateState parses that shelter, recreates the
 * panorama view at the shelter's coordinates, and rebuilds the list. The panorama callback
 * rebuilds the list again once it knows whether imagery exists. The adapter builds rows in a fixed
 * order from optional JSON fields and inflates one layout per row type; its Street View row moves
 * the shared panorama view into itself. Button and row taps go out as CivilProtectionShelterEvent
 * values through the inherited listener, and the compass button first requests camera permission.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterListBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListAEDDistanceCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListDisclosureIndicatorCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListLevelCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListNormalCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListTitleCellBinding;
import jp.minodex.guide.databinding.ViewShelterListCompassAndSafetyEnrollButtonCellBinding;
import jp.minodex.guide.databinding.ViewShelterListGoogleStreetViewCellBinding;
import jp.minodex.guide.databinding.ViewShelterListRouteCellBinding;
import jp.minodex.guide.event.CivilProtectionShelterEvent;
import jp.minodex.guide.event.DeviceMotionEvent;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.shelter.ShelterListItem;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CivilProtectionShelterListFragment extends CivilProtectionShelterBaseFragment {
    private static final String TAG = CivilProtectionShelterListFragment.class.getSimpleName();
    /**
     * Tag that updateList uses to find and replace the list view, which is created in code rather
     * than declared in the layout.
     */
    private static final String LIST_VIEW_TAG = "list_view";
    private FragmentCivilProtectionShelterListBinding binding;
    private CivilProtectionShelterListAdapter adapter;
    /**
     * The single panorama view. updateState recreates it, it is moved between the fragment root
     * and the Street View row, and each lifecycle callback forwards to it once it exists.
     */
    private StreetViewPanoramaView streetView;
    /**
     * Starts as the network online check in updateState and is then overwritten by the panorama
     * change callback; the Street View row reads it to choose between the panorama and a message.
     */
    private boolean isStreetViewAvailable;
    /**
     * Registered in onCreateView, before the fragment starts, because the Activity Result API
     * rejects later registration.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    private final String permissionsForCamera = Manifest.permission.CAMERA;
    /**
     * Listener handed to Util.requestPermission; only the grant path acts, opening the compass the
     * same way the launcher callback does.
     */
    private final Util.PermissionResultListener permissionsListenerForCamera = new Util.PermissionResultListener() {
        @Override
        public void onGranted(String permission) {
            presentCompass();
        }

        @Override
        public void onDenied(String permission) {

        }

        @Override
        public List<String> getDeniedPermisssions() {
            return null;
        }

        @Override
        public List<String> getGrantedPermisssions() {
            return null;
        }
    };

    /**
     * Parsed shelter that updateState and every adapter row read; it is set in onResume and set
     * again in presentCompass.
     */
    private JSONWrapper shelter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_civil_protection_shelter_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // view is an inherited field; updateState uses it as its readiness check, and both
        // updateState and updateList cast it to LinearLayout.
        view = binding.getRoot();
        // A granted camera permission presents the compass; a denial does nothing.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        presentCompass();
                    }
                }
        );
        return view;
    }

    @Override
    public void onResume() {
        // The arguments are re-parsed on every resume; if parsing fails, the error is logged and
        // any previously parsed shelter is kept.
        if (getArguments() != null) {
            String json = getArguments().getString("shelter", null);
            if (json != null) {
                try {
                    shelter = new JSONWrapper(new JSONObject(json));
                } catch (JSONException e) {
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }

        // Called before super.onResume, so the panorama and list are rebuilt before the base class
        // resumes.
        updateState();
        super.onResume();
    }

    @Override
    public void onStart() {
        // StreetViewPanoramaView needs its host to forward lifecycle calls; the field stays null
        // until the first updateState, so each forward is guarded.
        if (streetView != null) {
            streetView.onStart();
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        if (streetView != null) {
            streetView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (streetView != null) {
            streetView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (streetView != null) {
            streetView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the panorama's state is written to the bundle here.
        if (streetView != null) {
            streetView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        if (streetView != null) {
            streetView.onLowMemory();
        }
        super.onLowMemory();
    }


    @Override
    public void updateState() {
        // Returns when onCreateView has not yet set the root view.
        if (view == null) return;

        // Initial guess, used until the panorama callback reports real availability; while offline
        // that callback is never registered, so the value stays false.
        isStreetViewAvailable = DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online);
        // Expects shelter to be parsed already; a missing latitude or longitude falls back to 0.
        LatLng coordinate = new LatLng(shelter.getDouble("latitude", 0d), shelter.getDouble("longitude", 0d));

        // Converts 200 dp to pixels, for example 400 px at density 2.0.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        );
        StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
        // Restricts the panorama lookup to outdoor imagery at the shelter coordinate.
        options.position(coordinate, StreetViewSource.OUTDOOR);
        // The old view is detached and shut down before the new one replaces it, so repeated
        // resumes never leave several panoramas in the root.
        if (streetView != null) {
            removeStreetView();
            streetView.onStop();
            streetView.onDestroy();
        }
        streetView = new StreetViewPanoramaView(requireContext(), options);
        streetView.setLayoutParams(layoutParams);
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
            // Each panorama change sets availability and rebuilds the list, so the Street View row
            // can switch between the panorama and the error message.
            streetView.getStreetViewPanoramaAsync(panorama -> {
                panorama.setOnStreetViewPanoramaChangeListener(location -> {
                    // Imagery counts as available only when a location is reported and it carries
                    // a links array.
                    isStreetViewAvailable = location != null && location.links != null;

                    Log.e(TAG, "Street view is " + (isStreetViewAvailable ? "available" : "unavailable") + ".");

                    updateList();
                });
            });
        }

        // The root must be a LinearLayout; the panorama is appended here first and later moved
        // into the list row by the adapter.
        LinearLayout container = (LinearLayout) view;
        container.addView(streetView);

        // Created outside the fragment's own callbacks, so the view is driven by hand to the
        // resumed state, with no saved state.
        streetView.onCreate(null);
        streetView.onResume();

        // Builds the list at once with the current availability guess; the panorama callback may
        // rebuild it later.
        updateList();
    }

    /**
     * Replaces the list wholesale: it drops the old list view found by tag and creates a new
     * adapter and list view, whose constructor generates the rows.
     */
    private void updateList() {
        LinearLayout container = (LinearLayout) view;

        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            container.removeView(listView);
        }

        adapter = new CivilProtectionShelterListAdapter(this);
        listView = new PinnedHeaderListView(requireContext());
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        // Dividers are a fixed 2 px, not scaled by density.
        listView.setDividerHeight(2);
        // Lets the buttons inside rows take focus and clicks instead of the whole row capturing
        // them.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(LIST_VIEW_TAG);
        // Added after the panorama, so the list fills the remaining height below it.
        container.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        container.requestLayout();
    }

    /**
     * Detaches the panorama from whichever parent holds it, either the root or a row, because a
     * view can have only one parent. Does nothing when there is no view or it is already detached.
     */
    private void removeStreetView() {
        if (streetView == null) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) streetView.getParent();

        if (viewGroup == null) {
            return;
        }

        viewGroup.removeView(streetView);
    }

    /**
     * Reached only after camera permission is granted. It re-reads the shelter from the arguments
     * and dispatches WillPresentCompass with it, and returns silently if the argument is missing.
     */
    private void presentCompass() {
        if (getArguments() == null) return;

        String json = getArguments().getString("shelter", null);
        if (json == null) return;

        try {
            shelter = new JSONWrapper(new JSONObject(json));
            listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentCompass, shelter);
        } catch (JSONException e) {
            Log.e(TAG, "onResume: ", e);
        }
    }

    /**
     * Single-section adapter over the inherited dataSource, a list of (header, items) pairs. The
     * constructor fills it right away, so the list has its rows as soon as it is given this
     * adapter.
     */
    private class CivilProtectionShelterListAdapter extends PinnedHeaderListAdapter {
        public CivilProtectionShelterListAdapter(Fragment fragment) {
            super(fragment);
            updateDataSource();
        }

        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * Row order is fixed: Street View, compass and enroll, route, then title, AED distance,
         * facility type, levels, additional entries, address, phone, satellite phone, fax, web,
         * equipment. Each optional row appears only when its value is present.
         */
        private void generateDataSource() {
            dataSource.clear();

            {
                List<ShelterListItem> items = new ArrayList<>();
                {
                    // The three fixed rows have no value or caption; their cells read fragment
                    // state such as shelter and isStreetViewAvailable directly.
                    items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW));
                    items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON));
                    items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_ROUTE_BUTTON));

                    if (shelter.getStr("title", null) != null) {
                        items.add(new ShelterListItem(shelter.getStr("title", null), getString(R.string.caption_place_elememt_key_title), ShelterListItem.Type.OPTIONABLE_SHELTER_TITLE));
                    }

                    // An AED distance row is added only when annotationImage is exactly
                    // "ShelterPinAed" and MapDataSource produces a subtitle.
                    if (shelter.getStr("annotationImage", "").equals("ShelterPinAed")) {
                        String subtitle = MapDataSource.getOptionableShelterSubtitle(requireContext(), shelter);
                        if (subtitle != null) {
                            items.add(new ShelterListItem(subtitle, "", ShelterListItem.Type.OPTIONABLE_SHELTER_AED_DISTANCE));
                        }
                    }

                    String type = OptionableShelter.getFacilityType(requireContext(), shelter);
                    if (type != null) {
                        items.add(new ShelterListItem(type, getString(R.string.caption_place_elememt_key_type), ShelterListItem.Type.OPTIONABLE_SHELTER_NORMAL));
                    }

                    {
                        // Storm, tsunami and altitude values are collected into one level row,
                        // added only if at least one exists; for example, a shelter with only
                        // tsunami_level yields a single pair.
                        List<Pair<String, String>> levels = new ArrayList<>();
                        if (shelter.getStr("storm_level", null) != null) {
                            levels.add(new Pair<>(getString(R.string.caption_place_elememt_key_level_storm), shelter.getStr("storm_level", null)));
                        }

                        if (shelter.getStr("tsunami_level", null) != null) {
                            levels.add(new Pair<>(getString(R.string.caption_place_elememt_key_level_tsunami), shelter.getStr("tsunami_level", null)));
                        }

                        if (shelter.getStr("altitude", null) != null) {
                            levels.add(new Pair<>(getString(R.string.caption_place_elememt_key_level_altitude), shelter.getStr("altitude", null)));
                        }

                        if (levels.size() > 0) {
                            items.add(new ShelterListItem(levels, getString(R.string.caption_place_elememt_key_level), ShelterListItem.Type.OPTIONABLE_SHELTER_LEVEL));
                        }
                    }

                    // An additional entry needs both a title and a description. A description
                    // containing URLs becomes a tappable row showing only the first URL; otherwise
                    // the description is shown as plain text.
                    if (shelter.getArray("additional", null) != null) {
                        for (JSONWrapper additional : shelter.getArray("additional", new JSONArray())) {
                            if (additional.getStr("title", null) == null || additional.getStr("description", null) == null) {
                                continue;
                            }

                            if (hasURL(additional.getStr("description", null))) {
                                String url = extractURL(additional.getStr("description", null)).get(0);
                                items.add(new ShelterListItem(url, additional.getStr("title", null), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                            } else {
                                items.add(new ShelterListItem(additional.getStr("description", null), additional.getStr("title", null), ShelterListItem.Type.OPTIONABLE_SHELTER_NORMAL));
                            }
                        }
                    }

                    // Prefixes the zip code with a space only when both values exist: zip "123"
                    // with address "A St" gives "123 A St", and a zip code alone adds no row.
                    String address = shelter.getStr("address", null);
                    if (shelter.getStr("zipCode", null) != null && address != null) {
                        address = String.format(Locale.US, "%s %s", shelter.getStr("zipCode", null), address);
                    }
                    if (address != null) {
                        items.add(new ShelterListItem(address, getString(R.string.caption_place_elememt_key_address), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }

                    // This row and the ones below it are skipped when the value is null or empty.
                    if (shelter.getStr("tel", null) != null && shelter.getStr("tel", "").length() > 0) {
                        items.add(new ShelterListItem(shelter.getStr("tel", null), getString(R.string.caption_place_elememt_key_phone), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }

                    if (shelter.getStr("satelliteTel", null) != null && shelter.getStr("satelliteTel", "").length() > 0) {
                        items.add(new ShelterListItem(shelter.getStr("satelliteTel", null), getString(R.string.caption_place_elememt_key_satellite_phone), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }

                    if (shelter.getStr("fax", null) != null && shelter.getStr("fax", "").length() > 0) {
                        items.add(new ShelterListItem(shelter.getStr("fax", null), getString(R.string.caption_place_elememt_key_fax), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }

                    if (shelter.getStr("href", null) != null && shelter.getStr("href", "").length() > 0) {
                        items.add(new ShelterListItem(shelter.getStr("href", null), getString(R.string.caption_place_elememt_key_web), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }

                    if (shelter.getStr("equipment", null) != null && shelter.getStr("equipment", "").length() > 0) {
                        items.add(new ShelterListItem(shelter.getStr("equipment", null), getString(R.string.caption_place_elememt_key_equipment), ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR));
                    }
                }
                // Everything goes into one section whose header key is the literal string "null".
                dataSource.add(new Pair<>("null", items));
            }
        }

        /**
         * True when extractURL finds at least one match.
         */
        private boolean hasURL(String string) {
            return extractURL(string).size() > 0;
        }

        /**
         * Returns every match in order. A match is http, https or ftp, then "://", then a run of
         * allowed characters that ends at the first character outside the set, such as a space.
         * The pattern is compiled on each call.
         */
        private List<String> extractURL(String string) {
            List<String> urls = new ArrayList<>();
            Pattern p = Pattern.compile("((https?|ftp)(://[-_.!~*'()a-zA-Z0-9;/?:@&=+$,%#]+))");
            Matcher m = p.matcher(string);

            while (m.find()) {
                urls.add(m.group());
            }

            return urls;
        }

        @Override
        public View getCellView(int position, View cellView, ViewGroup parent) {
            // Dispatches on row type; any type not listed, including OPTIONABLE_SHELTER_NORMAL,
            // falls through to the normal cell. Each helper inflates a new cell and ignores
            // cellView.
            ShelterListItem item = (ShelterListItem) getItem(position);
            if (item.getType().equals(ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW)) {
                return getGoogleStreetViewCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON)) {
                return getCompassAndSafetyEnrollCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.SHELTER_ROUTE_BUTTON)) {
                return getRouteCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_TITLE)) {
                return getTitleCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_LEVEL)) {
                return getLevelCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR)) {
                return getDisclosureIndicatorCellView(position, cellView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_AED_DISTANCE)) {
                return getAEDDistanceCellView(position, cellView, parent);
            } else {
                return getNormalCellView(position, cellView, parent);
            }
        }

        /**
         * Clears the row's container, then fills it with either the shared panorama or an
         * explanatory message.
         */
        private View getGoogleStreetViewCellView(int position, View cellView, ViewGroup parent) {
            ViewShelterListGoogleStreetViewCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_google_street_view_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                ((LinearLayout) view.findViewById(R.id.cell)).removeAllViews();
                // The message branch also detaches the panorama so it leaves the root or any other
                // row; when offline, the offline text replaces the generic error text.
                if (!isStreetViewAvailable || streetView == null) {
                    removeStreetView();
                    TextView textView = new TextView(requireContext());
                    textView.setText(R.string.message_for_shelter_header_of_error_on_panorama_service);
                    if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
                        textView.setText(R.string.message_for_shelter_header_of_panorama_service_is_offline);
                    }
                    textView.setTextColor(StyleManager.getInstance().getViewColorGray());
                    // Divides the style value by display density and truncates to an int, for
                    // example 30 at density 3.0 gives 10.
                    textView.setTextSize((int) (StyleManager.getInstance().getFontSize10() / getResources().getDisplayMetrics().density));
                    textView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Margins are cast to int, dropping any fraction.
                    lp.topMargin = (int) StyleManager.getInstance().getMarginS();
                    lp.bottomMargin = (int) StyleManager.getInstance().getMarginS();
                    textView.setLayoutParams(lp);
                    ((LinearLayout) view.findViewById(R.id.cell)).addView(textView);
                } else {
                    // Move the shared panorama view from its current parent into this cell
                    removeStreetView();
                    ((LinearLayout) view.findViewById(R.id.cell)).addView(streetView);
                }
            }

            return view;
        }

        private View getCompassAndSafetyEnrollCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);

            ViewShelterListCompassAndSafetyEnrollButtonCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                // With a motion sensor, the camera permission request ends in presentCompass
                // through either the launcher or permissionsListenerForCamera; without one, an
                // unsatisfied-hardware alert is dispatched instead.
                view.findViewById(R.id.compass_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceMotion.getInstance().hasMotionSensor()) {
                            Util.requestPermission(
                                    (AppCompatActivity) requireActivity(),
                                    permissionLauncher,
                                    permissionsForCamera,
                                    permissionsListenerForCamera
                            );
                        } else {
                            deviceMotionListener.onDispatchEvent(DeviceMotionEvent.WillPresentUnsatisfiedHardwareAlert);
                        }
                    }
                });

                view.findViewById(R.id.enroll_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentSafetyEnroll, shelter);
                    }
                });
                // The enabled state reflects the network status when the row was inflated and
                // changes only when the list is rebuilt.
                view.findViewById(R.id.enroll_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
            }

            return view;
        }

        private View getRouteCellView(int position, View cellView, ViewGroup parent) {
            ViewShelterListRouteCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_route_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                view.findViewById(R.id.route_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentRoute, shelter);
                    }
                });
                // Like the enroll button, the route button is enabled only if the device was
                // online when this row was inflated.
                view.findViewById(R.id.route_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
            }

            return view;
        }

        /**
         * The title row expects its value to be a String, the shelter title.
         */
        private View getTitleCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);
            ViewOptionableShelterListTitleCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_title_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                ((TextView) view.findViewById(R.id.title)).setText((String) item.getValue());
            }

            return view;
        }

        /**
         * Shows the caption as the title; the description is recomputed from the shelter through
         * MapDataSource rather than read from the item's value.
         */
        private View getLevelCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);
            ViewOptionableShelterListLevelCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_level_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                ((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
                ((TextView) view.findViewById(R.id.description)).setText(MapDataSource.getOptionableShelterSubtitle(requireContext(), shelter));
            }

            return view;
        }

        /**
         * The whole row is clickable and passes its position to onSelectedAt.
         */
        private View getDisclosureIndicatorCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);
            ViewOptionableShelterListDisclosureIndicatorCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_disclosure_indicator_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                ((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
                ((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectedAt(position);
                    }
                });
            }

            return view;
        }

        /**
         * Only the description is filled; the subtitle computed during generateDataSource is shown
         * as is.
         */
        private View getAEDDistanceCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);
            ViewOptionableShelterListAEDDistanceCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_a_e_d_distance_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            ((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());

            return view;
        }

        /**
         * Also used for any unlisted row type, so its value must be a String.
         */
        private View getNormalCellView(int position, View cellView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem) getItem(position);
            ViewOptionableShelterListNormalCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_normal_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            View view = binding.getRoot();
            {
                ((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
                ((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());
            }

            return view;
        }

        /**
         * Identifies rows by comparing the caption with localized strings. Phone and satellite
         * phone rows send the number string, while web and address rows send the whole shelter.
         * Other rows, such as fax, equipment or URLs from additional entries, match nothing unless
         * their title equals one of these captions.
         */
        private void onSelectedAt(int position) {
            final ShelterListItem item = (ShelterListItem) getItem(position);
            if (!item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR)) {
                return;
            }

            if (
                    item.getCaption().equals(getString(R.string.caption_place_elememt_key_phone))
                            ||
                            item.getCaption().equals(getString(R.string.caption_place_elememt_key_satellite_phone))
            ) {
                listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentPhone, (String) item.getValue());
            }

            if (item.getCaption().equals(getString(R.string.caption_place_elememt_key_web))) {
                listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentWeb, shelter);
            }

            if (item.getCaption().equals(getString(R.string.caption_place_elememt_key_address))) {
                listener.onDispatchEvent(CivilProtectionShelterEvent.WillPresentMap, shelter);
            }
        }
    }
}

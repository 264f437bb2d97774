/*
 * Shows one opened shelter, passed as JSON under the "shelter" argument, as a Street View panorama
 * above a pinned-header list of action buttons and info rows. onResume parses the JSON, asks
 * WebAPI for the shelter's elevation behind a progress indicator, and calls updateState both at
 * once and again when the elevation arrives. updateState replaces the panorama view and then calls
 * updateList, which swaps in a new list and adapter built from the current shelter and elevation.
 * The Street View cell moves that single panorama view out of its current parent into the cell.
 * The compass button goes through a camera permission request before the compass event is
 * dispatched.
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

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOpenedShelterListBinding;
import jp.minodex.guide.databinding.ViewOpenedShelterListInfoCellBinding;
import jp.minodex.guide.databinding.ViewOpenedShelterListNameCellBinding;
import jp.minodex.guide.databinding.ViewShelterListCompassAndSafetyEnrollButtonCellBinding;
import jp.minodex.guide.databinding.ViewShelterListGoogleStreetViewCellBinding;
import jp.minodex.guide.databinding.ViewShelterListRouteCellBinding;
import jp.minodex.guide.event.DeviceMotionEvent;
import jp.minodex.guide.event.OpenedShelterEvent;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.shelter.ShelterListItem;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenedShelterListFragment extends OpenedShelterBaseFragment {

    private static final String TAG = OpenedShelterListFragment.class.getSimpleName();

    private FragmentOpenedShelterListBinding binding;

    /**
     * Parsed from the "shelter" argument in onResume and again in presentCompass. updateState and
     * the adapter read it without a null check, so it must be parsed before they run.
     */
    private JSONWrapper shelter;

    /**
     * Null until the WebAPI callback stores a value; while null, the list has no elevation row.
     */
    private Double elevation;

    /**
     * Set from the network status in updateState, then overwritten by the panorama change listener
     * once a location loads. The Street View cell reads it to choose between the panorama and an
     * error message.
     */
    private boolean isStreetViewAvailable;
    /**
     * The one panorama view shown by the Street View cell. Every updateState replaces it, and the
     * lifecycle callbacks below are forwarded to the current instance.
     */
    private StreetViewPanoramaView streetView;

    /**
     * Replaced on each updateList, so every rebuild reads the latest shelter, elevation and
     * availability.
     */
    private OpenedShelterListAdapter adapter;

    /**
     * Marks the list view so that updateList can find and remove the previous one before adding a
     * new list.
     */
    private static final String LIST_VIEW_TAG = "list_view";

    /**
     * Registered in onCreateView; a granted result opens the compass through presentCompass.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    private final String permissionsForCamera = Manifest.permission.CAMERA;

    /**
     * Passed to Util.requestPermission with the launcher. Only onGranted acts, opening the compass
     * the same way the launcher callback does; the other callbacks do nothing or return null.
     */
    private final Util.PermissionResultListener permissionsListenerForCamera = new Util.PermissionResultListener() {
        @Override
        public void onGranted(String permission) {
            OpenedShelterListFragment.this.presentCompass();
        }

        @Override
        public List<String> getDeniedPermisssions() {
            return null;
        }

        @Override
        public List<String> getGrantedPermisssions() {
            return null;
        }

        @Override
        public void onDenied(String permission) {}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_opened_shelter_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // The root is stored in the inherited view field; updateState and updateList do nothing
        // while it is null.
        view = binding.getRoot();

        // The launcher is created together with the view, so the compass button in any list cell
        // can pass it to Util.requestPermission.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                presentCompass();
            }
        });

        return view;
    }

    // ---- Life Cycle ---- //

    @Override
    public void onResume() {
        // Without arguments or a "shelter" string, no fetch starts, and updateState below runs on
        // whatever shelter is already held.
        if (this.getArguments() != null) {
            String shelterJson = this.getArguments().getString("shelter", null);
            if (shelterJson != null) {
                try {
                    this.shelter = new JSONWrapper(new JSONObject(shelterJson));
                    // The indicator is shown before the request and hidden as the first step of
                    // the callback, whatever the result.
                    this.indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                    // The error argument is not inspected. The elevation value is stored as given,
                    // and the list rebuilt by updateState shows the elevation row only when that
                    // value is non-null.
                    WebAPI.getInstance().fetchOpenedShelterElevation(this.shelter, (elevation, error) -> {
                        this.indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                        this.elevation = elevation;
                        this.updateState();
                    });
                } catch (JSONException e) {
                    // On a parse failure, shelter keeps its previous value.
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }
        // Runs without waiting for the elevation, so the panorama and list appear at once and are
        // rebuilt when the callback arrives.
        this.updateState();

        super.onResume();
    }

    @Override
    public void onStart() {
        // The Maps SDK panorama view must receive its host's lifecycle calls; each override
        // forwards them only when a panorama exists.
        if (this.streetView != null) {
            this.streetView.onStart();
        }

        super.onStart();
    }

    @Override
    public void onPause() {
        if (this.streetView != null) {
            this.streetView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        if (this.streetView != null) {
            this.streetView.onStop();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (this.streetView != null) {
            this.streetView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.streetView != null) {
            // The panorama state is written into the fragment's outState bundle.
            this.streetView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        if (this.streetView != null) {
            this.streetView.onLowMemory();
        }

        super.onLowMemory();
    }

    // ---- State ---- //

    @Override
    public void updateState() {
        // Lets updateState be called before onCreateView without failing.
        if (this.view == null) { return; }

        // ---- Street View ---- //

        this.isStreetViewAvailable = DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online);

        // The old panorama is detached from the root or from a list cell, then paused and
        // destroyed before a new one takes its place.
        this.removeStreetView();
        if (this.streetView != null) {
            this.streetView.onPause();
            this.streetView.onDestroy();
        }

        // setup position
        LatLng position = new LatLng(this.shelter.getDouble("latitude", 0.0), this.shelter.getDouble("longitude", 0.0));

        // setup view parameters
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(200 * this.getResources().getDisplayMetrics().density)
        );

        // setup options
        StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
        // Restricts the panorama search to outdoor imagery at the shelter's coordinates. A missing
        // latitude or longitude becomes 0.0.
        options.position(position, StreetViewSource.OUTDOOR);

        // setup Street View
        this.streetView = new StreetViewPanoramaView(requireContext(), options);
        // The height is 200 dp converted to pixels; at density 2.0 this gives 400 px.
        this.streetView.setLayoutParams(params);

        // Only when online is a listener registered. When the panorama location changes, it
        // recomputes availability and rebuilds the list, so the Street View cell switches between
        // the panorama and the error text.
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
            // Google Street View がロードされるのを待ってリストを更新する
            this.streetView.getStreetViewPanoramaAsync(streetViewPanorama -> {
                streetViewPanorama.setOnStreetViewPanoramaChangeListener(streetViewPanoramaLocation -> {
                    // streetView is available only when the location has links
                    this.isStreetViewAvailable = (streetViewPanoramaLocation != null) && (streetViewPanoramaLocation.links != null);
                    // Logged at error level in both outcomes.
                    Log.e(TAG, "Street view is " + (this.isStreetViewAvailable ? "available" : "unavailable") + ".");
                    this.updateList();
                });
            });
        }

        // setup layouts
        LinearLayout ctnMain = (LinearLayout)this.view;
        // The panorama starts in the root layout; the Street View cell's getView later detaches it
        // and adds it to the cell.
        ctnMain.addView(streetView);

        // setup street view
        this.streetView.onCreate(null);
        // Created with no saved state and resumed at once, because it is built while the fragment
        // is already resuming and so misses the earlier callbacks.
        this.streetView.onResume();

        // update list
        this.updateList();
    }

    /**
     * Rebuilds the list from scratch: it removes the tagged list view, makes a new adapter, whose
     * constructor builds the rows, and adds a fresh list view that fills the rest of the root.
     */
    private void updateList() {
        if (this.view == null) { return; }

        // ---- List ---- //

        LinearLayout ctnMain = (LinearLayout)this.view;

        // remove existing list view
        PinnedHeaderListView listView = this.view.findViewWithTag(LIST_VIEW_TAG);
        // Without this removal each rebuild would stack another list in the root.
        if (listView != null) {
            ctnMain.removeView(listView);
        }

        // setup adapter
        this.adapter = new OpenedShelterListAdapter(this);

        // setup list view
        listView = new PinnedHeaderListView(this.requireContext());
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(this.getResources(), R.color.view_color_white, null)));
        // The divider is 2 px of the white view color.
        listView.setDividerHeight(2);
        // Lets the buttons inside rows take focus and clicks instead of the row itself.
        listView.setItemsCanFocus(true);
        listView.setAdapter(this.adapter);
        // The tag is how the next updateList finds this view.
        listView.setTag(LIST_VIEW_TAG);

        // setup fragment layout
        ctnMain.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ctnMain.requestLayout();
    }

    // ---- Private Method ---- //

    private void removeStreetView() {
        // A view can have only one parent, and addView fails on a child that already has one, so
        // every re-parenting of the panorama goes through here. It does nothing when there is no
        // panorama or it is not attached.
        if (this.streetView == null) { return; }

        // remove existing street view
        ViewGroup streetViewContainer = (ViewGroup)this.streetView.getParent();
        if (streetViewContainer == null) { return; }

        streetViewContainer.removeView(this.streetView);
    }

    /**
     * Parses the arguments again rather than reusing the field, then asks the listener to present
     * the compass for that shelter. It returns silently when the arguments or the "shelter" string
     * are missing.
     */
    private void presentCompass() {
        if (this.getArguments() == null) { return; }
        String shelterJson = this.getArguments().getString("shelter", null);
        if (shelterJson == null) { return; }

        // parse shelter JSON
        try {
            this.shelter = new JSONWrapper(new JSONObject(shelterJson));
            this.listener.onDispatchEvent(OpenedShelterEvent.WillPresentCompass, this.shelter);
        } catch (JSONException e) {
            Log.e(TAG, "onResume: ", e);
        }
    }

    // ---- OpenedShelterListAdapter ---- //

    private class OpenedShelterListAdapter extends PinnedHeaderListAdapter {

        /**
         * Builds the rows immediately, so the list has data as soon as setAdapter is called.
         */
        public OpenedShelterListAdapter(Fragment fragment) {
            super(fragment);

            this.updateDataSource();
        }

        // ---- Data Source ---- //

        private void updateDataSource() {
            this.generateDataSource();
            this.notifyDataSetChanged();
        }

        /**
         * Fills a single section in fixed order: Street View, compass with enroll, route, name
         * (only if present), elevation (only if known), then capacity, operated-at, head count,
         * checked-at and availability. A missing value in the last five rows shows as "---".
         */
        private void generateDataSource() {
            // reset source
            this.dataSource.clear();

            List<ShelterListItem> items = new ArrayList<>();

            // ---- Google Street View ---- //

            items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW));

            // ---- Compass Button and Enroll button ---- //

            items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON));

            // ---- Route Button ---- //

            items.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_ROUTE_BUTTON));

            // ---- Name of the Shelter ---- //

            // name of the shelter
            if (OpenedShelterListFragment.this.shelter.getStr("name", null) != null) {
                // The first argument becomes the cell's description and the second its title, so
                // the name is the title and the address, possibly null, the description.
                items.add(new ShelterListItem(
                        OpenedShelterListFragment.this.shelter.getStr("address", null) == null ? null : OpenedShelterListFragment.this.shelter.getStr("address", null),
                        OpenedShelterListFragment.this.shelter.getStr("name", null),
                        ShelterListItem.Type.OPENED_SHELTER_NAME));
            }

            // ---- Elevation ---- //

            if (OpenedShelterListFragment.this.elevation != null) {
                String title = OpenedShelterListFragment.this.getString(R.string.template_for_opened_shelter_of_elevation);
                // Locale.US keeps the number formatting of the elevation independent of the device
                // locale.
                String description = String.format(Locale.US, title, OpenedShelterListFragment.this.elevation);
                items.add(new ShelterListItem(
                        description,
                        OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_elevation),
                        ShelterListItem.Type.OPENED_SHELTER_INFO));
            }

            // ---- Capacity ---- //

            String capacity = "---";
            // The capacity is turned into a string and then placed into the people template; for
            // example, 120 becomes "120" inside that template.
            Integer capacityValue = OpenedShelterListFragment.this.shelter.getInt("capacity", null);
            if (capacityValue != null) {
                String unit = OpenedShelterListFragment.this.getString(R.string.template_for_number_of_people);
                capacity = String.format(Locale.US, unit, String.format(Locale.US, "%s", OpenedShelterListFragment.this.shelter.getInt("capacity", null)));
            }

            // add data as shelter list item
            items.add(new ShelterListItem(
                    capacity,
                    OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_capacity),
                    ShelterListItem.Type.OPENED_SHELTER_INFO));

            // ---- Operated at ---- //

            String operatedAt = "---";
            // The operated-at value is shown as the raw string from the JSON.
            String operatedAtValue = OpenedShelterListFragment.this.shelter.getStr("operated_at", null);
            if (operatedAtValue != null) {
                operatedAt = OpenedShelterListFragment.this.shelter.getStr("operated_at", null);
            }

            items.add(new ShelterListItem(
                    operatedAt,
                    OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_operated_at),
                    ShelterListItem.Type.OPENED_SHELTER_INFO));

            // ---- Head Count ---- //

            String headCount = "---";
            // Same formatting as capacity, using head_count.
            Integer headCountValue = OpenedShelterListFragment.this.shelter.getInt("head_count", null);
            if (headCountValue != null) {
                String unit = OpenedShelterListFragment.this.getString(R.string.template_for_number_of_people);
                headCount = String.format(Locale.US, unit, String.format(Locale.US, "%s", OpenedShelterListFragment.this.shelter.getInt("head_count", null)));
            }

            // add data as shelter list item
            items.add(new ShelterListItem(
                    headCount,
                    OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_head_count),
                    ShelterListItem.Type.OPENED_SHELTER_INFO));

            // ---- Checked at ---- //

            String checkedAt = "---";
            // The checked-at value is shown as the raw JSON string.
            String checkedAtValue = OpenedShelterListFragment.this.shelter.getStr("checked_at", null);
            if (checkedAtValue != null) {
                checkedAt = OpenedShelterListFragment.this.shelter.getStr("checked_at", null);
            }

            items.add(new ShelterListItem(
                    checkedAt,
                    OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_checked_at),
                    ShelterListItem.Type.OPENED_SHELTER_INFO));

            // ---- Availability ---- //

            String availability = "---";
            // The status code selects a string resource by key; for example, code 2 looks up
            // "TITLE_FOR_OPENED_SHELTER_2". If that lookup returns null, the key for code 100 is
            // used instead. Without a code, the row stays "---".
            Integer availabilityStatusCode = OpenedShelterListFragment.this.shelter.getInt("availability_status_code", null);
            if (availabilityStatusCode != null) {
                String key = String.format(Locale.US, "TITLE_FOR_OPENED_SHELTER_%d", availabilityStatusCode);
                availability = Util.getStringFromUppercasedKey(OpenedShelterListFragment.this.requireContext(), key);
                if (availability == null) {
                    key = String.format(Locale.US, "TITLE_FOR_OPENED_SHELTER_%d", 100);
                    availability = Util.getStringFromUppercasedKey(OpenedShelterListFragment.this.requireContext(), key);
                }
            }

            items.add(new ShelterListItem(
                    availability,
                    OpenedShelterListFragment.this.getString(R.string.title_for_opened_shelter_of_status),
                    ShelterListItem.Type.OPENED_SHELTER_INFO));

            // --- Generate Data Source --- //
            this.dataSource.add(new Pair<>("null", items));
        }

        /**
         * Returns the longest caption among the info rows, for example 6 when captions have 4 and
         * 6 characters. Info cells use it to give every title the same width so the values line
         * up. It is recomputed for every info cell.
         */
        private int getInfoTitleMaxLength() {
            int maxLength = 0;
            for (Pair<String, List<?>> grouped : this.dataSource) {
                // Every item added by generateDataSource is a ShelterListItem, which is why this
                // cast holds.
                List<ShelterListItem> listItems = (List<ShelterListItem>) grouped.second;
                for (ShelterListItem item : listItems) {
                    if (!item.getType().equals(ShelterListItem.Type.OPENED_SHELTER_INFO)) { continue; }
                    int length = item.getCaption().length();
                    if (maxLength < length) {
                        maxLength = length;
                    }
                }
            }

            return maxLength;
        }

        // ---- Cell View ---- //

        public View getCellView(int position, View convertView, ViewGroup parent) {
            // Picks the cell builder by item type; any type not matched here, which means
            // OPENED_SHELTER_INFO, goes to the info cell.
            ShelterListItem item = (ShelterListItem)this.getItem(position);
            if (item.getType().equals(ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW)) {
                return this.getGoogleStreetViewCellView(position, convertView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON)) {
                return this.getCompassAndSafetyEnrollCellView(position, convertView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.SHELTER_ROUTE_BUTTON)) {
                return this.getRouteCellView(position, convertView, parent);
            } else if (item.getType().equals(ShelterListItem.Type.OPENED_SHELTER_NAME)) {
                return this.getNameCellView(position, convertView, parent);
            } else {
                // ---- Info ---- //

                return this.getInfoCellView(position, convertView, parent);
            }
        }

        /**
         * A new cell is inflated on every call and convertView is ignored. Each call moves the
         * shared panorama into the newest cell, or removes it from wherever it is when showing the
         * error text.
         */
        private View getGoogleStreetViewCellView(int position, View convertView, ViewGroup parent) {
            ViewShelterListGoogleStreetViewCellBinding binding = DataBindingUtil.inflate(OpenedShelterListFragment.this.getLayoutInflater(), R.layout.view_shelter_list_google_street_view_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            // clear view
            ((LinearLayout)view.findViewById(R.id.cell)).removeAllViews();

            // setup Street View
            if (OpenedShelterListFragment.this.isStreetViewAvailable && OpenedShelterListFragment.this.streetView != null) {
                OpenedShelterListFragment.this.removeStreetView();
                ((LinearLayout)view.findViewById(R.id.cell)).addView(OpenedShelterListFragment.this.streetView);
            } else {
                OpenedShelterListFragment.this.removeStreetView();

                // setup error view
                TextView errorView = new TextView(OpenedShelterListFragment.this.requireContext());
                // The generic panorama error is replaced by the offline message when the device is
                // offline; online with no panorama keeps the generic message.
                errorView.setText(R.string.message_for_shelter_header_of_error_on_panorama_service);
                if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
                    errorView.setText(R.string.message_for_shelter_header_of_panorama_service_is_offline);
                }
                errorView.setTextColor(StyleManager.getInstance().getViewColorGray());
                // The style font size is divided by density before setTextSize; for example, 30 at
                // density 3.0 gives 10.
                errorView.setTextSize((int)(StyleManager.getInstance().getFontSize10() / OpenedShelterListFragment.this.getResources().getDisplayMetrics().density));
                errorView.setGravity(Gravity.CENTER);

                // setup layout params
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int)StyleManager.getInstance().getMarginS();
                params.bottomMargin = (int)StyleManager.getInstance().getMarginS();
                errorView.setLayoutParams(params);

                // add view
                ((LinearLayout)view.findViewById(R.id.cell)).addView(errorView);
            }

            return view;
        }

        private View getCompassAndSafetyEnrollCellView(int position, View convertView, ViewGroup parent) {
            ViewShelterListCompassAndSafetyEnrollButtonCellBinding binding = DataBindingUtil.inflate(OpenedShelterListFragment.this.getLayoutInflater(), R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            // With a motion sensor, the camera permission is requested and a grant leads to
            // presentCompass. Without one, the hardware alert is dispatched instead.
            view.findViewById(R.id.compass_button).setOnClickListener(v -> {
                // check device motion
                if (DeviceMotion.getInstance().hasMotionSensor()) {
                    // request permission
                    Util.requestPermission(
                            (AppCompatActivity)OpenedShelterListFragment.this.requireActivity(),
                            OpenedShelterListFragment.this.permissionLauncher,
                            OpenedShelterListFragment.this.permissionsForCamera,
                            OpenedShelterListFragment.this.permissionsListenerForCamera);
                } else {
                    // display error alert
                    OpenedShelterListFragment.this.deviceMotionListener.onDispatchEvent(DeviceMotionEvent.WillPresentUnsatisfiedHardwareAlert);
                }
            });

            view.findViewById(R.id.enroll_button).setOnClickListener(v -> OpenedShelterListFragment.this.listener.onDispatchEvent(OpenedShelterEvent.WillPresentSafetyEnroll, OpenedShelterListFragment.this.shelter));
            // Enabled only when online at the moment the cell is built; the state changes only
            // when the list is rebuilt.
            view.findViewById(R.id.enroll_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));

            return view;
        }

        private View getRouteCellView(int position, View convertView, ViewGroup parent) {
            ViewShelterListRouteCellBinding binding = DataBindingUtil.inflate(OpenedShelterListFragment.this.getLayoutInflater(), R.layout.view_shelter_list_route_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            view.findViewById(R.id.route_button).setOnClickListener(v -> {
                OpenedShelterListFragment.this.listener.onDispatchEvent(OpenedShelterEvent.WillPresentRoute, OpenedShelterListFragment.this.shelter);
            });
            // As with enroll, the route button's enabled state follows the network status when the
            // cell is built.
            view.findViewById(R.id.route_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));

            return view;
        }

        /**
         * The title shows the shelter name (caption) and the description its address (value),
         * which may be null.
         */
        private View getNameCellView(int position, View convertView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem)this.getItem(position);
            ViewOpenedShelterListNameCellBinding binding = DataBindingUtil.inflate(OpenedShelterListFragment.this.getLayoutInflater(), R.layout.view_opened_shelter_list_name_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            // ---- Layout ---- //

            // setup title
            ((TextView)view.findViewById(R.id.title)).setText(item.getCaption());

            // setup description
            ((TextView)view.findViewById(R.id.description)).setText((String)item.getValue());

            return view;
        }

        private View getInfoCellView(int position, View convertView, ViewGroup parent) {
            ShelterListItem item = (ShelterListItem)this.getItem(position);
            ViewOpenedShelterListInfoCellBinding binding = DataBindingUtil.inflate(OpenedShelterListFragment.this.getLayoutInflater(), R.layout.view_opened_shelter_list_info_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());
            View view = binding.getRoot();

            // ---- Layout ---- //

            // setup title
            ((TextView)view.findViewById(R.id.title)).setText(item.getCaption());

            // setup description
            ((TextView)view.findViewById(R.id.description)).setText((String)item.getValue());

            // setup title layout
            int titleSize = StyleManager.getBaseCharacterSizeWithFont(StyleManager.getInstance().getFontSize10()).getWidth() * this.getInfoTitleMaxLength();
            // The title width is the base character width at the 10-size font times the longest
            // info caption; for example, 20 px times 6 characters gives 120 px.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)view.findViewById(R.id.title).getLayoutParams();
            titleParams.width = titleSize;
            view.findViewById(R.id.title).setLayoutParams(titleParams);

            return view;
        }
    }
}

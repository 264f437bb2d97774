/*
 * Turns user actions on the map screen into Android navigation. Each constant overrides two
 * execute overloads: one takes only the activity and one also takes a JSON node. The overload a
 * constant does not support throws a RuntimeException that names the one to call. Most constants
 * reach the map's fragments through getRootFragment, then swap, add or update child fragments or
 * start another activity. The four option presenters share OPTION_TAG and recolor the status bar,
 * so WillCloseOption can find their panel and restore the color. The compass constants keep the AR
 * fragment's arguments in step with the map's segmented control and target.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.MyHomeSettingActivity;
import jp.minodex.guide.controller.fragment.map.MapARFragment;
import jp.minodex.guide.controller.fragment.map.MapActionFragment;
import jp.minodex.guide.controller.fragment.map.MapFragment;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.controller.fragment.map.MapOptionHazardFragment;
import jp.minodex.guide.controller.fragment.map.MapOptionMarkerFragment;
import jp.minodex.guide.controller.fragment.map.MapOptionRiskInfoFragment;
import jp.minodex.guide.controller.fragment.map.MapOptionTileFragment;
import jp.minodex.guide.controller.fragment.shelter.CivilProtectionShelterFragment;
import jp.minodex.guide.controller.fragment.shelter.MonumentFragment;
import jp.minodex.guide.controller.fragment.shelter.OpenedShelterFragment;
import jp.minodex.guide.controller.fragment.shelter.OptionableShelterFragment;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StatusBar;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum MapEvent {
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            // Ends the whole activity rather than popping a fragment; the node overload is
            // rejected.
            activity.finish();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillCloseOption {
        @Override
        public void execute(AppCompatActivity activity) {
            // Restores the default status bar color that the option presenters replaced with the
            // alert background color.
            StatusBar.getInstance().defaultColor(activity);

            // The tag lookup finds a panel added by any of the four option presenters; when none
            // is shown, the call only resets the status bar.
            Fragment removeFragment = activity.getSupportFragmentManager().findFragmentByTag(OPTION_TAG);
            if (removeFragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(removeFragment).commit();
            }
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentTileOption {
        @Override
        public void execute(AppCompatActivity activity) {
            // Tints the status bar to match the panel background; WillCloseOption undoes this, so
            // presenting and closing must be paired.
            StatusBar.getInstance().changeColor(activity, ResourcesCompat.getColor(activity.getResources(), R.color.alert_body_background, null));

            MapOptionTileFragment fragment = new MapOptionTileFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Adding over android.R.id.content overlays the whole activity instead of replacing
            // the map, and OPTION_TAG is what WillCloseOption searches for.
            transaction.add(android.R.id.content, fragment, OPTION_TAG).commit();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentMarkerOption {
        @Override
        public void execute(AppCompatActivity activity) {
            StatusBar.getInstance().changeColor(activity, ResourcesCompat.getColor(activity.getResources(), R.color.alert_body_background, null));

            MapOptionMarkerFragment fragment = new MapOptionMarkerFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment, OPTION_TAG).commit();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentHazardOption {
        @Override
        public void execute(AppCompatActivity activity) {
            // When offline, the hazard panel is not shown and the status bar is left untouched, so
            // WillCloseOption has nothing to undo.
            if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
                DeviceNetworkEvent.presentAlertForUnavailableNetwork(activity);
                return;
            }

            StatusBar.getInstance().changeColor(activity, ResourcesCompat.getColor(activity.getResources(), R.color.alert_body_background, null));

            MapOptionHazardFragment fragment = new MapOptionHazardFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment, OPTION_TAG).commit();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentHazardUsage {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper option) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper option) {
            // The "location" value is a format string for an asset path; a missing key ends the
            // call without opening anything.
            String format = option.getStr("location", null);
            if (format == null) return;

            // Turns the %@ placeholder into Java's %s so String.format can insert the language
            // code: "hazard/%@.html" with code "ja" becomes "hazard/ja.html" before URLFactory
            // resolves it. A format with two placeholders throws MissingFormatArgumentException,
            // while one with none ignores the code.
            format = format.replace("%@", "%s");
            String suffix = Language.getLanguageCodeForResource();
            // Locale.US keeps the formatting independent of the device locale.
            String urlString = URLFactory.getURLForAsset(String.format(Locale.US, format, suffix));

            Intent intent = new Intent(activity, BrowserActivity.class);
            // The resolved URL is handed to BrowserActivity under the "url_string" extra.
            intent.putExtra("url_string", urlString);
            activity.startActivity(intent);
        }
    },
    WillPresentRiskInfo {
        @Override
        public void execute(AppCompatActivity activity) {
            StatusBar.getInstance().changeColor(activity, ResourcesCompat.getColor(activity.getResources(), R.color.alert_body_background, null));

            MapOptionRiskInfoFragment fragment = new MapOptionRiskInfoFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment, OPTION_TAG).commit();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentCompass {
        @Override
        public void execute(AppCompatActivity activity) {
            // Both overloads build the same compass; this one passes no target, so the AR fragment
            // starts with only the segmented control position.
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            MapMapFragment map = (MapMapFragment) root.getChildFragmentManager().findFragmentById(R.id.map);
            if (map == null) return;

            MapARFragment ar = new MapARFragment();
            Bundle bundle = new Bundle();
            // The AR view starts on the same segment the map currently shows.
            bundle.putInt("segmented_control_position", map.getSegmentedControlPosition());
            ar.setArguments(bundle);
            // The compass replaces whatever occupies the action container, and toggleMode switches
            // the map to match; WillHideCompass reverses both steps.
            root.getChildFragmentManager().beginTransaction().replace(R.id.action, ar).commit();
            map.toggleMode();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            MapMapFragment map = (MapMapFragment) root.getChildFragmentManager().findFragmentById(R.id.map);
            if (map == null) return;

            MapARFragment ar = new MapARFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("segmented_control_position", map.getSegmentedControlPosition());
            // A null node gives the same result as the one-argument overload; otherwise the node
            // is stored as JSON text under "target".
            if (node != null) {
                JSONObject json = node.asObject();
                bundle.putString("target", json.toString());
            }
            ar.setArguments(bundle);
            root.getChildFragmentManager().beginTransaction().replace(R.id.action, ar).commit();
            map.toggleMode();
        }
    },
    WillHideCompass {
        @Override
        public void execute(AppCompatActivity activity) {
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            // The action container gets a fresh MapActionFragment even if the map fragment is
            // missing below; in that case the map mode is left untoggled.
            MapActionFragment fragment = new MapActionFragment();
            root.getChildFragmentManager().beginTransaction().replace(R.id.action, fragment).commit();

            MapMapFragment map = (MapMapFragment) root.getChildFragmentManager().findFragmentById(R.id.map);
            if (map == null) return;
            map.toggleMode();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillUpdateCompassTarget {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            // Only an AR fragment already in the action container can be updated; anything else is
            // logged and the call returns.
            Fragment fragment = root.getChildFragmentManager().findFragmentById(R.id.action);
            if (!(fragment instanceof MapARFragment)) {
                Log.e(TAG, "execute: The root has no MapARFragment.");
                return;
            }
            MapARFragment compass = (MapARFragment) fragment;

            // Existing arguments are reused so the segmented control position set at presentation
            // is kept when only the target changes.
            Bundle bundle = compass.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            if (node == null) {
                // A null node clears all arguments, dropping the stored segment position as well
                // as the target, before updateState runs.
                compass.setArguments(null);
            } else {
                JSONObject json = node.asObject();
                bundle.putString("target", json.toString());
                compass.setArguments(bundle);
            }

            // updateState is called after the arguments change so the fragment can pick up the new
            // values.
            compass.updateState();
        }
    },
    WillUpdateCompassSegmentedControlPosition {
        @Override
        public void execute(AppCompatActivity activity) {
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            MapMapFragment map = (MapMapFragment) root.getChildFragmentManager().findFragmentById(R.id.map);
            if (map == null) return;

            Fragment fragment = root.getChildFragmentManager().findFragmentById(R.id.action);
            if (!(fragment instanceof MapARFragment)) {
                Log.e(TAG, "execute: The root has no MapARFragment.");
                return;
            }
            MapARFragment compass = (MapARFragment) fragment;

            Bundle bundle = compass.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            // Copies the map's current segment into the compass arguments and leaves any stored
            // target as it is; call this after the map's segmented control changes.
            int position = map.getSegmentedControlPosition();
            bundle.putInt("segmented_control_position", position);
            compass.setArguments(bundle);

            compass.updateState();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentOpenedShelterDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Log.e(TAG, "execute: " + node);
            // Shelter details are added on top of root_layout in the MapFragment's child manager
            // and pushed on its back stack, so MonumentEvent.WillBack pops them. The node must not
            // be null, because its JSON text is read without a check.
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            OpenedShelterFragment fragment = new OpenedShelterFragment();
            Bundle bundle = new Bundle();
            // The detail fragment receives the shelter as JSON text under "shelter".
            bundle.putString("shelter", node.asObject().toString());
            fragment.setArguments(bundle);

            root.getChildFragmentManager().beginTransaction().add(R.id.root_layout, fragment).addToBackStack(null).commit();
        }
    },
    WillPresentOptionableShelterDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Log.e(TAG, "execute: " + node);
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            // Same flow as WillPresentOpenedShelterDetail, with the optionable shelter fragment.
            OptionableShelterFragment fragment = new OptionableShelterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shelter", node.asObject().toString());
            fragment.setArguments(bundle);

            root.getChildFragmentManager().beginTransaction().add(R.id.root_layout, fragment).addToBackStack(null).commit();
        }
    },
    WillPresentDisasterInfoDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            try {
                // The single node is wrapped in a section list and stored through Temporary; only
                // the returned key and position 0 travel in the intent.
                JSONWrapper dataSource = getDataSource(node);
                String key = Temporary.putArray(activity, dataSource);
                Intent intent = new Intent(activity, DisasterInfoDetailActivity.class);
                // Position 0 selects the only row in the one-section list built by getDataSource.
                intent.putExtra("position", 0);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any failure while building or storing the data is logged and swallowed, so the
                // detail activity is simply not opened.
                Log.e(TAG, "execute: ", e);
            }
        }

        // Builds [{"title": "null", "rows": [node]}], a list with one section and one row; the
        // title is the literal text "null", not JSON null.
        private JSONWrapper getDataSource(JSONWrapper node) throws JSONException {
            JSONObject row = node.asObject();

            JSONArray rows = new JSONArray();
            rows.put(row);

            JSONObject section = new JSONObject();
            section.put("title", "null");
            section.put("rows", rows);

            JSONArray sections = new JSONArray();
            sections.put(section);

            return new JSONWrapper(sections);
        }
    },
    WillPresentAnotherSearch {
        @Override
        public void execute(AppCompatActivity activity) {
            // Builds an action sheet with a cancel button and two search choices and hands it to
            // the activity, which must implement AlertListener or the cast throws
            // ClassCastException.
            Alert alert = new Alert(null, null, Alert.Style.ActionSheet);
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));

            Alert.Action currentLocationSearchActon = new Alert.Action(activity.getString(R.string.title_for_map_another_search_of_current_location), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                // Each action first asks the activity to hide the alert, then looks up the map
                // fragment and reruns the search; a missing fragment only skips the search.
                MapMapFragment mapFragment = getMapFragment(activity);
                if (mapFragment == null) return;
                mapFragment.searchAgainFromCurrentLocation();
            });
            alert.addAction(currentLocationSearchActon);

            Alert.Action mapCenterSearchAction = new Alert.Action(activity.getString(R.string.title_for_map_another_search_of_map_center), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                MapMapFragment mapFragment = getMapFragment(activity);
                if (mapFragment == null) return;
                // Searches around the map's visible center instead of the device location.
                mapFragment.searchAgainFromMapCenter();
            });
            alert.addAction(mapCenterSearchAction);

            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }

        // Returns the MapMapFragment among the root's child fragments, or null after logging when
        // there is none; if several exist, the last in the list wins because the loop keeps
        // overwriting.
        private MapMapFragment getMapFragment(AppCompatActivity activity) {
            Fragment root = getRootFragment(activity);
            if (!(root instanceof MapFragment)) {
                Log.e(TAG, "execute: The root isn't the instance of MapFragment.");
                return null;
            }

            // An empty child list is logged separately from a list that lacks a map fragment.
            if (root.getChildFragmentManager().getFragments().size() < 1) {
                Log.e(TAG, "execute: The root has no fragments.");
                return null;
            }

            MapMapFragment mapFragment = null;
            for (Fragment fragment : root.getChildFragmentManager().getFragments()) {
                if (fragment instanceof MapMapFragment) {
                    mapFragment = (MapMapFragment) fragment;
                }
            }

            if (mapFragment == null) {
                Log.e(TAG, "execute: The root has MapMapFragment.");
                return null;
            }

            return mapFragment;
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },
    WillPresentCivilProtectionShelterDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Log.e(TAG, "execute: " + node);
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            // Same flow as the other shelter details, with CivilProtectionShelterFragment.
            CivilProtectionShelterFragment fragment = new CivilProtectionShelterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shelter", node.asObject().toString());
            fragment.setArguments(bundle);

            root.getChildFragmentManager().beginTransaction().add(R.id.root_layout, fragment).addToBackStack(null).commit();
        }
    },
    WillPresentMonumentDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            Fragment root = getRootFragment(activity);
            if (root == null) return;

            MonumentFragment fragment = new MonumentFragment();
            Bundle bundle = new Bundle();
            // Monument data also travels under the "shelter" key, which the detail fragments
            // share.
            bundle.putString("shelter", node.asObject().toString());
            fragment.setArguments(bundle);

            root.getChildFragmentManager().beginTransaction().add(R.id.root_layout, fragment).addToBackStack(null).commit();
        }
    },
    WillPresentMyHome {
        @Override
        public void execute(AppCompatActivity activity) {
            // Opens the home setting screen as a separate activity.
            Intent intent = new Intent(activity, MyHomeSettingActivity.class);
            activity.startActivity(intent);
        }

        // The node is ignored; unlike most constants, this unsupported overload does not throw.
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
        }
    };

    /**
     * Log tag for this enum's error messages.
     */
    private static final String TAG = "MapEvent";
    /**
     * Fragment tag shared by the four option presenters and WillCloseOption; changing it on one
     * side would stop the panels from closing.
     */
    private static final String OPTION_TAG = "option_tag";

    /**
     * Throws a RuntimeException rather than returning null when the activity is not a MapActivity
     * or its root is not a MapFragment, so every caller needs the map screen. MonumentEvent relies
     * on it too.
     */
    public static Fragment getRootFragment(AppCompatActivity activity) {

        if (!(activity instanceof MapActivity)) {
            throw new RuntimeException("The parameter 'activity' must be an instance of MapActivity.");
        }

        MapActivity mapActivity = (MapActivity) activity;

        if (!(mapActivity.getRootFragment() instanceof MapFragment)) {
            throw new RuntimeException("The parameter 'activity' must have instance of MapFragment as root fragment.");
        }

        return mapActivity.getRootFragment();
    }

    /**
     * The form for constants that need only the activity.
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * The form for constants that act on a JSON node, such as a shelter, compass target or hazard
     * option.
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}

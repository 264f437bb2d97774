/*
 * Maps each action a home screen can trigger to the code that carries it out. Each constant
 * overrides both execute overloads but does work in only one; the other throws a RuntimeException
 * naming the overload to use, so a wrong call fails at once. Six constants act on the activity
 * alone, and only WillPresentDisasterInfoDetail needs a JSON node. Alerts are not shown here: they
 * are built and handed to the activity as WillPresentAlert and WillHideAlert events, so for those
 * constants the activity must implement AlertListener.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.DisasterInfoDetailActivity;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.PersonFinderEditActivity;
import jp.minodex.guide.controller.activity.PersonFinderEnrollActivity;
import jp.minodex.guide.controller.activity.PersonFinderSearchActivity;
import jp.minodex.guide.controller.fragment.map.MapMapFragment;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaviour lives in constant-specific bodies; the two abstract methods at the end define the
 * overloads every constant must override.
 */
public enum HomeEvent {
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            // The action closes the calling activity itself rather than starting another screen.
            activity.finish();
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentInfoOfLocationInfo {
        @Override
        public void execute(AppCompatActivity activity) {
            Intent intent = new Intent(activity, BrowserActivity.class);
            // The resource language code picks the asset folder, e.g. a code of "ja" makes the
            // path "ja/location_info.html".
            String language = Language.getLanguageCodeForResource();
            // Fall back to English when no localized page exists
            if (!Util.isAssetExists(activity,String.format(Locale.US, "%s/%s", language, "location_info.html"))) {
                language = "en";
            }
            // The page is read into a string with the shared HTML style applied and passed as
            // content_string, a different extra key from the url_string used for the Web171 page
            // below.
            intent.putExtra("content_string", Util.readAssetHTML(activity, String.format(Locale.US, "%s/%s", language, "location_info.html"), StyleManager.getHTMLStyle()));
            activity.startActivity(intent);
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentMap {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.startActivity(new Intent(activity, MapActivity.class));
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentRiskInfoOnMap {
        @Override
        public void execute(AppCompatActivity activity) {
            Intent intent = new Intent(activity, MapActivity.class);
            // The only difference from WillPresentMap is this mode extra, set to
            // MapMapFragment.Mode.RISK_INFO.
            intent.putExtra("mode", MapMapFragment.Mode.RISK_INFO);
            activity.startActivity(intent);
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentDisasterInfoDetail {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper node) instead.");
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            // The node is logged before any processing, so it appears even when wrapping fails.
            Log.e(TAG, "execute: " + node );
            try {
                // The wrapped data goes into Temporary storage and only the returned key travels
                // in the Intent, so the detail activity must read the data back with that key.
                String key = Temporary.putArray(activity, getDataSource(node));
                Intent intent = new Intent(activity, DisasterInfoDetailActivity.class);
                // Position 0 selects the single row built by getDataSource.
                intent.putExtra("position", 0);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "execute: ", e);
            }
        }
        // Wraps one detail object into a sectioned list shape: one section whose rows array holds
        // just that object. For a node {a:1} the result is [{title:"null", rows:[{a:1}]}], where
        // title is the four-letter string, not JSON null.
        private JSONWrapper getDataSource(JSONWrapper node) throws JSONException {
            JSONObject detail = node.asObject();
            JSONArray rows = new JSONArray();
            rows.put(detail);

            JSONObject section = new JSONObject();
            section.put("title", "null");
            section.put("rows", rows);

            JSONArray sections = new JSONArray();
            sections.put(section);

            return new JSONWrapper(sections);
        }
    },

    WillPresentSafetySearch {
        @Override
        public void execute(AppCompatActivity activity) {
            // Built with no title or message, in ActionSheet style, with the cancel title set
            // next.
            Alert alert = new Alert(null, null, Alert.Style.ActionSheet);
            alert.setCancelTitle(activity.getString(R.string.title_for_cancel));
            // Each action first asks the host to hide the sheet, then starts its screen, so the
            // sheet is dismissed before navigation.
            Alert.Action actionForGPF = new Alert.Action(activity.getString(R.string.title_actionsheet_safety_search_button_gpf), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                Intent intent = new Intent(activity, PersonFinderSearchActivity.class);
                activity.startActivity(intent);
            });
            alert.addAction(actionForGPF);
            Alert.Action actionForWeb171 = new Alert.Action(activity.getString(R.string.title_actionsheet_safety_search_button_web171), () -> {
                ((AlertListener) activity).onDispatchEvent(AlertEvent.WillHideAlert, null);
                Intent intent = new Intent(activity, BrowserActivity.class);
                // The Web171 address comes from URLFactory and is passed as url_string for
                // BrowserActivity to load.
                intent.putExtra("url_string", URLFactory.getURLForWeb171());
                activity.startActivity(intent);
            });
            // After both actions are added, the whole sheet goes to the host as WillPresentAlert;
            // a host that does not implement AlertListener makes the cast throw
            // ClassCastException.
            alert.addAction(actionForWeb171);
            ((AlertListener) activity).onDispatchEvent(AlertEvent.WillPresentAlert, alert);
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    WillPresentSafetyEnroll {
        @Override
        public void execute(AppCompatActivity activity) {
            // canEnroll is checked each time the action runs: true opens the enroll screen, false
            // the edit screen.
            if (PersonFinderEnrollDataSource.canEnroll()) {
                activity.startActivity(new Intent(activity, PersonFinderEnrollActivity.class));
            } else {
                activity.startActivity(new Intent(activity, PersonFinderEditActivity.class));
            }
        }
        @Override
        public void execute(AppCompatActivity activity, JSONWrapper node) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    ;

    /**
     * Log tag used by WillPresentDisasterInfoDetail.
     */
    private static final String TAG = HomeEvent.class.getSimpleName();

    /**
     * Overload for actions that need only the host activity.
     */
    public abstract void execute(AppCompatActivity activity);
    /**
     * Overload for actions that also need a JSON node; only WillPresentDisasterInfoDetail
     * implements it without throwing.
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper node);
}

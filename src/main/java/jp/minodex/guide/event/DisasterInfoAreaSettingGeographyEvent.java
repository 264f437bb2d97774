/*
 * Drives the geography screens of the disaster-info area setting; each constant is served by
 * exactly one execute overload, and the other overloads throw a RuntimeException naming the one to
 * use. WillPresentCity shows the indicator and loads the cities for the chosen prefecture code
 * through WebAPI. When that load succeeds, it pushes another
 * DisasterInfoAreaSettingGeographyFragment over the content view, passing the prefecture and any
 * entry being edited as JSON strings. WillBackFirstFragement saves the chosen area into the list
 * stored in UserDefaults, sets both WebAPI data sources to null and pops back to the root
 * fragment.
 */
package jp.minodex.guide.event;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.controller.fragment.settings.DisasterInfoAreaSettingGeographyFragment;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum DisasterInfoAreaSettingGeographyEvent {
    WillBack,
    WillPresentCity, WillBackFirstFragement;

    private static final String TAG = DisasterInfoAreaSettingGeographyEvent.class.getSimpleName();

    /**
     * Only WillBack is valid here, and it hands navigation to the activity's own back handling.
     */
    public void execute(AppCompatActivity activity) {
        switch (this) {
            case WillBack:
                activity.onBackPressed();
                break;
            case WillPresentCity:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper editing) instead.");
            case WillBackFirstFragement:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper prefecture, JSONWrapper editing) instead.");
        }
    }

    public void execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper editing) {
        switch (this) {
            case WillBack:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
            case WillPresentCity: {
                // A node without a code reads as the default -1 and is ignored, so no indicator is
                // shown and no request is made.
                if (node.getInt("code", -1) == -1) {
                    return;
                }
                int code = node.getInt("code", -1);
                ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                // The indicator is hidden first thing in the callback, so it goes away on success
                // and on error alike; on error nothing is pushed.
                WebAPI.getInstance().fetchDisasterInfoAreaSettingCities(code, (error) -> {
                    ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    if (error != null) {
                        Log.e(TAG, "execute: ", error);
                        return;
                    }
                    Fragment fragment = new DisasterInfoAreaSettingGeographyFragment();
                    Bundle args = new Bundle();
                    // JSON travels as strings because a Bundle cannot hold a JSONObject; the
                    // selected node becomes the 'prefecture' argument.
                    args.putString("prefecture", node.asObject().toString());
                    // When nothing is being edited, the 'editing' key is simply absent from the
                    // arguments.
                    if (editing != null) {
                        args.putString("editing", editing.asObject().toString());
                    }
                    fragment.setArguments(args);
                    // The fragment is added over android.R.id.content with a back-stack entry, so
                    // a back press removes it again.
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .add(android.R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                });
                break;
            }
            case WillBackFirstFragement:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper prefecture, JSONWrapper editing) instead.");
        }
    }

    public void execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper prefecture, JSONWrapper editing) {
        switch (this) {
            case WillBack:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
            case WillPresentCity:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper node, JSONWrapper editing) instead.");
            case WillBackFirstFragement: {
                // As in the city step, a node without a code is ignored, and the screen stack is
                // left where it is.
                if (node.getInt("code", -1) == -1) {
                    return;
                }
                // If the chosen code is already stored, the method returns before saving or
                // popping, so duplicates never enter the list.
                JSONWrapper codes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
                if (codes != null) {
                    for (JSONWrapper entry : codes) {
                        // Stored entries without a code are skipped rather than compared.
                        if (entry.getInt("code", -1) == -1) {
                            continue;
                        }
                        if (entry.getInt("code", -1).equals(node.getInt("code", -1))) {
                            return;
                        }
                    }
                }
                try {
                    // The node's object receives the prefecture name under 'prefecture', but only
                    // when the prefecture wrapper has one.
                    JSONObject item = node.asObject();
                    if (prefecture.getStr("prefecture", null) != null) {
                        item.put("prefecture", prefecture.getStr("prefecture", null));
                    }
                    // The edited entry is replaced in place; otherwise the new one is appended while fewer than three are stored.
                    List<JSONWrapper> list = new ArrayList<>();
                    // Set when an entry matching the one being edited was found and replaced, so
                    // the item is not appended a second time.
                    boolean isDup = false;
                    if (codes != null) {
                        for (JSONWrapper entry : codes) {
                            // Stored entries are matched against the edited entry by their 'code'
                            // values read as strings.
                            if (editing != null && editing.getStr("code", "").equals(entry.getStr("code", ""))) {
                                list.add(new JSONWrapper(item));
                                isDup = true;
                            }
                            else {
                                list.add(entry);
                            }
                        }
                    }
                    // Example: with two stored entries and no edit match, the size is 2 < 3, so
                    // the item is appended, giving three. With three stored and no match, the new
                    // item is dropped and the list stays at three.
                    if (list.size() < 3 && !isDup) {
                        list.add(new JSONWrapper(item));
                    }
                    // The rebuilt array replaces the whole stored list, not just the changed
                    // entry.
                    JSONArray array = new JSONArray();
                    for (JSONWrapper wrapped : list) {
                        array.put(wrapped.asObject());
                    }
                    UserDefaults.getInstance().setDisasterInfoAreaSettingCodes(new JSONWrapper(array));
                    // These resets run only after a successful save; a JSONException skips both
                    // the save and the resets.
                    WebAPI.getInstance().setDisasterInfoAreaSettingPrefecturesDataSource(null);
                    WebAPI.getInstance().setDisasterInfoAreaSettingCitiesDataSource(null);
                } catch (JSONException e) {
                    Log.e(TAG, "execute: ", e);
                }
                // The cast throws ClassCastException if the activity is not a BaseActivity.
                BaseActivity baseActivity = (BaseActivity)activity;
                baseActivity.popBackStackToRootFragment(true);
                break;
            }
        }
    }
}

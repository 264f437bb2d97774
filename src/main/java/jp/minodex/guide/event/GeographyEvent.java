/*
 * Handles navigation in the geography tab; each constant is served by one execute overload and
 * throws a RuntimeException from the other, and every action hides the soft keyboard first.
 * WillBack pops the tab fragment's child back stack, or falls back to the activity's back handling
 * when that stack is empty. WillNext pushes a new GeographyFragment, carrying the item as a JSON
 * string, inside that tab. WillPresentDetail fetches shelter detail from the item's href while the
 * indicator shows, stores the first result in Temporary and opens MapActivity with the returned
 * key.
 */
package jp.minodex.guide.event;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.MapActivity;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.controller.fragment.geography.GeographyFragment;
import jp.minodex.guide.controller.fragment.tab.TabFragment;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public enum GeographyEvent {
    WillBack,
    WillNext, WillPresentDetail;

    private static final String TAG = GeographyEvent.class.getSimpleName();

    public void execute(AppCompatActivity activity) {
        switch (this) {
            case WillBack: {
                Util.hideSoftwareKeyboard(activity);

                // Null means another tab is selected; the keyboard is still hidden, but nothing
                // else happens.
                Fragment fragment = getRootFragment(activity);
                if (fragment == null) {
                    return;
                }
                // Pages pushed by WillNext live on this child back stack, so back removes them one
                // at a time before the activity handles it.
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getChildFragmentManager().popBackStack();
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            case WillNext:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
            case WillPresentDetail:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper item) instead.");
        }
    }

    public void execute(AppCompatActivity activity, JSONWrapper item) {
        switch (this) {
            case WillBack:
                throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
            case WillNext: {
                Util.hideSoftwareKeyboard(activity);

                Fragment fragment = getRootFragment(activity);
                if (fragment == null) {
                    return;
                }

                Fragment geography = new GeographyFragment();
                Bundle args = new Bundle();
                args.putString("item", item.asObject().toString());
                geography.setArguments(args);
                // Added on top of R.id.root_layout rather than replacing it, with a back-stack
                // entry that WillBack pops.
                fragment.getChildFragmentManager().beginTransaction().add(R.id.root_layout, geography).addToBackStack(null).commit();
                break;
            }
            case WillPresentDetail:
                Util.hideSoftwareKeyboard(activity);
                // An item without href is dropped before the indicator is shown, so the indicator
                // is never left on screen for it.
                if (item.getStr("href", null) == null) {
                    Log.e(TAG, "execute: The item has no href node.");
                    return;
                }
                ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
                WebAPI.getInstance().fetchShelterDetail(item.getStr("href"), (response, error) -> {
                    ((IndicatorListener)activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    // The response needs at least one section whose first entry has at least one
                    // result; otherwise the callback stops after hiding the indicator and nothing
                    // opens.
                    if (response.getArray("sections", new JSONArray()).length() < 1) {
                        return;
                    }
                    if (response.getArray("sections", new JSONArray()).getObjectAt(0, new JSONObject()).getArray("results", new JSONArray()).length() < 1) {
                        return;
                    }
                    // The empty JSONArray and JSONObject defaults let each lookup fall back
                    // instead of failing on a missing node.
                    JSONWrapper node = response.getArray("sections", new JSONArray()).getObjectAt(0, new JSONObject()).getArray("results", new JSONArray()).getObjectAt(0, new JSONObject());
                    // Only the key returned by Temporary goes into the Intent, under 'key'; the
                    // node itself is not passed.
                    String key = Temporary.putObject(activity, node);
                    Intent intent = new Intent(activity, MapActivity.class);
                    intent.putExtra("key", key);
                    activity.startActivity(intent);
                });
                break;
        }
    }

    /**
     * Throws when the activity is not a TabActivity or its root is not a TabFragment; logs and
     * returns null when the selected page is not a GeographyFragment.
     */
    private static Fragment getRootFragment(AppCompatActivity activity) {
        if (!(activity instanceof TabActivity)) {
            throw new RuntimeException("The parameter 'activity' must be an instance of TabActivity.");
        }
        TabActivity tabActivity = (TabActivity)activity;
        if (!(tabActivity.getRootFragment() instanceof TabFragment)) {
            throw new RuntimeException("The parameter 'activity' must have instance of TabFragment as root fragment.");
        }
        TabFragment tabFragment = (TabFragment)tabActivity.getRootFragment();
        if (!(tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem()) instanceof GeographyFragment)) {
            Log.e(TAG, "execute: Tab is not selected GeographyFragment.");
            return null;
        }
        return tabFragment.getAdapter().getItem(tabFragment.getPager().getCurrentItem());
    }


}

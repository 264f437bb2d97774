/*
 * Handles the disaster-info area settings screen: WillClose finishes the activity, and
 * WillPresentAreaList loads the prefecture list through the web API and then pushes the geography
 * selection fragment. Each constant implements one overload and throws from the other. The
 * activity must implement IndicatorListener, which shows a loading indicator while the request
 * runs.
 */
package jp.minodex.guide.event;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.controller.fragment.settings.DisasterInfoAreaSettingGeographyFragment;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum DisasterInfoAreaSettingEvent {
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            activity.finish();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper editing) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    }, WillPresentAreaList {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(this.name() + " must be called execute(AppCompatActivity activity, JSONWrapper editing) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper editing) {
            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            // The indicator is hidden before the error check, so it also disappears on failure; a
            // failed fetch only logs, and no fragment is added.
            WebAPI.getInstance().fetchDisasterInfoAreaSettingPrefectures(e -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);

                if (e != null) {
                    Log.e(TAG, "execute: ", e);
                    return;
                }

                Fragment fragment = new DisasterInfoAreaSettingGeographyFragment();
                Bundle bundle = new Bundle();
                // A null editing node leaves the "editing" key absent from the fragment's
                // arguments.
                if (editing != null) {
                    bundle.putString("editing", editing.asObject().toString());
                }
                fragment.setArguments(bundle);

                // Added over android.R.id.content with a back-stack entry, so a back press removes
                // the fragment instead of finishing the activity.
                activity.getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(android.R.id.content, fragment)
                        .commit();
            });
        }
    };

    private static final String TAG = DisasterInfoAreaSettingEvent.class.getSimpleName();

    public abstract void execute(AppCompatActivity activity);

    public abstract void execute(AppCompatActivity activity, JSONWrapper editing);
}

package jp.minodex.java.ui.event;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.java.ui.fragment.IndicatorFragment;
import jp.minodex.java.ui.util.UIUtil;

/**
 * Shows or hides one IndicatorFragment tagged "indicator"; the keyboard is hidden either way.
 */
public enum IndicatorEvent {
    WillPresentIndicator {
        @Override
        public void execute(AppCompatActivity activity) {
            Log.e(TAG, "execute: WillPresentIndicator");
            UIUtil.hideSoftwareKeyboard(activity);

            // The manager holds the indicator being shown, so repeated present events add only one
            // fragment. One left on a screen that has since closed (its fragment manager is gone)
            // no longer counts; one that a turned screen restored does.
            IndicatorFragment shown = IndicatorManager.getInstance().getIndicator();
            if ((shown != null && shown.getFragmentManager() != null) || activity.getSupportFragmentManager().findFragmentByTag("indicator") != null) {
                return;
            }

            IndicatorManager.getInstance().setIndicator(new IndicatorFragment());
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IndicatorManager.getInstance().getIndicator(), "indicator").commit();
        }
    },
    WillHideIndicator {
        @Override
        public void execute(AppCompatActivity activity) {
            Log.e(TAG, "execute: WillHideIndicator");
            UIUtil.hideSoftwareKeyboard(activity);

            IndicatorFragment fragment = (IndicatorFragment)activity.getSupportFragmentManager().findFragmentByTag("indicator");
            // If no fragment has the tag yet, the stored indicator may still wait for its add to
            // run in this activity; the removal then runs after it. Any other stored indicator is
            // left unchanged.
            if (fragment == null) {
                fragment = IndicatorManager.getInstance().getIndicator();
                if (fragment == null || fragment.getFragmentManager() != activity.getSupportFragmentManager()) {
                    return;
                }
            }

            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            // Cleared after removal so the next present event adds a new indicator.
            IndicatorManager.getInstance().setIndicator(null);
        }
    };

    private static final String TAG = IndicatorEvent.class.getSimpleName();
    private IndicatorFragment indicator;
    public abstract void execute(AppCompatActivity activity);

    /**
     * Lazily created shared holder that keeps the indicator across separate enum events.
     */
    private static class IndicatorManager {
        private static IndicatorManager instance;
        public static IndicatorManager getInstance() {
            if (instance == null) {
                instance = new IndicatorManager();
            }

            return instance;
        }

        private Context context;

        private IndicatorFragment indicator;

        public IndicatorFragment getIndicator() {
            return indicator;
        }

        public void setIndicator(IndicatorFragment indicator) {
            this.indicator = indicator;
        }
    }
}

/*
 * Drives the radio area geography picker. WillPresentCity and WillPresentArea stack a
 * RadioAreaSettingGeographyFragment over the activity content, passing the selections so far as
 * string arguments; WillBack and WillClose leave; WillAddArea and WillDeleteArea send one area to
 * WebAPI. Selections build up in order: prefecture, then prefecture and city, then prefecture,
 * city and area. Each constant supports exactly one execute arity and throws a RuntimeException
 * from the others that names the right one, so pairing an event with the wrong argument count
 * fails at once instead of being ignored. For the network actions the activity must implement
 * IndicatorListener and FragmentListener, since it is cast to both.
 */
package jp.minodex.guide.event;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import jp.minodex.guide.controller.fragment.settings.RadioAreaSettingGeographyFragment;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.util.wrapper.JSONWrapper;

public enum RadioAreaSettingGeographyEvent {

    /** RadioAreaSettingGeographyEvent: 前の画面に戻る。 */
    WillBack {
        @Override
        public void execute(AppCompatActivity activity) {
            // Each city or area step adds a back-stack entry, so with two or more entries one pop
            // returns to the previous step, for example 2 entries become 1; with one or none, the
            // activity's own back handling runs instead.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                activity.getSupportFragmentManager().popBackStack();
            } else {
                activity.onBackPressed();
            }
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {
            // Unsupported arity for this event; the message names the overload to call instead.
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /** RadioAreaSettingGeographyEvent: 設定画面に戻る。 */
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            // Finishes the whole activity no matter how many picker fragments are stacked, unlike
            // WillBack, which removes only one.
            activity.finish();
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity) instead.");
        }
    },

    /** RadioAreaSettingGeographyEvent: 市区町村選択画面を表示する。 */
    WillPresentCity {
        @Override
        public void execute(AppCompatActivity activity) {
            // WillPresentCity needs the chosen prefecture, so the no-argument form throws.
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {

            // 遷移先のFragmentの作成、Argumentの設定
            Fragment fragment = new RadioAreaSettingGeographyFragment();
            Bundle arguments = new Bundle();

            // The wrapper's JSON object is turned into a string under the key "prefecture",
            // because Bundle arguments cannot hold the wrapper itself; a null prefecture throws
            // here before any transaction starts.
            arguments.putString("prefecture", prefecture.asObject().toString());
            // Arguments are set before the transaction commits, so the fragment has them when it
            // is created. It is then added over android.R.id.content without removing the current
            // fragment, and its back-stack entry is what lets WillBack pop it.
            fragment.setArguments(arguments);

            // Fragmentの引き継ぎ
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();

        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture) instead.");
        }
    },

    /** RadioAreaSettingGeographyEvent: 地域選択画面を表示する。 */
    WillPresentArea {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {

            // 遷移先のFragmentの作成、Argumentの設定
            Fragment fragment = new RadioAreaSettingGeographyFragment();
            Bundle arguments = new Bundle();

            arguments.putString("prefecture", prefecture.asObject().toString());
            // Same as WillPresentCity plus the city under "city", so the new fragment receives
            // both selections; the arguments for the two steps differ only by this key.
            arguments.putString("city", city.asObject().toString());
            fragment.setArguments(arguments);

            // Fragmentの引き継ぎ
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();

        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) instead.");
        }
    },

    /** RadioAreaSettingGeographyEvent: エリアを追加して画面を更新する。 */
    WillAddArea {
        @Override
        public void execute(AppCompatActivity activity) {
            // The message names the four-argument form, the only one that adding an area accepts.
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {

            // Logs the area at error level before the request is sent.
            Log.e(TAG, "execute: " + area);

            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            // Only area is sent; prefecture and city are unused. The callback hides the indicator
            // and then refreshes the fragments without inspecting the error.
            WebAPI.getInstance().pushRadioAreaSettingAddRequest(area, error -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
            });

        }
    },

    /** RadioAreaSettingGeographyEvent: エリアを削除して画面を更新する。 */
    WillDeleteArea {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city) {
            throw new RuntimeException(name() + " must be called execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area) {

            Log.e(TAG, "execute: " + area);

            ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            // Mirrors WillAddArea but with the delete request: prefecture and city are likewise
            // unused, and the callback refreshes without checking the error.
            WebAPI.getInstance().pushRadioAreaSettingDeleteRequest(area, error -> {
                ((IndicatorListener) activity).onDispatchEvent(IndicatorEvent.WillHideIndicator);
                ((FragmentListener) activity).onDispatchEvent(FragmentEvent.WillUpdateState);
            });

        }
    },
    ;

    // 使用するイベントのインターフェースを宣言
    public abstract void execute(AppCompatActivity activity);

    /**
     * Each constant overrides all four overloads, implements exactly one of them and throws from
     * the other three.
     */
    public abstract void execute(AppCompatActivity activity, JSONWrapper prefecture);

    public abstract void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city);

    public abstract void execute(AppCompatActivity activity, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area);

    /**
     * Log tag used by WillAddArea and WillDeleteArea.
     */
    private static final String TAG = RadioAreaSettingGeographyEvent.class.getSimpleName();

}

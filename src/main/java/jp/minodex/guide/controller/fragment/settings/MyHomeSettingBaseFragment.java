/*
 * Binds the fragment to its host: onAttach(Context) checks with instanceof that the context
 * implements MyHomeSettingListener and keeps it, cast, in listener for subclasses to call. The
 * Activity overload just hands on to super.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.MyHomeSettingListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the home location settings screens. The host must implement MyHomeSettingListener, or
 * attaching fails.
 */
public abstract class MyHomeSettingBaseFragment extends BaseFragment {
    /**
     * Package-private, so subclasses in this package can read it; null before onAttach(Context)
     * runs.
     */
    MyHomeSettingListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof MyHomeSettingListener)) {
            throw new RuntimeException(context + " must implement MyHomeSettingListener");
        }
        listener = (MyHomeSettingListener) context;
    }
}

/*
 * Gives each browser screen its host activity as a BrowserListener, checked and stored in
 * onAttach(Context).
 */
package jp.minodex.java.ui.fragment.browser;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.java.ui.event.BrowserListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the browser screens. The host must implement BrowserListener, or attaching fails.
 */
public abstract class BrowserBaseFragment extends BaseFragment {
    /**
     * Package-private, so subclasses in this package reach the host through it.
     */
    BrowserListener listener;

    /**
     * Only delegates; the check lives in the Context overload.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof BrowserListener)) {
            throw new RuntimeException(context + " must implement BrowserListener");
        }
        listener = (BrowserListener) context;
    }
}

/*
 * Base for fragments that refresh through updateState. An incoming WillUpdateState is posted to
 * the fragment's Handler, so the refresh runs later rather than inside the dispatch. Subclasses
 * can pass the same event on to their child fragments and pop the child back stack.
 */
package jp.minodex.java.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import jp.minodex.java.ui.event.ActivityEvent;
import jp.minodex.java.ui.event.ActivityListener;
import jp.minodex.java.ui.view.HUNView;

public abstract class BaseFragment extends Fragment implements ActivityListener {
    public abstract void updateState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
    }

    protected Handler handler;
    protected View view;

    @Override
    public void onDispatchEvent(ActivityEvent event) {
        // Events that arrive before onCreate has created the Handler are dropped.
        if (handler == null) {
            return;
        }

        if (event == ActivityEvent.WillUpdateState) {
            handler.post(this::updateState);
        }
    }

    protected void updateAsMainState() {
        // A fragment that is not added has no child fragments to update, so nothing is forwarded.
        if (!isAdded()) {
            return;
        }

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ActivityListener) {
                ((ActivityListener)fragment).onDispatchEvent(ActivityEvent.WillUpdateState);
            }
        }
    }

    /**
     * ネットワークに関するViewを更新
     */
    public void updateStateByNetworkState() {
    }

    private void popFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    public void popToRootFragment() {
        // popBackStack is asynchronous, so the count stays the same during the loop and one pop is
        // queued for each entry.
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
            popFragment();
        }
    }

    /**
     * Head-Up-Notification
     * @param message を表示
     */
    public void presentHUN(String message) {
        final HUNView hunView = new HUNView(requireContext());
        // Shows the message at the top for the short toast duration, using the two given hex
        // colour strings.
        hunView.show(message, Toast.LENGTH_SHORT, HUNView.TOP, "#ffffff", "#000000");
    }
}

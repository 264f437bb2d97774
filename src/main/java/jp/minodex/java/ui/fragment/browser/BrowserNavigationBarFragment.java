/*
 * Builds the browser's navigation bar. After inflating the styled layout, it disables the back and
 * forward buttons. It then wires the back, forward and close buttons to emit WillGoBack,
 * WillGoForward and WillClose through the base class's listener, each with null payloads and a
 * zero value.
 */
package jp.minodex.java.ui.fragment.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.databinding.FragmentBrowserNavigationBarBinding;
import jp.minodex.java.ui.event.BrowserEvent;
import jp.minodex.java.ui.model.StyleManager;

/**
 * This class is a navigation bar of browser
 */
public class BrowserNavigationBarFragment extends BrowserBaseFragment {
    private static final String TAG = BrowserNavigationBarFragment.class.getSimpleName();
    private FragmentBrowserNavigationBarBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // Both buttons start disabled; updateState attaches click handlers but leaves their
        // enabled state as it is.
        view.findViewById(R.id.go_back_button).setEnabled(false);
        view.findViewById(R.id.go_forward_button).setEnabled(false);
        updateState();
        return view;
    }

    @Override
    public void updateState() {
        // Guards against calls that arrive before onCreateView has set view.
        if (view == null) {
            return;
        }
        // The lambdas read listener when a button is clicked, not when they are attached, so the
        // listener only has to be set before the first click.
        view.findViewById(R.id.go_back_button).setOnClickListener(v -> listener.onDispatchEvent(BrowserEvent.WillGoBack, null, null, 0));
        view.findViewById(R.id.go_forward_button).setOnClickListener(v -> listener.onDispatchEvent(BrowserEvent.WillGoForward, null, null, 0));
        view.findViewById(R.id.close_button).setOnClickListener(v -> listener.onDispatchEvent(BrowserEvent.WillClose, null, null, 0));
    }
}

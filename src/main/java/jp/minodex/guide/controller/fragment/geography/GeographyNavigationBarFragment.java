/*
 * Shows the current place's title and a back button in the geography screen's navigation bar.
 * onResume takes the title and URL from the "item" argument, falling back to a default title and
 * the initial geography URL, then calls updateState. updateState hides the back button at the
 * initial URL and otherwise wires it to send WillBack to the activity.
 */
package jp.minodex.guide.controller.fragment.geography;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentGeographyNavigationBarBinding;
import jp.minodex.guide.event.GeographyEvent;
import jp.minodex.guide.event.GeographyListener;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class GeographyNavigationBarFragment extends GeographyBaseFragment {

    private static final String TAG = GeographyNavigationBarFragment.class.getSimpleName();

    private FragmentGeographyNavigationBarBinding binding;
    private String URLString;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geography_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Defaults are reset on every resume, so an item without "title" or "href", or one that
        // fails to parse, shows the root title or URL.
        title = getString(R.string.title_for_navigation_list);
        URLString = URLFactory.getURLForInitialGeography();
        if (getArguments() != null) {
            String item = getArguments().getString("item", null);
            if (item != null) {
                try {
                    JSONWrapper current = new JSONWrapper(new JSONObject(item));
                    title = current.getStr("title", title);
                    URLString = current.getStr("href", URLString);
                } catch (JSONException e) {
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }

        updateState();
    }

    @Override
    public void updateState() {
        // There is nothing to fill before onCreateView.
        if (view == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.title)).setText(title);

        // Only an exact match with the initial URL counts as the root, and a spacer takes the
        // button's place there. Elsewhere the activity must implement GeographyListener, or the
        // cast in the click handler throws.
        if (URLString != null && URLString.equals(URLFactory.getURLForInitialGeography())) {
            ((Button) view.findViewById(R.id.back_button)).setVisibility(View.GONE);
            ((Space) view.findViewById(R.id.spacer)).setVisibility(View.VISIBLE);
            return;
        }

        ((Button) view.findViewById(R.id.back_button)).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.back_button)).setOnClickListener(v -> ((GeographyListener) requireActivity()).onDispatchEvent(GeographyEvent.WillBack));
        ((Space) view.findViewById(R.id.spacer)).setVisibility(View.GONE);
    }

}

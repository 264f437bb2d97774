/*
 * Shows a monument's navigation bar: a back button that sends MonumentEvent.WillBack to the
 * hosting activity, and a title taken from the shelter's properties. The shelter arrives as a JSON
 * string under the "shelter" argument. onResume parses it, and updateState then redraws the bar
 * from the parsed value.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMonumentNavigationBarBinding;
import jp.minodex.guide.event.MonumentEvent;
import jp.minodex.guide.event.MonumentListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class MonumentNavigationBarFragment extends MonumentBaseFragment {
    private static final String TAG = MonumentNavigationBarFragment.class.getSimpleName();
    private FragmentMonumentNavigationBarBinding binding;
    /**
     * Parsed shelter data. It stays null until onResume parses a valid argument, and a later parse
     * failure keeps whatever value was set before.
     */
    private JSONWrapper shelter;

    public MonumentNavigationBarFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monument_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        // This call runs before onResume has parsed the shelter, so it only wires the back button.
        // The title is filled in by the later call from onResume.
        updateState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            String shelterString = getArguments().getString("shelter", null);
            Log.e(TAG, "onResume: " + shelterString);
            if (shelterString != null) {
                try {
                    // Invalid JSON is only logged, so updateState below still runs with the
                    // previous shelter, which is null on the first resume.
                    shelter = new JSONWrapper(new JSONObject(shelterString));
                } catch (JSONException e) {
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }
        updateState();
    }

    @Override
    public void updateState() {
        if(view == null) return;
        Button button = view.findViewById(R.id.back_button);
        // The cast runs when the button is clicked. If the host activity does not implement
        // MonumentListener, the click fails with a ClassCastException.
        button.setOnClickListener(v -> ((MonumentListener)requireActivity()).onDispatchEvent(MonumentEvent.WillBack));
        // The title changes only when the properties object holds a "碑名" string. Otherwise the
        // title text from the layout is left as it is.
        if (shelter != null && shelter.getObject("properties", null) != null) {
            JSONWrapper properties = shelter.getObject("properties");
            if (properties.getStr("碑名", null) != null) {
                TextView title = view.findViewById(R.id.title);
                title.setText(shelter != null ? properties.getStr("碑名","") : "");
            }
        }
    }

}

/*
 * Shows a navigation bar with the name of the shelter passed as JSON under the "shelter" argument,
 * and a back button. onCreateView calls updateState before any shelter is parsed, so the title is
 * empty until onResume parses the argument and updates it. The back button casts the host activity
 * to OpenedShelterListener and dispatches WillBack, so the host must implement that interface.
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
import jp.minodex.guide.databinding.FragmentOpenedShelterNavigationBarBinding;
import jp.minodex.guide.event.OpenedShelterEvent;
import jp.minodex.guide.event.OpenedShelterListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenedShelterNavigationBarFragment extends OpenedShelterBaseFragment {

    private static final String TAG = OpenedShelterNavigationBarFragment.class.getSimpleName();

    private FragmentOpenedShelterNavigationBarBinding binding;

    /**
     * Null until onResume parses the argument; while null, the title is an empty string.
     */
    private JSONWrapper shelter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_opened_shelter_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // The shelter is usually not parsed yet, so this sets an empty title and wires the back
        // button.
        this.updateState();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getArguments() != null) {
            String shelterJson = this.getArguments().getString("shelter", null);
            Log.e(TAG, "onResume: " + shelterJson);
            if (shelterJson != null) {
                try {
                    this.shelter = new JSONWrapper(new JSONObject(shelterJson));
                } catch (JSONException e) {
                    // On a parse failure, the previously parsed shelter is kept.
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }
        this.updateState();
    }

    // ---- State ---- //

    @Override
    public void updateState() {
        // The title falls back to an empty string when there is no shelter or no name. The back
        // listener is set again on every call, replacing the one set before.
        if (this.view == null) { return; }

        // ---- Title ---- //

        ((TextView)this.view.findViewById(R.id.title)).setText(this.shelter != null ? this.shelter.getStr("name", "") : "");

        // ---- Button Event ---- //

        ((Button)view.findViewById(R.id.back_button)).setOnClickListener(v -> ((OpenedShelterListener)OpenedShelterNavigationBarFragment.this.requireActivity()).onDispatchEvent(OpenedShelterEvent.WillBack));
    }
}

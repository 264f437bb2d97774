/*
 * Shows the shelter navigation bar: a title taken from the shelter JSON in the arguments, and a
 * back button. onCreateView inflates the layout and runs updateState while the shelter may still
 * be unset. onResume then parses the "shelter" string into a JSONWrapper and runs updateState
 * again, which sets the title and wires the back button. The back button dispatches WillBack to
 * the hosting activity, which must implement CivilProtectionShelterListener.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterNavigationBarBinding;
import jp.minodex.guide.event.CivilProtectionShelterEvent;
import jp.minodex.guide.event.CivilProtectionShelterListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class CivilProtectionShelterNavigationBarFragment extends CivilProtectionShelterBaseFragment {
    private static final String TAG = CivilProtectionShelterNavigationBarFragment.class.getSimpleName();
    private FragmentCivilProtectionShelterNavigationBarBinding binding;
    /**
     * Stays null until onResume parses a "shelter" argument. While null, the title is left empty.
     */
    private JSONWrapper shelter;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_civil_protection_shelter_navigation_bar, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        
        this.updateState();
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Parsed on every resume, so arguments the parent set after this fragment was created
        // still reach the title.
        if (getArguments() != null) {
            String shelter = getArguments().getString("shelter", null);
            // Logs the raw argument at error level on every resume, even when no error occurred.
            Log.e(TAG, "onResume: " + shelter);
            if (shelter != null) {
                try {
                    this.shelter = new JSONWrapper(new JSONObject(shelter));
                }
                catch (JSONException e) {
                    // A string that fails to parse leaves the shelter from an earlier resume, or
                    // null, unchanged.
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }
        
        this.updateState();
    }
    
    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        
        TextView titleView = view.findViewById(R.id.title);
        {
            // Uses the shelter's "title" field. An empty string stands in when the field is
            // missing or no shelter was parsed.
            titleView.setText(shelter != null ? shelter.getStr("title", "") : "");
        }
        
        Button backButton = view.findViewById(R.id.back_button );
        {
            // The listener is set again on each update. The activity cast happens only when the
            // button is clicked.
            backButton.setOnClickListener(view ->
                    ((CivilProtectionShelterListener) requireActivity())
                            .onDispatchEvent(CivilProtectionShelterEvent.WillBack)
            );
        }
    }
}

/*
 * Drives the navigation bar of the area-setting screen by setting its title and wiring its close
 * button. Pressing close sends WillClose to the hosting activity, which must implement
 * DisasterInfoAreaSettingListener. The button is disabled while the stored area-code array is null
 * or empty, so updateState has to be called again after the stored codes change for the enabled
 * state to follow them.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingNavigationBarBinding;
import jp.minodex.guide.event.DisasterInfoAreaSettingEvent;
import jp.minodex.guide.event.DisasterInfoAreaSettingListener;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class DisasterInfoAreaSettingNavigationBarFragment extends DisasterInfoAreaSettingBaseFragment {
    static private final String TAG = "DisasterInfoAreaSettingNavigationBarFragment";

    private FragmentDisasterInfoAreaSettingNavigationBarBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_area_setting_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        // The inherited view field is set before updateState, because updateState does nothing
        // while it is null.
        view = binding.getRoot();

        updateState();

        return binding.getRoot();
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        ((TextView)view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_disaster_info_area);

        ((Button)view.findViewById(R.id.close_button)).setOnClickListener(v -> {
            ((DisasterInfoAreaSettingListener) requireActivity()).onDispatchEvent(DisasterInfoAreaSettingEvent.WillClose);
        });
        // One stored area is enough to enable close. With zero stored areas, or none saved at all,
        // close stays disabled.
        JSONWrapper disasterInfoAreaSettingCodes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
        ((Button)view.findViewById(R.id.close_button)).setEnabled(disasterInfoAreaSettingCodes != null && disasterInfoAreaSettingCodes.length() > 0);
    }
}

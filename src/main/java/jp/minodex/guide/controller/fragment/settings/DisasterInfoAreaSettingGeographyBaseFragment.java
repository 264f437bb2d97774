package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DisasterInfoAreaSettingGeographyListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the prefecture and city pickers of the disaster info area settings. The host must
 * implement DisasterInfoAreaSettingGeographyListener and IndicatorListener, or attaching fails;
 * all fields then refer to that host.
 */
public abstract class DisasterInfoAreaSettingGeographyBaseFragment extends BaseFragment {
    DisasterInfoAreaSettingGeographyListener listener;
    IndicatorListener indicatorListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof DisasterInfoAreaSettingGeographyListener) || !(context instanceof IndicatorListener)) {
            throw new RuntimeException(context + " must implement DisasterInfoAreaSettingGeographyListener and IndicatorListener");
        }
        listener = (DisasterInfoAreaSettingGeographyListener) context;
        indicatorListener = (IndicatorListener) context;
    }
}

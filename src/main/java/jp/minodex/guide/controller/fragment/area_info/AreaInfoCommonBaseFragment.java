package jp.minodex.guide.controller.fragment.area_info;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.AreaInfoCommonListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the area info link and feed screens. The host must implement AreaInfoCommonListener and
 * IndicatorListener, or attaching fails; all fields then refer to that host.
 */
public abstract class AreaInfoCommonBaseFragment extends BaseFragment {
    AreaInfoCommonListener listener;
    IndicatorListener indicatorListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof AreaInfoCommonListener) || !(context instanceof IndicatorListener)) {
            throw new RuntimeException(context + " must implement AreaInfoCommonListener and IndicatorListener");
        }
        listener = (AreaInfoCommonListener) context;
        indicatorListener = (IndicatorListener) context;
    }
}

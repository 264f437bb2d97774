package jp.minodex.guide.controller.fragment.disaster_info;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DisasterInfoListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the disaster info screens. The host must implement DisasterInfoListener and
 * IndicatorListener, or attaching fails; all fields then refer to that host.
 */
public abstract class DisasterInfoBaseFragment extends BaseFragment {
    DisasterInfoListener listener;
    IndicatorListener indicatorListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof DisasterInfoListener) || !(context instanceof IndicatorListener)) {
            throw new RuntimeException(context + " must implement DisasterInfoListener and IndicatorListener");
        }
        listener = (DisasterInfoListener) context;
        indicatorListener = (IndicatorListener) context;
    }
}

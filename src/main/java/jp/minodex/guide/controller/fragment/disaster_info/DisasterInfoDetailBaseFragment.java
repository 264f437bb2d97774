package jp.minodex.guide.controller.fragment.disaster_info;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DisasterInfoDetailListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the disaster info detail screens. The host must implement DisasterInfoDetailListener
 * and IndicatorListener, or attaching fails; all fields then refer to that host.
 */
public abstract class DisasterInfoDetailBaseFragment extends BaseFragment {
    DisasterInfoDetailListener listener;
    IndicatorListener indicatorListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof DisasterInfoDetailListener) || !(context instanceof IndicatorListener)) {
            throw new RuntimeException(context + " must implement DisasterInfoDetailListener and IndicatorListener");
        }
        listener = (DisasterInfoDetailListener) context;
        indicatorListener = (IndicatorListener) context;
    }
}

package jp.minodex.guide.controller.fragment.home;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.HomeListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the home screens. The host must implement HomeListener and IndicatorListener, or
 * attaching fails; all fields then refer to that host.
 */
public abstract class HomeBaseFragment extends BaseFragment {
    HomeListener listener;
    IndicatorListener indicatorListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof HomeListener) || !(context instanceof IndicatorListener)) {
            throw new RuntimeException(context + " must implement HomeListener and IndicatorListener");
        }
        listener = (HomeListener) context;
        indicatorListener = (IndicatorListener) context;
    }
}

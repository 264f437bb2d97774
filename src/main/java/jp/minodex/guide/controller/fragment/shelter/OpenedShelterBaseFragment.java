/*
 * Base for the opened-shelter fragments. It requires the host context to implement three callback
 * interfaces and keeps a reference to that context under each interface.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.app.Activity;
import android.content.Context;

import jp.minodex.guide.event.DeviceMotionListener;
import jp.minodex.guide.event.OpenedShelterListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

public abstract class OpenedShelterBaseFragment extends BaseFragment {
    OpenedShelterListener listener;
    IndicatorListener indicatorListener;
    DeviceMotionListener deviceMotionListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This check fails at attach time, so subclasses can use the three listener fields without
        // casting or null checks once the fragment is attached.
        if (!(context instanceof OpenedShelterListener) || !(context instanceof IndicatorListener) || !(context instanceof DeviceMotionListener)) {
            throw new RuntimeException(context.toString() +
                    " must implement OpenedShelterListener and IndicatorListener and DeviceMotionListener");
        }
        // All three fields refer to the same context object.
        listener = (OpenedShelterListener) context;
        indicatorListener = (IndicatorListener) context;
        deviceMotionListener = (DeviceMotionListener) context;
    }
}

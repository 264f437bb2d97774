package jp.minodex.guide.controller.fragment.shelter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DeviceMotionListener;
import jp.minodex.guide.event.OptionableShelterListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the designated shelter screens. The host must implement OptionableShelterListener and
 * DeviceMotionListener, or attaching fails; all fields then refer to that host.
 */
public abstract class OptionableShelterBaseFragment extends BaseFragment {
    OptionableShelterListener listener;
    DeviceMotionListener deviceMotionListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof OptionableShelterListener) || !(context instanceof DeviceMotionListener)) {
            throw new RuntimeException(context + " must implement OptionableShelterListener and DeviceMotionListener");
        }
        listener = (OptionableShelterListener) context;
        deviceMotionListener = (DeviceMotionListener) context;
    }
}

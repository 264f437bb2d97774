package jp.minodex.guide.controller.fragment.shelter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.CivilProtectionShelterListener;
import jp.minodex.guide.event.DeviceMotionListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the civil protection shelter screens. The host must implement
 * CivilProtectionShelterListener and DeviceMotionListener, or attaching fails; all fields then
 * refer to that host.
 */
public abstract class CivilProtectionShelterBaseFragment extends BaseFragment {
    CivilProtectionShelterListener listener;
    DeviceMotionListener deviceMotionListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof CivilProtectionShelterListener) || !(context instanceof DeviceMotionListener)) {
            throw new RuntimeException(context + " must implement CivilProtectionShelterListener and DeviceMotionListener");
        }
        listener = (CivilProtectionShelterListener) context;
        deviceMotionListener = (DeviceMotionListener) context;
    }
}

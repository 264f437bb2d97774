/*
 * Base for the radio area geography screens. On attach, it checks that the host implements the
 * geography, indicator and fragment listener interfaces, and keeps the host under each of them.
 * Subclasses use these fields to send events.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.RadioAreaSettingGeographyListener;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

public abstract class RadioAreaSettingGeographyBaseFragment
    extends BaseFragment
{
    RadioAreaSettingGeographyListener listener;
    IndicatorListener indicatorListener;
    FragmentListener fragmentListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (!(context instanceof RadioAreaSettingGeographyListener)
            || !(context instanceof IndicatorListener) || !(context instanceof FragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement RadioAreaSettingGeographyListener and IndicatorListener and FragmentListener");
        }

        listener = (RadioAreaSettingGeographyListener) context;
        indicatorListener = (IndicatorListener) context;
        fragmentListener = (FragmentListener) context;
    }
}

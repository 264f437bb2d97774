/*
 * Shows the radio area choices for a prefecture and city passed in its arguments as JSON strings.
 * Each onResume fetches the geography data with a loading indicator, keeps the response, and
 * writes it into the arguments as "response". updateState then hands that same arguments bundle to
 * the child list and navigation bar fragments. translate runs the Translator built from the last
 * response, and that translator calls setTranslated to replace the stored response.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyBinding;
import jp.minodex.guide.model.translation.Translator;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioAreaSettingGeographyFragment
    extends RadioAreaSettingGeographyBaseFragment {
    private static final String TAG = "RadioAreaSettingGeographyFragment";

    private FragmentRadioAreaSettingGeographyBinding binding;

    private JSONWrapper prefecture;
    private JSONWrapper city;

    private JSONWrapper response;
    private Translator translator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_radio_area_setting_geography,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Arguments that fail to parse are logged, and the field stays null. The fetch then runs
        // with a null prefecture or city.
        if (getArguments() != null) {
            try {
                String prefecture = getArguments().getString("prefecture", null);
                if (prefecture != null) {
                    this.prefecture = new JSONWrapper(new JSONObject(prefecture));
                }
                String city = getArguments().getString("city", null);
                if (city != null) {
                    this.city = new JSONWrapper(new JSONObject(city));
                }
            } catch (JSONException e) {
                Log.e(TAG, "updateState: ", e);
            }
        }

        updateState();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The indicator is shown for every resume, and the callback below hides it whether or not
        // the fetch failed.
        indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);

        WebAPI.getInstance().fetchRadioAreaSettingGeography(
            prefecture,
            city,
            (response, exception) -> {
                if (exception != null) {
                    Log.e(TAG, "onResume: ", exception);
                }
                Log.e(TAG, "onResume: " + response);

                indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);

                // The screen was left before the answer came: nothing is left to show it in.
                if (!isAdded()) {
                    return;
                }

                // The host is told to update its state before this fragment stores the new
                // response.
                fragmentListener.onDispatchEvent(FragmentEvent.WillUpdateState);

                this.response = response;

                // The translator is given this fragment and the method name "setTranslated", along
                // with the rules key, for delivering translated results.
                this.translator = new Translator(
                    requireContext(),
                    this,
                    "setTranslated",
                    this.response,
                    "configuration_translate_rules_for_radio_area_setting_geography"
                );

                Bundle bundle = getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The response is saved as a JSON array string under "response", which is how the
                // child fragments get it through the shared arguments.
                bundle.putString("response", this.response.asArray().toString());
                setArguments(bundle);

                updateState();
            }
        );
    }

    @Override
    public void updateState() {
        // Both child fragments must already exist under these ids, or requireNonNull throws. The
        // same bundle is passed to both.
        RadioAreaSettingGeographyListFragment listFragment = (RadioAreaSettingGeographyListFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.list));
        listFragment.setArguments(getArguments());

        RadioAreaSettingGeographyNavigationBarFragment navigationBarFragment = (RadioAreaSettingGeographyNavigationBarFragment) Objects.requireNonNull(getChildFragmentManager().findFragmentById(R.id.navigation_bar));
        navigationBarFragment.setArguments(getArguments());

        updateAsMainState();
    }

    /**
     * The translator is only set once a fetch has answered, so this must not run before that. The
     * indicator is hidden and the children are refreshed when translation completes.
     */
    public void translate() {
        indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
        translator.translate(() -> {
            indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);

            updateState();
        });
    }

    public Translator getTranslator() {
        return translator;
    }

    /**
     * Replaces the stored response with the translated one and rewrites "response" in the
     * arguments. The children see it on the next updateState, which translate's callback calls.
     */
    public void setTranslated(JSONWrapper response) {
        Log.e(TAG, "setTranslate: " + response);
        this.response = response;

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("response", this.response.asArray().toString());
        setArguments(bundle);
    }
}

/*
 * Draws the navigation bar of the radio area picker. onResume parses the prefecture and city
 * arguments again and then calls updateState. updateState sets the title, shows a back button only
 * below the top level and wires the close button. For users whose language is not Japanese, it
 * also shows a translate button whose label depends on the parent fragment's translator. Back and
 * close taps go to the host activity as RadioAreaSettingGeographyEvent values.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyNavigationBarBinding;
import jp.minodex.guide.event.RadioAreaSettingGeographyEvent;
import jp.minodex.guide.event.RadioAreaSettingGeographyListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ラジオ地域設定(地域選択)画面のナビゲーションバーです
 *
 * @see #updateState()
 */
public class RadioAreaSettingGeographyNavigationBarFragment extends RadioAreaSettingGeographyBaseFragment {

    private static final String TAG = "RadioAreaSettingGeographyNavigationBarFragment";

    private FragmentRadioAreaSettingGeographyNavigationBarBinding binding;

    /**
     * These fields are replaced only when the argument is present; when both stay null, the bar is
     * drawn for the top level.
     */
    private JSONWrapper prefecture = null;
    private JSONWrapper city = null;

    /**
     * その fragment が生成されたときに呼び出されるメソッドです
     * ここでは描画処理は行わず、ルート view を生成して返すだけです。
     *
     * @param inflater           fragment のインフレーター
     * @param container          その fragment を構成するルート view の親
     * @param savedInstanceState 復元用 Bundle
     * @return 実際に生成されるルート view
     * @see #updateState()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; drawing waits for onResume.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_area_setting_geography_navigation_bar, container, false);

        // 見た目の style を共通化するために設定します
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        return view;
    }

    @Override
    public void onResume() {
        // Arguments are read here rather than in onCreateView, so each resume picks up their
        // current values before the bar is redrawn.
        super.onResume();

        if (getArguments() != null) {
            // A malformed prefecture string throws before city is parsed, so city keeps its
            // earlier value.
            try {
                String prefectureStr = getArguments().getString("prefecture", null);
                if (prefectureStr != null) {
                    prefecture = new JSONWrapper(new JSONObject(prefectureStr));
                }
                String cityStr = getArguments().getString("city", null);
                if (cityStr != null) {
                    city = new JSONWrapper(new JSONObject(cityStr));
                }
            } catch (JSONException e) {
                Log.e(TAG, "updateState: ", e);
            }
        }

        // Redraws with the values just parsed.
        this.updateState();
    }

    /**
     * タイトルと各ボタンの表示・動作を設定します
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public void updateState() {
        // Also guards calls that arrive before onCreateView. The host activity must implement
        // RadioAreaSettingGeographyListener, because the back and close listeners below cast it
        // when tapped.
        if (view == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_radio_area);
        // 最上位の階層では戻るボタンの代わりに余白を表示します
        if (prefecture == null && city == null) {
            ((Button) view.findViewById(R.id.back_button)).setVisibility(View.GONE);
            ((Space) view.findViewById(R.id.spacer)).setVisibility(View.VISIBLE);
        } else {
            ((Button) view.findViewById(R.id.back_button)).setVisibility(View.VISIBLE);
            ((Button) view.findViewById(R.id.back_button)).setOnClickListener(view -> ((RadioAreaSettingGeographyListener) requireActivity()).onDispatchEvent(RadioAreaSettingGeographyEvent.WillBack));
            ((Space) view.findViewById(R.id.spacer)).setVisibility(View.GONE);
        }

        ((Button) view.findViewById(R.id.close_button)).setOnClickListener(view -> ((RadioAreaSettingGeographyListener) requireActivity()).onDispatchEvent(RadioAreaSettingGeographyEvent.WillClose));

        // The translate button is configured only when the app language is not Japanese; otherwise
        // it stays as the layout defines it.
        if (!Language.isJapanese()) {
            // 日本語じゃなかったら翻訳ボタンを設定
            if (!(getParentFragment() instanceof RadioAreaSettingGeographyFragment)) {
                // Without a RadioAreaSettingGeographyFragment parent there is no translator, so
                // the translate button is left untouched.
                return;
            }
            RadioAreaSettingGeographyFragment parentFragment = (RadioAreaSettingGeographyFragment) getParentFragment();

            ((Button) view.findViewById(R.id.translate_button)).setVisibility(View.VISIBLE);

            // The label defaults to the do-translate text and switches to the undo text only when
            // a translator exists and reports that it is done; a click always calls
            // parentFragment.translate().
            String doTranslateButtonLabel = getString(R.string.title_for_do_translate_button);
            if (
                    parentFragment.getTranslator() != null &&
                            parentFragment.getTranslator().isDone()) {
                // 変換済み
                doTranslateButtonLabel = getString(R.string.title_for_undo_translate_button);
            }
            ((Button) view.findViewById(R.id.translate_button)).setText(doTranslateButtonLabel);

            ((Button) view.findViewById(R.id.translate_button)).setOnClickListener(view -> parentFragment.translate());
        }
    }
}

/*
 * Draws the navigation bar of the saved radio area screen. onCreateView inflates the layout and
 * calls updateState at once, which sets the title and wires the close and add buttons. Taps go to
 * the host activity as RadioAreaSettingEvent values: WillClose for close and WillPresentGeography
 * for add.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingNavigationBarBinding;
import jp.minodex.guide.event.RadioAreaSettingEvent;
import jp.minodex.guide.event.RadioAreaSettingListener;
import jp.minodex.java.ui.model.StyleManager;

/**
 * ラジオ地域設定画面のナビゲーションバーです
 *
 * @see #updateState()
 */
public class RadioAreaSettingNavigationBarFragment extends RadioAreaSettingBaseFragment {

    private static final String TAG = "RadioAreaSettingNavigationBarFragment";

    private FragmentRadioAreaSettingNavigationBarBinding binding;

    /**
     * その fragment が生成されたときに呼び出されるメソッドです
     * ルート view を生成し、描画してから返します。
     *
     * @param inflater           fragment のインフレーター
     * @param container          その fragment を構成するルート view の親
     * @param savedInstanceState 復元用 Bundle
     * @return 実際に生成されるルート view
     * @see #updateState()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is added by the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_area_setting_navigation_bar, container, false);

        // 見た目の style を共通化するために設定します
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        // Drawing can happen here because the inherited view has just been set, so the null guard
        // in updateState lets the call through.
        this.updateState();
        return view;
    }

    /**
     * タイトルと閉じる・追加ボタンの動作を設定します
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public void updateState() {
        // The host activity must implement RadioAreaSettingListener; the casts in the click
        // listeners below run when a button is tapped and fail otherwise.
        if (view == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.title)).setText(R.string.title_for_setting_of_radio_area);

        ((Button) view.findViewById(R.id.close_button)).setOnClickListener(view -> ((RadioAreaSettingListener) requireActivity()).onDispatchEvent(RadioAreaSettingEvent.WillClose));

        ((Button) view.findViewById(R.id.add_button)).setOnClickListener(view -> ((RadioAreaSettingListener) requireActivity()).onDispatchEvent(RadioAreaSettingEvent.WillPresentGeography));
    }
}

package jp.minodex.guide.controller.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentSettingsIndexBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * 設定のトップ画面です
 *
 * @see #updateState()
 */
public class SettingsIndexFragment extends SettingsIndexBaseFragment {

    private static final String TAG = "SettingsIndexFragment";

    private FragmentSettingsIndexBinding binding;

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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_index, container, false);

        // 見た目の style を共通化するために設定します
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        // view must be assigned before this call, because drawing happens at creation.
        this.updateState();
        return view;
    }

    /**
     * メイン状態として描画を更新します
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public void updateState() {
        // This screen has a single state, so every update draws the main state.
        this.updateAsMainState();
    }
}

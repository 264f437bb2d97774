/*
 * Shows the title bar of the shelter screen and provides its back action. onCreateView only
 * inflates the layout and stores the root in view. On each onResume the JSON string under the
 * argument key "shelter" is parsed into a JSONWrapper, and then updateState writes that shelter's
 * "title" into the title view and wires the back button. The back button sends WillBack to the
 * hosting activity, so that activity must implement OptionableShelterListener.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOptionableShelterNavigationBarBinding;
import jp.minodex.guide.event.OptionableShelterEvent;
import jp.minodex.guide.event.OptionableShelterListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionableShelterNavigationBarFragment extends OptionableShelterBaseFragment {

    // ログ出力用のタグ
    private static final String TAG = "OptionableShelterNavigationBarFragment";

    // ViewBinding
    private FragmentOptionableShelterNavigationBarBinding binding;

    // 避難所
    private JSONWrapper shelter;

    /**
     * 第一回描画時のライフサイクルにおいて呼び出される
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_optionable_shelter_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        return view;
    }

    /**
     * フラグメントが再表示される際に呼び出される
     */
    @Override
    public void onResume() {
        super.onResume();

        // 引数からデータを取得
        if (getArguments() != null) {
            // With a null default, a missing key skips the parse below instead of throwing.
            String shelterJson = getArguments().getString("shelter", null);
            Log.e(TAG, "onResume: " + shelterJson);
            if (shelterJson != null) {
                try {
                    JSONObject json = new JSONObject(shelterJson);
                    shelter = new JSONWrapper(json);
                } catch (JSONException error) {
                    Log.e(TAG, "onResume: ", error);
                }
            }
        }

        // 画面状態の更新をする
        updateState();

    }

    /**
     * メインステートの説明
     */
    @Override
    public void updateState() {
        // Guards against calls made before onCreateView has set view, since the lookups below need
        // the inflated layout.
        if (view == null) {
            return;
        }

        // タイトルを設定
        ((TextView) view.findViewById(R.id.title)).setText(shelter != null ? shelter.getStr("title", "") : "");

        // 前のスクリーンに戻るアクション
        ((Button) view.findViewById(R.id.back_button)).setOnClickListener(v -> ((OptionableShelterListener) requireActivity()).onDispatchEvent(OptionableShelterEvent.WillBack));

    }
}

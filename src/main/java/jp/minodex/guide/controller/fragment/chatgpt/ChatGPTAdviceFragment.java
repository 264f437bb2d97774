/*
 * Sets up the advice screen: inflates its layout with the shared StyleManager, finds the web-view
 * child (R.id.list) and the navigation-bar child declared in that layout, gives both the arguments
 * bundle this fragment received, then runs updateState, which hands off to the base class's
 * updateAsMainState.
 */
package jp.minodex.guide.controller.fragment.chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceBinding;
import jp.minodex.java.ui.model.StyleManager;

public class ChatGPTAdviceFragment extends ChatGPTAdviceBaseFragment {

    private static final String TAG = "ChatGPTAdviceFragment";

    //  ビューバインディング
    private FragmentChatGPTAdviceBinding binding;

    //  ビューの生成処理
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //  ビューバインディングの生成
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chat_g_p_t_advice,
            container,
            false
        );
        binding.setStyleManager(StyleManager.getInstance());

        //  ビューを変数に代入
        view = binding.getRoot();

        //  一覧のフラグメントに引数を代入
        ChatGPTAdviceWebViewFragment listFragment = (ChatGPTAdviceWebViewFragment)
            Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.list);
        // Forwarding the bundle lets the web-view child read the same "key" argument this screen
        // was opened with. requireNonNull throws if the layout lacks either child, so both ids
        // must stay in the layout.
        Objects.requireNonNull(listFragment).setArguments(getArguments());

        //  ナビゲーションバーのフラグメントに引数を代入
        ChatGPTAdviceNavigationBarFragment navigationBarFragment = (ChatGPTAdviceNavigationBarFragment)
                Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar);
        Objects.requireNonNull(navigationBarFragment).setArguments(getArguments());

        updateState();

        //  ビューを返す
        return this.view;
    }

    //  画面の状態を更新
    @Override
    public void updateState() {
        this.updateAsMainState();
    }
}

/*
 * Builds the advice screen's navigation bar: after inflating, updateState sets the fixed title and
 * wires the close button so a tap sends ChatGPTAdviceEvent.WillClose to the host activity.
 */
package jp.minodex.guide.controller.fragment.chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceNavigationBarBinding;
import jp.minodex.guide.event.ChatGPTAdviceEvent;
import jp.minodex.guide.event.ChatGPTAdviceListener;
import jp.minodex.java.ui.model.StyleManager;

public class ChatGPTAdviceNavigationBarFragment extends ChatGPTAdviceBaseFragment {

    private static final String TAG = "ChatGPTAdviceNavigationBarFragment";

    //  ビューバインディング
    private FragmentChatGPTAdviceNavigationBarBinding binding;

    //  ビューの生成処理
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //  ビューバインディングの生成
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_chat_g_p_t_advice_navigation_bar,
                container,
                false
        );
        binding.setStyleManager(StyleManager.getInstance());

        //  ビューを変数に代入
        view = binding.getRoot();

        updateState();

        //  ビューを返す
        return this.view;
    }

    @Override
    public void updateState() {
        // Returns until onCreateView has assigned view, so a call made before the layout exists
        // does nothing.
        if (this.view == null) { return; }

        //  タイトル
        TextView titleView = this.view.findViewById(R.id.title);
        titleView.setText(R.string.title_for_chatgpt_advice);

        //  リスナーを登録
        Button closeButton = this.view.findViewById(R.id.close_button);
        // The host activity is cast when the button is tapped, not here, so an activity that does
        // not implement ChatGPTAdviceListener throws ClassCastException on the tap. Each call
        // replaces the previous click listener instead of adding another.
        closeButton.setOnClickListener(view -> ((ChatGPTAdviceListener) requireActivity())
                .onDispatchEvent(ChatGPTAdviceEvent.WillClose));
    }
}

/*
 * Gives AI advice subclasses a reference to their host. onAttach(Context) checks the context's
 * type and stores it, so subclasses can send events to the hosting activity.
 */
package jp.minodex.guide.controller.fragment.chatgpt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.ChatGPTAdviceListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 * Base for the AI advice screens. The host must implement ChatGPTAdviceListener, or attaching
 * fails.
 */
public abstract class ChatGPTAdviceBaseFragment extends BaseFragment {
    /**
     * Null until onAttach(Context) runs; it is package-private, so subclasses in this package
     * reach the host through it.
     */
    ChatGPTAdviceListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof ChatGPTAdviceListener)) {
            throw new RuntimeException(context + " must implement ChatGPTAdviceListener");
        }
        listener = (ChatGPTAdviceListener) context;
    }
}

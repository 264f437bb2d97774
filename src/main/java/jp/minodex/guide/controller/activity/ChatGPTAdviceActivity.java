/*
 * Shows the advice screen. The intent's extras are passed to a ChatGPTAdviceFragment as its
 * arguments, and each listener call is sent to the event's execute with this activity as the
 * target.
 */
package jp.minodex.guide.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.chatgpt.ChatGPTAdviceFragment;
import jp.minodex.guide.event.ChatGPTAdviceEvent;
import jp.minodex.guide.event.ChatGPTAdviceListener;
import jp.minodex.java.ui.activity.BaseActivity;

/**
 * Hosts the AI advice screen; the extra key (a Temporary key) becomes the fragment's argument.
 */
public class ChatGPTAdviceActivity extends BaseActivity implements ChatGPTAdviceListener {
    private final static String TAG = "ChatGPTAdviceActivity";
    private FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layout = (FrameLayout) View.inflate(this, R.layout.activity_chat_g_p_t_advice, null);
        setContentView(this.layout);
        ChatGPTAdviceFragment fragment = new ChatGPTAdviceFragment();
        // When the intent has no extras, getExtras returns null and the fragment gets null
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        // There is no saved-state check, so recreation swaps the restored fragment for a new one
        // built from the same extras.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The back key does not reach super; closing is left to the WillClose event.
        this.onDispatchEvent(ChatGPTAdviceEvent.WillClose);
    }

    @Override
    public void onDispatchEvent(ChatGPTAdviceEvent event) {
        event.execute(this);
    }

    @Override
    public void onDispatchEvent(ChatGPTAdviceEvent event, SslErrorHandler handler, String title, int newProgress) {
        // The handler, title and progress are passed on as they are, and each event decides which
        // of them it reads.
        event.execute(this, handler, title, newProgress);
    }
}

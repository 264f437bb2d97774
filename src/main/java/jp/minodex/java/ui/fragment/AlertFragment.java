/*
 * Renders the Alert passed in its arguments as an overlay. The alert's style picks one of three
 * layouts, the title and message are shown or hidden depending on their text, and one button is
 * built for each action in order. Tapping an action button posts that action's handler to the
 * fragment's own Handler but does not remove the fragment. For an action sheet, tapping the
 * background or the cancel button sends WillHideAlert with the alert's canceller to the hosting
 * activity. For a prompt, text typed into the password field is stored back into the Alert.
 */
package jp.minodex.java.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Locale;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.model.Alert;
import jp.minodex.java.ui.view.TextField;

public class AlertFragment extends Fragment {
    private static final String TAG = AlertFragment.class.getSimpleName();
    private static final String ACTION_BUTTON_TAG = "ActionButton";
    private AlertListener listener;

    protected Handler handler;
    private Alert alert;
    protected View view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must be an AlertListener, because the action-sheet cancel path reports through
        // it; attaching to any other activity fails at once.
        if (context instanceof AlertListener) {
            listener = (AlertListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AlertListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Handler created here runs action handlers on a later pass of this thread's looper
        // rather than inside the click.
        handler = new Handler();

        // Missing arguments or a missing alert crash in onCreate, before any view code reads
        // alert.
        Bundle args = getArguments();
        if (args == null) {
            throw new RuntimeException(TAG + " must be given arguements");
        }

        alert = (Alert)args.getSerializable("alert");
        if (alert == null) {
            throw new RuntimeException(TAG + " must be given Alert");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: " );
        // fragment_alert is the default; the two checks below replace it for ActionSheet and
        // Prompt, so every other style, Alert included, keeps it.
        view = inflater.inflate(R.layout.fragment_alert, null);
        if (alert.getStyle() == Alert.Style.ActionSheet) {
            view = inflater.inflate(R.layout.fragment_action_sheet, null);
        }
        if (alert.getStyle() == Alert.Style.Prompt) {
            view = inflater.inflate(R.layout.fragment_prompt, null);
        }

        updateState();
        return view;
    }

    public void updateState() {
        FragmentActivity activity = requireActivity();

        if (view == null) {
            return;
        }

        if (alert.getTitle() != null && alert.getTitle().length() > 0) {
            ((TextView)view.findViewById(R.id.title)).setText(alert.getTitle());
            ((TextView)view.findViewById(R.id.title)).setVisibility(View.VISIBLE);
        } else {
            ((TextView)view.findViewById(R.id.title)).setVisibility(View.GONE);
        }

        if (alert.getMessage() != null && alert.getMessage().length() > 0) {
            ((TextView)view.findViewById(R.id.message)).setText(alert.getMessage());
            ((TextView)view.findViewById(R.id.message)).setVisibility(View.VISIBLE);
        } else {
            ((TextView)view.findViewById(R.id.message)).setVisibility(View.GONE);
        }

        LinearLayout linearLayout = view.findViewById(R.id.button_layout);
        // Old buttons are cleared first, so calling updateState again rebuilds the row instead of
        // adding duplicate buttons.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Full width with weight 1 splits the row equally. These params are applied only for Alert
        // and Prompt, so ActionSheet buttons keep the default params.
        layoutParams.weight = 1.0f;
        int i = 0;
        for (Alert.Action action : alert.getActions()) {
            Button button = new Button(activity, null, 0, getStyle(i));
            button.setAllCaps(false);
            button.setText(action.getTitle());
            // Tags read ActionButton-0, ActionButton-1 and so on by position; Locale.US keeps the
            // digits ASCII on any device locale.
            button.setTag(String.format(Locale.US, "%s-%d", ACTION_BUTTON_TAG, i));
            if (alert.getStyle() == Alert.Style.Alert || alert.getStyle() == Alert.Style.Prompt) {
                button.setLayoutParams(layoutParams);
            }
            // The lambda captures this pass's action, so each button posts its own handler.
            button.setOnClickListener(v -> {
                handler.post(action.getHandler());
            });
            linearLayout.addView(button);

            i++;
        }

        if (alert.getStyle() == Alert.Style.Prompt) {
            ((TextField)view.findViewById(R.id.password)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change overwrites the prompt with the field's full current text, so the
                    // Alert holds the latest input for action handlers to read.
                    alert.setPrompt(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (alert.getStyle() == Alert.Style.ActionSheet) {
            // The background and the cancel button both dismiss through the host with the
            // canceller Alert, whose actions WillHideAlert then posts.
            view.findViewById(R.id.background).setOnClickListener(v -> {
                listener.onDispatchEvent(AlertEvent.WillHideAlert, alert.getCanceller());
            });
            ((Button)view.findViewById(R.id.cancel)).setText(alert.getCancelTitle());
            view.findViewById(R.id.cancel).setOnClickListener(v -> {
                listener.onDispatchEvent(AlertEvent.WillHideAlert, alert.getCanceller());
            });
        }
    }

    /**
     * Picks a button style from position i, with later checks overriding earlier ones. With three
     * actions, index 0 is Left, 1 is Middle and 2 is Right. With one action, index 0 becomes Left,
     * then Right, then Single. ActionSheet repeats these rules with Top, Middle, Bottom and
     * Single.
     */
    private int getStyle(int i) {
        List<Alert.Action> actions = alert.getActions();
        int style = R.style.AlertButtonMiddle;
        if (i == 0) {
            style = R.style.AlertButtonLeft;
        }
        if (i == actions.size() - 1) {
            style = R.style.AlertButtonRight;
        }
        if (actions.size() == 1) {
            style = R.style.AlertButtonSingle;
        }

        if (alert.getStyle() == Alert.Style.ActionSheet) {
            style = R.style.ActionSheetButtonMiddle;
            if (i == 0) {
                style = R.style.ActionSheetButtonTop;
            }
            if (i == actions.size() - 1) {
                style = R.style.ActionSheetButtonBottom;
            }
            if (actions.size() == 1) {
                style = R.style.ActionSheetButtonSingle;
            }
        }

        return style;
    }

}

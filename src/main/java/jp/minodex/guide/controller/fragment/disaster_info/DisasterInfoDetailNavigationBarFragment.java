/*
 * Drives the detail screen's navigation bar. It flattens a stored array of titled sections into
 * one ordered item list, tracks the item at position, and publishes it as current through the
 * listener and the live data from getCurrent. onResume rebuilds the list from Temporary using the
 * "key" and "position" arguments and calls updateState, which wires close or back and up/down
 * buttons; outside Japanese it replaces up/down with a translate button backed by a Translator
 * that calls setTranslated. An observer on the ChatGPTAdviser store compares each advice status
 * with chatGPTStatus, which initializeChatGPTStatus records on every updateState.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.activity.TabActivity;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailNavigationBarBinding;
import jp.minodex.guide.event.DisasterInfoDetailEvent;
import jp.minodex.guide.event.DisasterInfoDetailListener;
import jp.minodex.guide.model.chatgpt.ChatGPTAdviser;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.translation.Translator;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

public class DisasterInfoDetailNavigationBarFragment extends DisasterInfoDetailBaseFragment {
    private static final String TAG = DisasterInfoDetailNavigationBarFragment.class.getSimpleName();
    private FragmentDisasterInfoDetailNavigationBarBinding binding;
    private String key;
    private int position;
    /**
     * Section titles paired with their rows in array order; getItem indexes across all rows as one
     * list.
     */
    private List<Pair<String, List<JSONWrapper>>> dataSource;
    private Translator translator;
    /**
     * In non-Japanese mode it is set once and afterwards only by setTranslated, so position
     * changes do not replace it.
     */
    private JSONWrapper current;
    private MutableLiveData<JSONWrapper> currentLive;
    /**
     * Null until the first updateState, so store changes before then are ignored; 0 when there is
     * no advice for current.
     */
    private Integer chatGPTStatus;

    public DisasterInfoDetailNavigationBarFragment() {
    }

    public MutableLiveData<JSONWrapper> getCurrent() {
        if (currentLive == null) {
            currentLive = new MutableLiveData<>();
        }
        return currentLive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_detail_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        this.view = binding.getRoot();
        // Reacts only to a status change: with 0 recorded and advice arriving with 200, it
        // dispatches WillPresentChatGPT, and updateState then records 200 so later store changes
        // with 200 are ignored.
        Observer<Map> observer = data -> {
            if (current == null) {
                return;
            }
            if (Objects.equals(current.getInt("id", -1), -1)) {
                return;
            }
            if (chatGPTStatus == null) {
                return;
            }
            JSONWrapper wrapper = ChatGPTAdviser.getInstance().getValidAdvice(current.getInt("id"));
            if (wrapper == null) {
                return;
            }
            if (Objects.equals(wrapper.getInt("status"), chatGPTStatus)) {
                return;
            }
            if (Objects.equals(wrapper.getInt("status"), 200)) {
                listener.onDispatchEvent(DisasterInfoDetailEvent.WillPresentChatGPT, String.valueOf(200), current);
            }
            updateState();
        };
        ChatGPTAdviser.getInstance().getStore().observe(getViewLifecycleOwner(), observer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, and position is read again from the arguments, so up/down moves
        // are lost after a pause; a missing position gives -1, for which getItem returns null.
        this.dataSource = new ArrayList<>();
        if (getArguments() != null) {
            key = getArguments().getString("key", null);
            position = getArguments().getInt("position", -1);
            JSONWrapper array = Temporary.getArray(requireContext(), key);
            if (array != null) {
                for (JSONWrapper wrapper : array) {
                    // Sections without a title get the text "null"; sections without rows add no
                    // items.
                    String title = wrapper.getStr("title", "null");
                    List<JSONWrapper> data = new ArrayList<>();
                    for (JSONWrapper row : wrapper.getArray("rows", new JSONArray())) {
                        data.add(row);
                    }
                    this.dataSource.add(new Pair<>(title, data));
                }
            }
        }
        updateState();
    }

    @Override
    public void updateState() {
        if (this.view == null) {
            return;
        }

        TextView titleView = this.view.findViewById(R.id.title);
        titleView.setText("");

        Button closeButton = this.view.findViewById(R.id.close_button);
        // The host activity must implement DisasterInfoDetailListener or this cast throws on
        // click.
        closeButton.setOnClickListener(view -> {
            ((DisasterInfoDetailListener) requireActivity()).onDispatchEvent(
                    DisasterInfoDetailEvent.WillClose);
        });

        Button backButton = this.view.findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> {
            ((DisasterInfoDetailListener) requireActivity()).onDispatchEvent(
                    DisasterInfoDetailEvent.WillBack);
        });

        if (requireActivity() instanceof TabActivity) {
            closeButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }

        Button upButton = this.view.findViewById(R.id.go_up_button);
        // No bounds check here: the buttons are disabled below when the neighbouring item is null.
        upButton.setOnClickListener(view -> {
            position -= 1;
            updateState();
        });

        Button downButton = this.view.findViewById(R.id.go_down_button);
        downButton.setOnClickListener(view -> {
            position += 1;
            updateState();
        });

        upButton.setEnabled(true);
        downButton.setEnabled(true);

        // With sections of 3 and 2 rows and position 3, the up item is row 3 of the first section,
        // current is row 1 of the second and the down item row 2; at position 4 there is no down
        // item and down is disabled.
        JSONWrapper upItem = getItem(position - 1);
        // NOTE: 日本語の場合、またはcurrent未設定の場合はpositionの要素をcurrentにする
        if (Language.isJapanese() || current == null) {
            current = getItem(position);
            getCurrent().setValue(current);
        }
        JSONWrapper downItem = getItem(position + 1);

        if (upItem == null) {
            upButton.setEnabled(false);
        }
        if (current != null) {
            titleView.setText(current.getStr("detail_title", ""));
            // Dispatched on every call, so the content is also refreshed after a translation or an
            // up/down move.
            listener.onDispatchEvent(DisasterInfoDetailEvent.WillUpdateContent, current);
        }
        if (downItem == null) {
            downButton.setEnabled(false);
        }

        // Read again after current may have changed, so the observer compares against the item now
        // shown.
        initializeChatGPTStatus();

        if (Language.isJapanese()) {
            return;
        }

        // Built only once, with the current item at that moment, this fragment and the method name
        // setTranslated, so later changes to current are not passed to it.
        if (translator == null) {
            translator = new Translator(
                    requireContext(),
                    this,
                    "setTranslated",
                    current,
                    "configuration_translate_rules_for_disaster_info_detail"
            );
        }
        view.findViewById(R.id.go_up_button).setVisibility(View.GONE);
        view.findViewById(R.id.go_down_button).setVisibility(View.GONE);
        view.findViewById(R.id.spacer1).setVisibility(View.GONE);
        view.findViewById(R.id.spacer2).setVisibility(View.GONE);
        view.findViewById(R.id.translate_button).setVisibility(View.VISIBLE);
        String doTranslateTitle = /* @string/title_for_do_translate_button */ getString(R.string.title_for_do_translate_button);
        // The label is chosen from translator.isDone, so it switches to the undo title once a
        // translation is done.
        String title = translator.isDone() ? /* @string/title_for_undo_translate_button */
                getString(R.string.title_for_undo_translate_button) : doTranslateTitle;
        ((Button) view.findViewById(R.id.translate_button)).setText(title);
        ((Button) view.findViewById(R.id.translate_button)).setOnClickListener(view -> {
            indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);
            translator.translate(() -> {
                handler.post(() -> indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator));
            });
        });
    }

    /**
     * LiveData.setValue must run on the main thread, so this method must be called there;
     * updateState is then posted and keeps this item because current is no longer null.
     */
    public void setTranslated(JSONWrapper current) {
        Log.e(TAG, "setTranslate: " + current);
        this.current = current;
        getCurrent().setValue(this.current);
        handler.post(this::updateState);
    }

    /**
     * Walks the sections, adding each section's size to offset; a null dataSource before onResume,
     * a negative position or one past the last row returns null.
     */
    private JSONWrapper getItem(int position) {
        if (dataSource == null) {
            return null;
        }
        int offset = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (position >= offset && position < offset + dataSource.get(i).second.size()) {
                return dataSource.get(i).second.get(position - offset);
            }
            offset += dataSource.get(i).second.size();
        }
        return null;
    }

    private void initializeChatGPTStatus() {
        // Reset first so that no current item, no id or no valid advice all record 0.
        chatGPTStatus = 0;
        if (current == null) {
            return;
        }
        if (Objects.equals(current.getInt("id", -1), -1)) {
            return;
        }
        JSONWrapper wrapper = ChatGPTAdviser.getInstance().getValidAdvice(current.getInt("id"));
        if (wrapper == null) {
            return;
        }
        chatGPTStatus = wrapper.getInt("status");
    }
}

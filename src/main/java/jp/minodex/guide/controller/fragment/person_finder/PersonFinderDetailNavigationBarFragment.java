/*
 * Title bar of the person detail screen. In onResume it loads the node named by the "node"
 * argument through Temporary, and then updateState fills the bar. The title is the person's
 * pfif:full_name, or the search-result title when the node has no name. The back and close buttons
 * send WillBack and WillClose to the listener.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailNavigationBarBinding;
import jp.minodex.guide.event.PersonFinderDetailEvent;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 人探しの詳細画面のナビゲーションバー.
 */
public class PersonFinderDetailNavigationBarFragment extends PersonFinderDetailBaseFragment {

    /** クラスタグ */
    private static final String TAG = PersonFinderDetailNavigationBarFragment.class.getSimpleName();

    /** ＤａｔａＢｉｎｄｉｎｇ */
    private FragmentPersonFinderDetailNavigationBarBinding binding;

    /** バックエンドのピンノード */
    private JSONWrapper node;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBinding初期化
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_detail_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Viewを戻す
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // ステータスの更新
        if (getArguments() != null) {
            // The key comes from the arguments that the root detail fragment passes on in its
            // onCreateView.
            String key = getArguments().getString("node", null);
            node = Temporary.getObject(requireContext(), key);
        }
        updateState();
    }

    @Override
    public void updateState() {
        // If view is still null, onCreateView has not run and nothing is bound.
        if (view == null) {
            return;
        }

        // タイトルの設定
        TextView textView = view.findViewById(R.id.title);
        // getStr with a default shows the search-result title whenever pfif:full_name is missing.
        textView.setText(node.getStr("pfif:full_name", getString(R.string.title_for_person_finder_search_result)));

        // 戻る・閉じるのイベントを作成
        Button button = view.findViewById(R.id.back_button);
        // Setting the listeners again on each update replaces the previous ones, so repeated
        // resumes do not stack click handlers.
        button.setOnClickListener(v -> listener.onDispatchEvent(PersonFinderDetailEvent.WillBack));

        button = view.findViewById(R.id.close_button);
        button.setOnClickListener(v -> listener.onDispatchEvent(PersonFinderDetailEvent.WillClose));
    }

}

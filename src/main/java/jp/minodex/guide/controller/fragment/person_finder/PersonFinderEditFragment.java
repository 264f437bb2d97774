/*
 * Root fragment of the person edit screen. Before inflating anything, it initializes the
 * PersonFinderEditDataSource singleton with a null second argument. It then passes its own
 * arguments to the list child and the navigation bar child in the inflated layout, and refreshes
 * through updateAsMainState from the base class.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderEditBinding;
import jp.minodex.guide.model.person_finder.PersonFinderEditDataSource;
import jp.minodex.java.ui.model.StyleManager;

import org.json.JSONException;

/**
 * 人探しの編集画面のルートのFragment.<br>
 * 人探しの編集画面を更新する.
 */
public class PersonFinderEditFragment extends PersonFinderEditBaseFragment {

    /** クラスタグ */
    private static final String TAG = PersonFinderEditFragment.class.getSimpleName();

    /** DataBinding */
    private FragmentPersonFinderEditBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PFIFの修正を初期化
        try {
            // This runs before the children receive their arguments and before updateState. A
            // JSONException is only logged, and the screen is still built afterwards.
            PersonFinderEditDataSource.getInstance().initialize(requireContext(), null);
        } catch (JSONException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        // DataBinding初期化
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_edit, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // DataSource設定
        Objects.requireNonNull((PersonFinderEditListFragment)Objects.requireNonNull(getChildFragmentManager())
                .findFragmentById(R.id.list)).setArguments(getArguments());
        // Both children must exist in fragment_person_finder_edit under R.id.list and
        // R.id.navigation_bar, or requireNonNull throws NullPointerException.
        Objects.requireNonNull((PersonFinderEditNavigationBarFragment)Objects.requireNonNull(getChildFragmentManager())
                .findFragmentById(R.id.navigation_bar)).setArguments(getArguments());

        // 画面表示
        updateState();

        // Viewを戻す
        return view;
    }

    /**
     * As with the detail screen, the root refreshes through the base class's main-state routine
     * rather than building any views itself.
     */
    @Override
    public void updateState() {
        // 人探しの編集画面を主軸として更新
        updateAsMainState();
    }

}

/*
 * Root fragment of the person detail screen. It inflates the detail layout and passes its own
 * arguments to the list child and the navigation bar child, which are found in that layout by id.
 * Each child reads the "node" key from those arguments when it resumes. The screen is then
 * refreshed through updateAsMainState, which comes from the base class.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * 人探しの詳細画面のルートのFragment.<br>
 * 人探しの詳細画面を更新する.
 */
public class PersonFinderDetailFragment extends PersonFinderDetailBaseFragment {

    /** クラスタグ */
    private static final String TAG = PersonFinderDetailFragment.class.getSimpleName();

    /** DataBinding */
    private FragmentPersonFinderDetailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBinding初期化
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_detail, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        // The inflated root goes into the inherited view field, which the base class's update
        // logic can read.
        view = binding.getRoot();

        // DataSource設定
        Objects.requireNonNull((PersonFinderDetailListFragment)Objects.requireNonNull(getChildFragmentManager())
                .findFragmentById(R.id.list)).setArguments(getArguments());
        // Both children must already exist in the inflated layout under R.id.list and
        // R.id.navigation_bar, or requireNonNull throws NullPointerException. The arguments are
        // set before either child resumes, so each child can load its node in onResume.
        Objects.requireNonNull((PersonFinderDetailNavigationBarFragment)Objects.requireNonNull(getChildFragmentManager())
                .findFragmentById(R.id.navigation_bar)).setArguments(getArguments());

        // 画面表示
        updateState();

        // Viewを戻す
        return view;
    }

    /**
     * Unlike the child fragments, this root refreshes through the base class's main-state routine
     * rather than building any views itself.
     */
    @Override
    public void updateState() {
        // 人探しの詳細画面を主軸として更新
        updateAsMainState();
    }

}

/*
 * Builds the shelter screen by inflating its data-bound layout and finding the list and
 * navigation-bar child fragments declared in it. It passes both children the same arguments bundle
 * this fragment received, so they read the same values. It then refreshes its own state. A change
 * in network state just repeats that refresh.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOptionableShelterBinding;
import jp.minodex.java.ui.model.StyleManager;

public class OptionableShelterFragment extends OptionableShelterBaseFragment {

    private static final String TAG = "OptionableShelterFragment";

    // ViewBinding
    private FragmentOptionableShelterBinding binding;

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

        // ViewBindingの設定
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_optionable_shelter, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // リストフラグメントに受け取った引数を受け渡し
        OptionableShelterListFragment listFragment = Objects.requireNonNull((OptionableShelterListFragment)getChildFragmentManager().findFragmentById(R.id.list));
        // Both children receive the same Bundle object, not separate copies, so a key such as
        // "shelter" is visible to each of them.
        listFragment.setArguments(getArguments());

        // ナビゲーションバー
        OptionableShelterNavigationBarFragment navigationBarFragment = Objects.requireNonNull((OptionableShelterNavigationBarFragment)getChildFragmentManager().findFragmentById(R.id.navigation_bar));
        navigationBarFragment.setArguments(getArguments());

        // 画面状態の更新をする
        updateState();
        return view;

    }

    /**
     * メインステートとして画面状態を更新する
     */
    @Override
    public void updateState() {
        // Defers entirely to the inherited main-state update, so the network callback below and
        // onCreateView share one code path.
        updateAsMainState();
    }

    /**
     * デバイスのネットワーク状態が変化した際に呼び出される
     */
    @Override
    public void updateStateByNetworkState() {
        updateState();
    }
}

/*
 * Shows the safety-information home screen and ties its two buttons to device state. Tapping
 * search or enroll sends the matching HomeEvent to the host listener. updateState recomputes
 * whether each button is enabled from the current network status and the location service.
 * onCreateView builds the view through data binding and runs updateState once, and later calls
 * refresh the same view.
 */
package jp.minodex.guide.controller.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentHomeSafetyBinding;
import jp.minodex.guide.event.HomeEvent;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.java.ui.model.StyleManager;

/**
 *  安否情報画面のフラグメント
 */
public class HomeSafetyFragment extends HomeBaseFragment {
	
	private final static String TAG = HomeSafetyFragment.class.getSimpleName();
	
	private FragmentHomeSafetyBinding binding;					// ビューのバインディング
	
	
	/**
	 *  フラグメント生成
	 *
	 *      @param  inflater
	 *      @param  container
	 *      @param  savedInstanceState
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_safety, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		// view must be set before updateState runs below, otherwise its null guard returns and the
		// buttons stay unconfigured.
		view = binding.getRoot();
		
		// 画面状態の更新
		updateState();
		
		return view;
	}
	
	
	/**
	 *  画面状態更新
	 */
	
	@Override
	public void updateState() {
		
		// viewが未だ無いとき更新せず
		if (view == null) {
			return;
		}
		
		// 安否検索画面表示ボタン
		view.findViewById(R.id.search_button).setOnClickListener(v -> listener.onDispatchEvent(HomeEvent.WillPresentSafetySearch));
		// Search needs only an Online status, while enroll below also needs the location service,
		// so offline disables both and online with location off leaves only search enabled.
		view.findViewById(R.id.search_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
		
		// 安否登録画面表示ボタン
		view.findViewById(R.id.enroll_button).setOnClickListener(v -> listener.onDispatchEvent(HomeEvent.WillPresentSafetyEnroll));
		view.findViewById(R.id.enroll_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online) && DeviceLocation.isLocationServiceEnabled());
	}
	
}

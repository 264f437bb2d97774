/*
 * Hosts the map screen. onCreateView initializes the shared MapDataSource and then passes this
 * fragment's arguments to the map and navigation-bar child fragments declared in its layout. When
 * the network is offline, it fills WebAPI's optionable-shelter source from a local search around
 * the current location and then redraws the map child. forciblyUpdateDataSource does the same
 * redraw for any caller.
 */
package jp.minodex.guide.controller.fragment.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapBinding;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 *  地図画面のフラグメント
 */
public class MapFragment extends MapBaseFragment {
	
	private final static String TAG = MapFragment.class.getSimpleName();
	
	private FragmentMapBinding binding;					// ビューのバインディング
	
	
	/**
	 *  フラグメント生成
	 *
	 *      @param  inflater
	 *      @param  container
	 *      @param  savedInstanceState
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		view = binding.getRoot();
		
		// 地図データソースの初期化
		Context context = requireContext();
		// Runs on every view creation, before the children receive their arguments.
		MapDataSource.getInstance().initialize(context);
		
		// フラグメント
		Objects.requireNonNull((MapMapFragment) (Objects.requireNonNull(getChildFragmentManager())).findFragmentById(R.id.map)).setArguments(getArguments());										// 地図ビュー
		// Both children are looked up by id in the child fragment manager, and requireNonNull
		// throws if either is absent from the layout.
		Objects.requireNonNull((MapNavigationBarFragment) (Objects.requireNonNull(getChildFragmentManager())).findFragmentById(R.id.navigation_bar)).setArguments(getArguments());			// ナビゲーションバー
		
		// 画面状態の更新
		updateState();
		
		return view;
	}
	
	
	/**
	 *  画面状態更新
	 */
	
	@Override
	public void updateState() {
		updateAsMainState();
	}
	
	
	/**
	 *  画面状態更新 ( ネットワーク状態 )
	 */
	
	@Override
	public void updateStateByNetworkState() {
		
		// オフライン のみ
		if (DeviceNetwork.getInstance().getStatus() == DeviceNetwork.Status.Offline) {
			
			// コンテンツ ( シェルター ) の追加
			JSONWrapper content = OptionableShelter.search(DeviceLocation.getInstance().getLatLng(), UserDefaults.getInstance().getRadius());		// 避難所
			// The search uses the device's current position and the user's radius setting. When
			// online, nothing happens here and the shelter source keeps its previous content.
			WebAPI.getInstance().setOptionableShelterDataSource(content);
			
			// 下位フラグメントの更新
			updateState();
			((MapMapFragment) (Objects.requireNonNull(getChildFragmentManager())).findFragmentById(R.id.map)).forciblyUpdateDataSource();						// 地図ビュー
		}
	}
	
	
	/**
	 *  地図ビューの再描画
	 */
	
	public void forciblyUpdateDataSource() {
		
		// 自身の更新
		updateState();
		
		// 下位フラグメントの更新
		((MapMapFragment) (Objects.requireNonNull(getChildFragmentManager())).findFragmentById(R.id.map)).forciblyUpdateDataSource();		// 地図ビュー
	}
	
}

/*
 * Builds the map menu's row of five buttons and sends each tap to the host. The tile, marker,
 * hazard and risk-info buttons dispatch their MapEvent directly. The compass button first checks
 * for a motion sensor and then for camera permission before MapEvent.WillPresentCompass is sent.
 * updateState repeats the whole setup on each call, and setupAction gives every button its tinted
 * icon, title, corner background and a click handler that defers the action through the handler.
 */
package jp.minodex.guide.controller.fragment.map;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMapActionBinding;
import jp.minodex.guide.event.DeviceMotionEvent;
import jp.minodex.guide.event.MapEvent;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;

/**
 *  地図メニュー画面のフラグメント
 */
public class MapActionFragment extends MapBaseFragment {
	
	private final static String TAG = MapActionFragment.class.getSimpleName();
	
	private FragmentMapActionBinding binding;					// ビューのバインディング
	
	/**
	 * Registered in onCreateView with the single-permission contract and used only by the compass
	 * button.
	 */
	private ActivityResultLauncher<String> permissionLauncher;					// カメラの許可構造体
	private final String permissionsForCamera = Manifest.permission.CAMERA;		// カメラの許可

	/**
	 * Passed to Util.requestPermission for the compass button. A grant reported here opens the
	 * compass and a denial does nothing. It keeps no permission lists, and both getters return
	 * null.
	 */
	private final Util.PermissionResultListener permissionsListenerForCamera = new Util.PermissionResultListener() {	// カメラの許可結果リスナ
		@Override
		public void onGranted(String permission) {
			MapActionFragment.this.listener.onDispatchEvent(MapEvent.WillPresentCompass);
		}
		
		@Override
		public List<String> getGrantedPermisssions() {
			return null;
		}
		
		@Override
		public void onDenied(String permission) { }
		
		@Override
		public List<String> getDeniedPermisssions() {
			return null;
		}
	};
	
	
	/**
	 *  フラグメント生成
	 *
	 *      @param  inflater
	 *      @param  container
	 *      @param  savedInstanceState
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_action, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		view = binding.getRoot();
		
		// カメラ許可構造体生成
		permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
			// A grant from the system dialog also opens the compass, and a refusal leaves the menu
			// unchanged.
			if (granted) {
				listener.onDispatchEvent(MapEvent.WillPresentCompass);
			}
		});
		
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
			// Returns when called before onCreateView has set view, since setupAction looks up
			// each button inside it.
			return;
		}
		
		// タイル設定画面表示ボタン
		setupAction(R.id.tile_button, R.drawable.bg_map_action_button_left, "ic_map_segmented_control_map", getString(R.string.title_for_map_segmented_control_1), () ->
			listener.onDispatchEvent(MapEvent.WillPresentTileOption)
		);
		
		// マーカ設定画面表示ボタン
		setupAction(R.id.marker_button, R.drawable.bg_map_action_button_middle, "ic_map_segmented_control_marker", getString(R.string.title_for_map_segmented_control_2), () ->
			listener.onDispatchEvent(MapEvent.WillPresentMarkerOption)
		);
		
		// ハザード設定画面表示ボタン
		setupAction(R.id.hazard_button, R.drawable.bg_map_action_button_middle, "ic_map_segmented_control_hazard", getString(R.string.title_for_map_segmented_control_3), () ->
			listener.onDispatchEvent(MapEvent.WillPresentHazardOption)
		);
		
		// 危険情報画面表示ボタン
		setupAction(R.id.risk_info_button, R.drawable.bg_map_action_button_middle, "ic_map_segmented_control_info", getString(R.string.title_for_map_segmented_control_4), () ->
			listener.onDispatchEvent(MapEvent.WillPresentRiskInfo)
		);
		
		// コンパスの起動ボタン
		setupAction(R.id.compass_button, R.drawable.bg_map_action_button_right, "ic_map_segmented_control_compass", getString(R.string.title_for_map_segmented_control_5), () -> {
			
			// Deviceのモーションセンサー搭載判定
			if (DeviceMotion.getInstance().hasMotionSensor()) {
				
				// カメラの許可チェック
				Util.requestPermission((AppCompatActivity) requireActivity(), permissionLauncher, permissionsForCamera, permissionsListenerForCamera);
			}
			else {
				// センサー未搭載のとき警告アラート表示
				deviceMotionListener.onDispatchEvent(DeviceMotionEvent.WillPresentUnsatisfiedHardwareAlert);
			}
		});
	}
	
	
	/**
	 *  アクション設定
	 *
	 *      @param  viewId
	 *      @param  drawable
	 *      @param  icon
	 *      @param  title
	 *      @param  action
	 */
	
	public void setupAction(int viewId, int drawable, String icon, String title, Runnable action) {
		
		// テーマカラーの取得
		View v = this.view.findViewById(viewId);
		// Every icon gets the same blue tint and is built by Util.getBitmapFromVectorDrawableName
		// from the drawable name passed as icon.
		int tintColor = ResourcesCompat.getColor(getResources(), R.color.view_color_blue, null);
		
		// アイコン
		Bitmap image = Util.getBitmapFromVectorDrawableName(requireContext(), icon, tintColor);
		((ImageView) v.findViewById(R.id.icon)).setImageBitmap(image);
		
		// タイトル
		TextView label = v.findViewById(R.id.title);
		// The button layout found by viewId must contain R.id.title as a TextView and R.id.icon as
		// an ImageView; a missing view makes these calls throw.
		label.setText(title);
		
		// 角の丸みなど
		v.setBackgroundResource(drawable);
		
		// タップ時の処理
		v.setOnClickListener(button -> handler.post(action));
	}
	
}

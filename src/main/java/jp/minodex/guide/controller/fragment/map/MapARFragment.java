package jp.minodex.guide.controller.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.controller.fragment.envisage.ARFragment;
import jp.minodex.guide.controller.fragment.envisage.CompassFragment;
import jp.minodex.guide.controller.fragment.envisage.EnvisageFragment;
import jp.minodex.guide.databinding.FragmentMapArBinding;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.java.ui.model.StyleManager;

/**
 *  地図 ( AR ) 画面のフラグメント
 */
public class MapARFragment extends MapBaseFragment {
	
	private final static String TAG = MapARFragment.class.getSimpleName();
	
	private FragmentMapArBinding binding;				// ビューのバインディング
	
	
	/**
	 *  フラグメント生成
	 *
	 *      @param  inflater
	 *      @param  container
	 *      @param  savedInstanceState
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_ar, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		view = binding.getRoot();
		
		// 状態の初期化
		rising = true;
		animationDuration = getResources().getInteger(R.integer.animation_duration);
		
		// 初期化
		EnvisageFragment.initializeView((AppCompatActivity) requireActivity(), view);
		
		// 各ビューの追加
		addAR();
		addCompass();
		
		// 画面状態の更新
		updateState();
		
		return view;
	}
	
	
	/**
	 *  ARビューの追加
	 */
	
	private void addAR() {
		
		// ARビューを直接追加
		AR = new ARFragment();
		// commit() is asynchronous, but the field is assigned now, so updateState can set
		// arguments before the child is attached.
		getChildFragmentManager().beginTransaction().add(R.id.camera, AR).commit();
	}
	
	
	/**
	 *  コンパスビューの追加
	 */
	
	private void addCompass() {
		
		// コンパスビューを直接追加
		compass = new CompassFragment();
		// The compass is placed in the container with id compress, the same view render() shows or
		// hides.
		getChildFragmentManager().beginTransaction().add(R.id.compress, compass).commit();
	}
	
	
	/**
	 *  Resume: motion starts again each time, as onPause stops it.
	 */
	
	@Override
	public void onResume() {
		super.onResume();
		
		// 描画の起動
		startRendering();
		if (isRendererRunning) {
			renderer.run();
		}
	}
	
	
	/**
	 *  Pause
	 */
	
	@Override
	public void onPause() {
		
		// 描画の停止
		stopRendering();
		
		// Motion updates and the render loop stop before the superclass pause.
		super.onPause();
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
		
		// 画面再表示判定
		if (getArguments() == null) {
			// A null argument bundle on this fragment clears any arguments the children received
			// earlier.
			AR.setArguments(null);
			compass.setArguments(null);
		}
		else {
			AR.setArguments(getArguments());
			compass.setArguments(getArguments());
		}
	}
	
	
	/**
	 *   フラグメント
	 */
	
	private ARFragment AR;						// ARのビュー
	private CompassFragment compass;			// コンパスのビュー
	/**
	 * Starts true in onCreateView, so the compass container stays hidden until motion reports
	 * otherwise.
	 */
	private boolean rising;						// 端末の立ち上げ状態

	
	/**
	 *  描画
	 */
	
	private int animationDuration;					// アニメーション実行時間
	private boolean isRendererRunning = false;		// アニメーション実行中判定
	private Runnable renderer = new Runnable() {	// アニメーション実行リスナ
		@Override
		public void run() {
			isRendererRunning = true;
			render();
			// Reposts itself every animationDuration milliseconds. isRendererRunning stays set across
			// a pause, so onResume restarts the loop and the listener never starts a second one.
			handler.postDelayed(renderer, animationDuration);
		}
	};
	
	
	/**
	 *  描画の起動
	 */
	
	private void startRendering() {
		
		// DeviceMotionの起動
		DeviceMotion.getInstance().start();
		
		// 端末の姿勢リスナの追加
		DeviceMotion.getInstance().addListener((value, rising) -> {
			this.rising = rising;
			// The loop starts on the first report that the device is not rising, and later reports
			// only update the flag.
			if(!this.rising && !isRendererRunning) {
				renderer.run();
			}
		});
	}
	
	
	/**
	 *  描画の実行
	 */
	
	private void render() {
		
		// 端末の状態による描画更新
		if (rising) {
			view.findViewById(R.id.compress).setVisibility(View.GONE);
		}
		else {
			view.findViewById(R.id.compress).setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 *  描画の停止
	 */
	
	private void stopRendering() {
		
		// DeviceMotionの停止
		DeviceMotion.getInstance().stop();
		
		// 描画ループの停止
		handler.removeCallbacks(renderer);
	}
	
}

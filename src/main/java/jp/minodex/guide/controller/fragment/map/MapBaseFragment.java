/*
 * Base for the map fragments. On attach it takes the host context as the MapListener,
 * IndicatorListener and DeviceMotionListener, which subclasses in this package use through these
 * fields.
 */
package jp.minodex.guide.controller.fragment.map;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.DeviceMotionListener;
import jp.minodex.guide.event.MapListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

/**
 *  地図フラグメントの基底クラス
 */
public abstract class MapBaseFragment extends BaseFragment {
	
	MapListener listener;							// 遷移リスナ
	IndicatorListener indicatorListener;			// インジケーターの遷移リスナ
	DeviceMotionListener deviceMotionListener;		// 端末のモーションリスナ
	
	
	/**
	 *  フラグメント間リスナの追加
	 *
	 *      @param  activity
	 */
	
	@Override
	public void onAttach(@NonNull Activity activity) {
		// Only forwards to the superclass; the listener check is in onAttach(Context).
		super.onAttach(activity);
	}
	
	
	/**
	 *  フラグメント間リスナの追加
	 *
	 *      @param  context
	 */
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// A host missing any of the three interfaces fails at attach with a RuntimeException, so
		// after a successful attach none of the fields is null.
		if (!(context instanceof MapListener) || !(context instanceof IndicatorListener) || !(context instanceof DeviceMotionListener)) {
			throw new RuntimeException(context + " must implement MapListener and IndicatorListener and DeviceMotionListener");
		}
		listener = (MapListener) context;
		indicatorListener = (IndicatorListener) context;
		deviceMotionListener = (DeviceMotionListener) context;
	}
	
}

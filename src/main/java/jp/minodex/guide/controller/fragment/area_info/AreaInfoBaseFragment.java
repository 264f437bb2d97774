/*
 * Base class for the area-info fragments. On attach it takes the host context as its area-info,
 * indicator and exception listener, so subclasses can send events to the host through these three
 * fields.
 */
package jp.minodex.guide.controller.fragment.area_info;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import jp.minodex.guide.event.AreaInfoListener;
import jp.minodex.java.ui.event.ExceptionListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

abstract public class AreaInfoBaseFragment extends BaseFragment {
	
	AreaInfoListener listener;
	IndicatorListener indicatorListener;
	ExceptionListener exceptionListener;
	
	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// All three interfaces are required. A host that lacks any one of them fails at attach
		// time with a RuntimeException naming the context.
		if (!(context instanceof AreaInfoListener) || !(context instanceof IndicatorListener) || !(context instanceof ExceptionListener)) {
			throw new RuntimeException(context.toString() + " must implement AreaInfoListener and IndicatorListener and ExceptionListener"); }
		listener = (AreaInfoListener)context;
		indicatorListener = (IndicatorListener)context;
		exceptionListener = (ExceptionListener)context;
	}
	
}

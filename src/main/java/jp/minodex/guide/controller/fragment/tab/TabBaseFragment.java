/*
 * Base for fragments in the tab package. When attached, it requires the host context to implement
 * TabListener, IndicatorListener and ExceptionListener at once, and keeps that same context in
 * three package-visible fields for subclasses to dispatch events through.
 */
package jp.minodex.guide.controller.fragment.tab;

import android.app.Activity;
import android.content.Context;

import jp.minodex.guide.event.TabListener;
import jp.minodex.java.ui.event.ExceptionListener;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;

public abstract class TabBaseFragment extends BaseFragment {

    // イベントハンドリング用
    TabListener tabListener;
    IndicatorListener indicatorListener;
    ExceptionListener exceptionListener;

    /**
     * This overload only delegates to the superclass. The listener checks happen in the Context
     * overload.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override

    public void onAttach(Context context) {

        super.onAttach(context);

        // 型チェックの実施
        if (!(context instanceof TabListener) || !(context instanceof IndicatorListener) || !(context instanceof ExceptionListener)) {
            throw new RuntimeException(context.toString() + " must implement TabListener");
        }

        // イベントハンドリング用
        tabListener = (TabListener) context;
        indicatorListener = (IndicatorListener) context;
        exceptionListener = (ExceptionListener) context;
    }

}

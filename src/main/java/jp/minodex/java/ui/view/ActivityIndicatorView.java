/*
 * A view that shows a busy indicator by running the frame animation set as its background, and it
 * stays hidden whenever that animation is stopped. start and stop switch the animation and the
 * visibility together. The three-argument constructor can start it at once from the layout's show
 * attribute.
 */
package jp.minodex.java.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import jp.minodex.java.ui.R;

public class ActivityIndicatorView extends View {

    /**
     * 一つのViewでanim_activity_indicatorに準じたアニメーションを切り替える簡単なView
     */
    // Constructor

    public ActivityIndicatorView(final Context context) {
        super(context);
        setVisibility(View.GONE);
        setBackgroundResource(R.drawable.anim_activity_indicator);
    }

    public ActivityIndicatorView(final Context context, final AttributeSet attr) {
        this(context, attr, 0);
    }

    public ActivityIndicatorView(final Context context, final AttributeSet attr, final int defStyle) {
        super(context, attr, defStyle);
        setVisibility(View.GONE);
        setBackgroundResource(R.drawable.anim_activity_indicator);
        // The show attribute defaults to false, so the indicator starts hidden unless the layout
        // asks for it. The array is recycled once it has been read.
        final TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.ActivityIndicatorView, defStyle, 0);
        if (ta.getBoolean(R.styleable.ActivityIndicatorView_show, false)) {
            start();
        }
        ta.recycle();
    }

    // Public Method

    public void start() {
        // A running animation is stopped first, so start always begins from a stopped drawable.
        if (isValid()) {
            stop();
        }
        final AnimationDrawable drawable = (AnimationDrawable) getBackground();
        drawable.start();
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        if (isValid()) {
            final AnimationDrawable drawable = (AnimationDrawable) getBackground();
            drawable.stop();
            clearAnimation();
        }
        setVisibility(View.GONE);
    }

    /**
     * Reports whether the background animation is running. The cast assumes the background is
     * still an AnimationDrawable.
     */
    public boolean isValid() {
        final AnimationDrawable drawable = (AnimationDrawable) getBackground();
        return drawable.isRunning();
    }

}

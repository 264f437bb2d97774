/*
 * Wraps its children in a FrameLayout and publishes the action of every touch event that passes
 * through it as a LiveData status, while still dispatching each event normally. getStatus creates
 * the LiveData lazily with UNKNOWN, and every constructor calls it, so the field exists before
 * dispatchTouchEvent writes to it directly. Observers receive DOWN, MOVE, UP or CANCEL, and
 * UNKNOWN for every other action.
 */
package jp.minodex.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

public class MapTouchDetector extends FrameLayout {
    public enum MapTouchStatus { MAP_TOUCH_DOWN, MAP_TOUCH_UP, MAP_TOUCH_MOVE, MAP_TOUCH_CANCEL, MAP_TOUCH_UNKNOWN }

    private MutableLiveData<MapTouchStatus> status;
    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so
     * observers attached at any time watch one object.
     */
    public MutableLiveData<MapTouchStatus> getStatus() {
        if (this.status == null) {
            this.status = new MutableLiveData<>();
            this.status.setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
        }

        return this.status;
    }

    public MapTouchDetector(Context context) {
        super(context);
        // Calling getStatus here guarantees the field is non-null before any touch arrives.
        getStatus().setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
    }

    public MapTouchDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
        getStatus().setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
    }

    public MapTouchDetector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getStatus().setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
    }

    public MapTouchDetector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getStatus().setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // valueはメインスレッドでのみセットできるがMotionEventの発火はメインスレッドで行われるためOK
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.status.setValue(MapTouchStatus.MAP_TOUCH_DOWN);
                break;

            case MotionEvent.ACTION_MOVE:
                this.status.setValue(MapTouchStatus.MAP_TOUCH_MOVE);
                break;

            case MotionEvent.ACTION_UP:
                this.status.setValue(MapTouchStatus.MAP_TOUCH_UP);
                break;

            case MotionEvent.ACTION_CANCEL:
                this.status.setValue(MapTouchStatus.MAP_TOUCH_CANCEL);
                break;

            default:
                this.status.setValue(MapTouchStatus.MAP_TOUCH_UNKNOWN);
        }

        // The status is recorded before dispatch, and the result is left to FrameLayout, so
        // children still receive and consume events as usual.
        return super.dispatchTouchEvent(ev);
    }
}

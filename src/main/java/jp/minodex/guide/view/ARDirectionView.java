/*
 * Shows one bitmap decoded straight from a drawable resource, together with the direction it was
 * built with. The nested Builder checks its required fields, decodes the bitmap and passes itself
 * to the view constructor. Drawing and horizontal movement work as in the annotation view: onDraw
 * paints at x 0 and y positionY, and setPositionX moves the view with a TranslateAnimation.
 */
package jp.minodex.guide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import jp.minodex.guide.R;

public class ARDirectionView extends View {
    private static final String TAG = ARDirectionView.class.getSimpleName();
    /**
     * Not assigned in this class, so it is 0f unless other code sets it; it is shared by every
     * instance and used for both positionY and the animation Y.
     */
    public static float DEFAULT_Y;

    private Bitmap bitmap;
    private Double direction;
    private int animationDuration;

    protected float positionX;
    protected float positionY;

    // region creator
    public ARDirectionView(Context context) {
        super(context);
    }

    public ARDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ARDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ARDirectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ARDirectionView(Context context, Builder builder) {
        super(context);
        this.bitmap = builder.bitmap;
        this.direction = builder.direction;
        // Only this constructor reads the duration resource; the other constructors leave it 0 and
        // the bitmap null.
        this.animationDuration = getResources().getInteger(R.integer.animation_duration);
    }

    public static class Builder {
        private Context context;
        private Integer backgroundID;
        private Double direction;
        private Bitmap bitmap;

        public Builder(Context context, Integer backgroundID, Double direction) {
            this.context = context;
            this.backgroundID = backgroundID;
            this.direction = direction;
        }

        private Bitmap generateBitmap() {
            // decodeResource returns null when the resource cannot be decoded as a bitmap; onDraw
            // then only logs.
            return BitmapFactory.decodeResource(context.getResources(), this.backgroundID);
        }

        public ARDirectionView build() {
            // All three fields are required; a missing one throws a NullPointerException with no
            // message.
            if (this.context == null || this.backgroundID == null || this.direction == null ) {
                throw new NullPointerException();
            }

            this.bitmap = this.generateBitmap();

            return new ARDirectionView(this.context, this);
        }
    }
    // endregion

    // region override
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.bitmap != null) {
            // The horizontal position comes from the animation started in setPositionX, not from
            // this call.
            canvas.drawBitmap(this.bitmap, 0, (int) this.positionY, null);
        } else {
            Log.e(TAG, "bitmap is null");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.positionY = DEFAULT_Y;
    }
    //endregion

    // region getter/setter
    public Double getDirection() {
        return this.direction;
    }

    /**
     * Jumps wider than threshold use duration 0 and snap; smaller ones slide linearly. positionX
     * is updated at once, so the next call starts from this target.
     */
    public void setPositionX(float value, int threshold) {
        long duration = this.animationDuration;
        if (this.getPositionXDelta(this.positionX, value) > threshold) {
            duration = 0;
        }

        // Cancels any move in progress so the new one starts from the stored positionX.
        this.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(this.positionX, value, DEFAULT_Y,DEFAULT_Y);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        this.startAnimation(animation);

        this.positionX = value;
    }

    /**
     * 表示するBitmapの横幅を取得
     * @return Int Bitmapの横幅 (Bitmapがない場合は0)
     */
    public int getContentWidth() {
        if (this.bitmap == null) return 0;
        return this.bitmap.getWidth();
    }

    /**
     * Absolute difference of two x values, e.g. 300 and 100 give 200.
     */
    public float getPositionXDelta(float x, float y) {
        float delta = x - y;
        if (delta < 0) {
            delta *= -1f;
        }

        return delta;
    }
    // endregion
}

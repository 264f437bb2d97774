/*
 * Renders a name into a single bitmap label for an AR overlay and shows it: white text on a
 * nine-patch background, rotated by -60 degrees. The nested Builder collects context, name,
 * background resource id and direction (distance is optional), renders the bitmap in build(), then
 * hands itself to the view constructor, which copies its fields. onDraw paints that bitmap at x 0
 * and y positionY. Horizontal placement comes from the TranslateAnimation started by setPositionX,
 * so callers move the label by calling it with each new x.
 */
package jp.minodex.guide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.content.res.ResourcesCompat;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class ARAnnotationView extends View {
    private static final String TAG = ARAnnotationView.class.getSimpleName();
    /**
     * Read once, when the class loads, from the StyleManager singleton and shared by every
     * instance; onSizeChanged copies it into positionY, and setPositionX uses it as the fixed Y of
     * each animation.
     */
    public static float DEFAULT_Y = (float) StyleManager.getInstance().getMarginM();

    private Bitmap bitmap;
    private String name;
    private Double distance;
    private Double direction;
    /**
     * Milliseconds taken from R.integer.animation_duration; it is set only by the Builder
     * constructor, so views made through the other constructors keep 0 here and also have no
     * bitmap.
     */
    private int animationDuration;

    /**
     * Target x of the last setPositionX call, and the start x of the next animation.
     */
    protected float positionX;
    /**
     * Vertical drawing offset used by onDraw; it stays 0 until the first onSizeChanged.
     */
    protected float positionY;

    // region creator
    public ARAnnotationView(Context context) {
        super(context);
    }

    public ARAnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ARAnnotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ARAnnotationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The bitmap may be null when the Builder could not render it; onDraw then only logs.
     */
    public ARAnnotationView(Context context, Builder builder) {
        super(context);
        this.name = builder.name;
        this.bitmap = builder.bitmap;
        this.distance = builder.distance;
        this.direction = builder.direction;
        this.animationDuration = getResources().getInteger(R.integer.animation_duration);
    }

    public static class Builder {
        private Context context;
        private String name;
        private Integer backgroundID;
        private Double distance;
        private Double direction;
        private Bitmap bitmap;

        public Builder(Context context, String name, Integer backgroundID, Double direction) {
            this.context = context;
            this.name = name;
            this.backgroundID = backgroundID;
            this.direction = direction;
        }

        public Builder distance(Double distance) {
            this.distance = distance;
            return this;
        }

        /**
         * Builds the label in three bitmaps. The text is laid out and drawn onto its own bitmap, a
         * background margin wider on each side is drawn, and both are composed and then rotated.
         * Returns null when the background drawable is missing or any allocation throws
         * OutOfMemoryError.
         */
        private Bitmap generateBitmap() {
            Runtime.getRuntime().gc();
            Bitmap result = null;

            try {
                int fontSize = (int) StyleManager.getInstance().getFontSize7();
                // Width estimate = base character width times character count, e.g. 20 px x 5
                // characters = 100 px. An empty name gives 0, and Bitmap.createBitmap rejects a
                // zero width with IllegalArgumentException, which the catch below does not take.
                int w = StyleManager.getBaseCharacterSizeWithFont(fontSize).getWidth() * this.name.length();

                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(fontSize);

                // The layout wraps at the estimated width, so text wider than the estimate runs
                // onto extra lines and the label grows taller instead of being cut.
                StaticLayout staticLayout = new StaticLayout(this.name, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
                Bitmap titleBitmap = Bitmap.createBitmap(w, staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
                staticLayout.draw(new Canvas(titleBitmap));

                int margin = (int) StyleManager.getInstance().getMarginXS();

                // With w 100 and margin 8, the background is 116 px wide and the layout height
                // plus 16 px tall.
                int baseWidth = w + margin * 2;
                int baseHeight = staticLayout.getHeight() + margin * 2;

                Bitmap base = generateBackground(baseWidth, baseHeight);

                // A null background ends the build here; the text bitmap is released first.
                if (base == null) {
                    titleBitmap.recycle();
                    return null;
                }

                Matrix rotateMatrix = new Matrix();
                // A negative angle turns the label counterclockwise on screen, because the canvas
                // y axis points down.
                rotateMatrix.postRotate(-60f);

                Bitmap composite = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(composite);
                canvas.drawBitmap(base, 0, 0, null);
                canvas.drawBitmap(titleBitmap, margin, margin, null);

                // With a rotating matrix, the returned bitmap is sized to the bounding box of the
                // turned rectangle: 116 x 40 becomes about 93 x 120 (116·cos60 + 40·sin60 by
                // 116·sin60 + 40·cos60). true turns on filtering to smooth the rotated edges.
                result = Bitmap.createBitmap(composite, 0, 0, baseWidth, baseHeight, rotateMatrix, true);

                // The three intermediates are released once result has been drawn from them.
                titleBitmap.recycle();
                base.recycle();
                composite.recycle();
            } catch (OutOfMemoryError ignore) {
            }

            return result;
        }

        private Bitmap generateBackground(int baseWidth, int baseHeight) {
            // The cast requires the resource to be a nine-patch; any other drawable type throws
            // ClassCastException.
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) ResourcesCompat.getDrawable(this.context.getResources(), this.backgroundID, null);
            if (ninePatchDrawable == null) {
                return null;
            }

            // The bounds make the nine-patch stretch over the whole requested size when drawn.
            ninePatchDrawable.setBounds(new Rect(0, 0, baseWidth, baseHeight));

            Bitmap baseBitmap;

            try {
                baseBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
                ninePatchDrawable.draw(new Canvas(baseBitmap));
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "generateBackground: ", e);
                return null;
            }

            return baseBitmap;
        }

        public ARAnnotationView build() {
            // Distance is the only optional field; a missing required one throws a
            // NullPointerException with no message.
            if (this.context == null || this.name == null || this.backgroundID == null || this.direction == null ) {
                throw new NullPointerException();
            }

            this.bitmap = this.generateBitmap();

            return new ARAnnotationView(this.context, this);
        }
    }
    // endregion

    // region override
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.bitmap != null) {
            // Only y is applied here; the horizontal offset comes from the running or filled-after
            // animation.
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
    public Double getDistance() {
        return this.distance;
    }

    public void setDistance(double value) {
        this.distance = value;
    }

    public Double getDirection() {
        return this.direction;
    }

    public void setDirection(double value) {
        this.direction = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * A jump larger than threshold snaps instead of sliding. From positionX 100 with threshold
     * 200, a target of 400 (delta 300) runs with duration 0, while 250 (delta 150) slides over
     * animationDuration.
     */
    public void setPositionX(float value, int threshold) {
        long duration = this.animationDuration;
        if (this.getPositionXDelta(this.positionX, value) > threshold) {
            duration = 0;
        }

        // Stops any running move first, so the new animation starts from positionX and not from an
        // intermediate point.
        this.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(this.positionX, value, DEFAULT_Y, DEFAULT_Y);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        // Keeps the end translation after the animation finishes; without it the view would jump
        // back to its layout position.
        animation.setFillAfter(true);
        this.startAnimation(animation);

        // Stored at once, so a call made mid-animation starts from this target and not from where
        // the view is drawn.
        this.positionX = value;
    }

    /**
     * 表示するBitmapの横幅を取得
     *
     * @return Int Bitmapの横幅 (Bitmapがない場合は0)
     */
    public int getContentWidth() {
        if (this.bitmap == null) return 0;
        return this.bitmap.getWidth();
    }

    /**
     * Returns the absolute difference of the two x positions, the same as Math.abs(x - y).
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

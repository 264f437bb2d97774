/*
 * Draws a pill-shaped speech bubble with a small triangular tail below it and one line of bold
 * text inside. getAttributes reads color, text and stroke settings from XML; init derives the text
 * layout, paints, bubble rectangle and tail paths from StyleManager metrics; onMeasure recomputes
 * the same size plus the tail height; and onDraw paints bubble, tail and text in a fixed order.
 * Each setter stores its value and reruns init with null attributes, so every derived field is
 * rebuilt from the current ones.
 */
package jp.minodex.guide.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class MapTextMarkerIcon extends View {
    private static final String TAG = "MapTextMarkerIcon";

    /** テキスト表示用のStaticLayout **/
    private StaticLayout textStaticLayout;
    /** textStaticLayout表示位置 **/
    private PointF textPosition;
    private TextPaint textPaint;
    /** 吹き出し用の塗りPaint **/
    private Paint fillPaint;
    private Paint strokePaint;
    /** 吹き出しtail部分のPath **/
    private Path anchor;
    /** 塗りPathをマスクするトレースPath **/
    private Path anchorMask;
    /** 吹き出しのRectF **/
    private RectF rectF;
    private float roundRadius;
    /** テキスト **/
    private String text;
    /** テキストカラー **/
    private int textColor;
    /** フォントサイズ **/
    private float fontSize;
    /** 吹き出しの内側のDrawable **/
    private Drawable backgroundDrawable;
    /** 吹き出し下矢印のline用Drawable **/
    private Drawable strokeDrawable;
    /** 吹き出し枠線の太さ **/
    private int strokeWidth;

    public MapTextMarkerIcon(Context context) {
        super(context);
        init(context, null);
    }

    public MapTextMarkerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MapTextMarkerIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MapTextMarkerIcon(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        getAttributes(context, attrs);

        // With no text, nothing below runs, and the layout, paints and paths keep their previous
        // values, which are null on the first call.
        if (text == null) return;

        fontSize = (float) StyleManager.getInstance().getFontSize10();
        Size size = StyleManager.getTextSize(text, fontSize);
        // Measured text width plus a small adjuster; the same sum is used in onMeasure, so the
        // bubble and the view size stay in step.
        float width = (float) (size.getWidth() + StyleManager.getInstance().getAdjusterXS());
        float height = size.getHeight();

        // ------------------
        // テキスト
        // ------------------

        float padding = (float) (StyleManager.getInstance().getMarginS() + StyleManager.getInstance().getMarginXS() + StyleManager.getInstance().getMarginXS()/4.0f);
        float paddingHeight = (float) StyleManager.getInstance().getMarginXS();

        textPosition = new PointF();
        // Half the adjuster is added so the text sits centered in the extra width that was added
        // to it.
        textPosition.x = padding + (float) (StyleManager.getInstance().getAdjusterXS() / 2.0);
        textPosition.y = paddingHeight;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);  // 文字のアンチエイリアスを有効化
        textPaint.setTextSize(fontSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The layout is limited to one line, and text wider than the computed width is cut off
        // with an ellipsis at the end.
        textStaticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int)width)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();

        // ------------------
        // 吹き出し
        // ------------------

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        if (backgroundDrawable != null) {
            // The cast requires a ColorDrawable; only its color is used, as the fill of bubble and
            // tail. Any other drawable type throws ClassCastException.
            fillPaint.setColor(((ColorDrawable)backgroundDrawable.mutate()).getColor());
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        if (strokeDrawable != null) {
            strokePaint.setColor(((ColorDrawable)strokeDrawable.mutate()).getColor());
        }

        // With text 100 x 20, adjuster 4, padding 13 and paddingHeight 4, the bubble is 130 x 28.
        float rectWidth = width + padding * 2.0f;
        float rectHeight = height + paddingHeight * 2.0f;
        float mark = (float) StyleManager.getInstance().getMarginM();
        float s = (float) StyleManager.getInstance().getMarginS();

        // A radius of half the height makes both ends semicircular, e.g. 14 for a height of 28.
        roundRadius = rectHeight / 2.0f;

        rectF = new RectF(0, 0, rectWidth, rectHeight);

        // anchor
        float anchorBasePos = rectWidth / 2.0f - mark;
        float anchorBaseHeight = rectHeight;

        // An open path: a flat run, down to the tip, back up and another flat run. Filling closes
        // it into the triangle, and stroking draws its edges.
        anchor = new Path();
        anchor.rewind();
        anchor.moveTo(anchorBasePos, anchorBaseHeight);
        anchor.lineTo(anchorBasePos + s, anchorBaseHeight);
        anchor.lineTo(anchorBasePos + s * 2, anchorBaseHeight + s);
        anchor.lineTo(anchorBasePos + s * 3, anchorBaseHeight);
        anchor.lineTo(anchorBasePos + s * 4, anchorBaseHeight);

        // A strip strokeWidth tall across the tail base, just inside the bubble's bottom edge.
        // Filled with the bubble color, it covers the border there, while the flat runs of the
        // tail stroke redraw the border on either side, leaving an opening 2·s wide under the tip.
        anchorMask = new Path();
        anchorMask.rewind();
        anchorMask.moveTo(anchorBasePos, anchorBaseHeight);
        anchorMask.lineTo(anchorBasePos, anchorBaseHeight - strokeWidth);
        anchorMask.lineTo(anchorBasePos + s * 4, anchorBaseHeight - strokeWidth);
        anchorMask.lineTo(anchorBasePos + s * 4, anchorBaseHeight);
        anchorMask.close();

        // A view already on screen takes its new size and drawing.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the size is always the bubble plus the tail height,
        // truncated to int, e.g. 130 x (20 + 8 + 8) = 130 x 36.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Size size = StyleManager.getTextSize(this.text, fontSize);
        float width = (float) (size.getWidth() + StyleManager.getInstance().getAdjusterXS());
        float height = size.getHeight();

        float padding = (float) (StyleManager.getInstance().getMarginS() + StyleManager.getInstance().getMarginXS() + StyleManager.getInstance().getMarginXS()/4.0f);
        float paddingHeight = (float) StyleManager.getInstance().getMarginXS();
        float anchorHeight = (float) StyleManager.getInstance().getMarginS();

        int maxWidth = (int) (width + padding * 2.0f);
        int maxHeight = (int) (height + paddingHeight * 2.0f + anchorHeight);

        setMeasuredDimension(maxWidth, maxHeight);
    }

    /**
     * カスタムViewのプロパティ属性を取得
     * @param context コンテキスト
     * @param attrs アトリビュート
     */
    private void getAttributes(Context context, AttributeSet attrs){
        // On the setter path attrs is null, so no attribute has a value and every field set by a
        // setter is kept.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MapTextMarkerIcon);
        if (ta.hasValue(R.styleable.MapTextMarkerIcon_background)) {
            backgroundDrawable = ta.getDrawable(R.styleable.MapTextMarkerIcon_background);
        }
        if (ta.hasValue(R.styleable.MapTextMarkerIcon_strokeColor)) {
            strokeDrawable = ta.getDrawable(R.styleable.MapTextMarkerIcon_strokeColor);
        }
        if (ta.hasValue(R.styleable.MapTextMarkerIcon_text)) {
            text = (String) ta.getText(R.styleable.MapTextMarkerIcon_text);
        }
        if (ta.hasValue(R.styleable.MapTextMarkerIcon_textColor)) {
            // If the attribute is absent, textColor keeps 0, which as ARGB is fully transparent,
            // until setTextColor is called.
            textColor = ta.getInt(R.styleable.MapTextMarkerIcon_textColor, StyleManager.getInstance().getViewColorWhite());
        }
        if (ta.hasValue(R.styleable.MapTextMarkerIcon_strokeWidth)) {
            // The value is truncated to whole pixels, e.g. 2.5 becomes 2; it also sets the height
            // of the anchorMask strip.
            strokeWidth = (int) ta.getFloat(R.styleable.MapTextMarkerIcon_strokeWidth, 3.0f);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the bubble fill and border come first, the mask then covers the border
        // under the tail, the tail is filled and outlined, and the text is drawn last on top.
        super.onDraw(canvas);

        // 丸四角形描画
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, fillPaint);
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, strokePaint);

        // アンカー描画
        canvas.drawPath(anchorMask, fillPaint);

        canvas.drawPath(anchor, fillPaint);
        canvas.drawPath(anchor, strokePaint);

        // テキスト描画
        canvas.save();
        // The translation is undone by restore so later drawing is not offset.
        canvas.translate(textPosition.x, textPosition.y);
        textStaticLayout.draw(canvas);
        canvas.restore();
    }

    // region getter setter
    @Override
    public Drawable getBackground() {
        // Returns the bubble's own fill drawable, not the View background, and may be null.
        return this.backgroundDrawable;
    }

    /**
     * An overload taking a color int, separate from View.setBackground(Drawable); the color
     * becomes the bubble fill after init.
     */
    public void setBackground(int value) {
        this.backgroundDrawable = new ColorDrawable(value);
        init(getContext(), null);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        // A null value makes init return early, so the previous layout and size stay in place.
        this.text = value;
        init(getContext(), null);
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int value) {
        this.textColor = value;
        init(getContext(), null);
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(int value) {
        // Rebuilding also changes the mask height, which follows the stroke width.
        this.strokeWidth = value;
        init(getContext(), null);
    }

    public Drawable getStrokeDrawable() {
        return this.strokeDrawable;
    }

    public void setStrokeDrawable(int value) {
        this.strokeDrawable = new ColorDrawable(value);
        init(getContext(), null);
    }

    // endregion
}

/*
 * Holds one process-wide set of screen-scaled style values (margins, font sizes, border widths,
 * corner radii, adjusters, colors) and static helpers that apply sizes, paddings, margins and
 * backgrounds to Android views. applicationWillEnterForeground builds a fresh instance and runs
 * its initializers in a fixed order; initializeFontSize reads marginM, so margins must be set
 * first. Most sizes come from display density, and font sizes also come from the real display
 * width, by measuring a repeated base character in a throwaway TextView. getHTMLStyle turns the
 * same pixel values back into CSS pixels so web content matches native views. Static helpers that
 * call getInstance throw a RuntimeException until the instance exists.
 */
package jp.minodex.java.ui.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import top.defaults.drawabletoolbox.DrawableBuilder;

/**
 * Instance fields are written only by the private initializers run from
 * applicationWillEnterForeground. The public getters just return them, and an instance can only be
 * reached through getInstance, which throws before setup.
 */
public class StyleManager {
    
    // ================================================
    // 【static】
    // ================================================
    private final static double STYLE_MEASURED_TERM_SCALE = 3.0;
    /**
     * Margin base in dp. It is multiplied by density and truncated, and that result is passed as
     * dp to convertDp2Px, so density is applied twice.
     */
    private final static double STYLE_BASE_MARGIN = 25.0 / 3.0;
    /**
     * Base for cornerRadiusM, scaled in the same two steps as the margin base.
     */
    private final static double STYLE_BASE_CORNER_RADIUS = 8.0 / 3.0;
    /**
     * Base for borderWidthM, scaled in the same two steps as the margin base.
     */
    private final static double STYLE_BASE_BORDER_WIDTH = 2.0 / 3.0;
    
    /**
     * Repeated by getStyleBaseString to build the strings whose rendered width sets every font
     * size, so changing it changes all computed sizes.
     */
    private final static char STYLE_BASE_CHARACTER = 'あ';
    /**
     * Base for adjusterM, scaled in the same two steps as the margin base.
     */
    private final static double STYLE_BASE_ADJUSTER = 7.0 / 3.0;
    /**
     * Returned unchanged by getLineSpaceFactor and not scaled by density.
     */
    private final static double STYLE_BASE_LINE_SPACE_FACTOR = 2.0 / 3.0;
    
    /**
     * Start of the downward font-size search in getFontSize. It is in pixels, because sizes are
     * set with COMPLEX_UNIT_PX.
     */
    private final static double STYLE_FONT_MAX_SIZE = 100.0;
    /**
     * Floor of that search. A size that still does not fit is reported as this value.
     */
    private final static double STYLE_FONT_MIN_SIZE = 8.0;
    
    /**
     * Used as the log tag and as the prefix of the exception message thrown by getInstance.
     */
    private final static String TAG = "StyleManager";
    
    // ================================================
    // 【プロパティ】
    // ================================================
    private final Context context; // NOTICE: NON-Optional
    
    // マージン
    private double marginS;
    private double marginM;
    private double marginL;
    private double marginXS;
    private double marginXL;
    
    // フォントサイズ
    private double fontSize7;
    private double fontSize8;
    private double fontSize9;
    private double fontSize10;
    private double fontSize11;
    private double fontSize13;
    private double fontSize16;
    
    private double borderWidthS;
    private double borderWidthM;
    private double borderWidthL;
    
    private double cornerRadiusS;
    private double cornerRadiusM;
    private double cornerRadiusL;
    
    // スペース
    private double lineSpaceFactor;
    
    // 調整値
    private double adjusterS;
    private double adjusterM;
    private double adjusterL;
    private double adjusterXS;
    private double adjusterXL;
    
    // 特別カラー
    private int specialColorBlue;
    private int specialColorGray;
    
    // Viewカラー
    private int viewColorTransparent;
    private int viewColorWhite;
    private int viewColorLightBlack;
    private int viewColorBlack;
    private int viewColorDarkBlack;
    private int viewColorLightRed;
    private int viewColorRed;
    private int viewColorDarkRed;
    private int viewColorLightBlue;
    private int viewColorBlue;
    private int viewColorDarkBlue;
    private int viewColorLightGray;
    private int viewColorGray;
    private int viewColorDarkGray;
    private int viewColorLightPink;
    private int viewColorPink;
    private int viewColorDarkPink;
    private int viewColorLightOrange;
    private int viewColorOrange;
    private int viewColorDarkOrange;
    private int viewColorLightBrown;
    private int viewColorBrown;
    private int viewColorDarkBrown;
    
    /**
     * Set to 0.0 by initializeHomeIndicator and not changed anywhere else in this class.
     */
    private double homeIndicator;
    
    // ================================================
    // 【メソッド】
    // ================================================
    public static String getStyleBaseString(int times) {
        
        // A new char array is filled with '\0', so replacing that char yields times copies of the
        // base character. A times of 0 gives a string of length zero, and a negative value throws
        // NegativeArraySizeException.
        return new String(new char[times]).replace('\0', STYLE_BASE_CHARACTER);
    }
    
    // 指定文字数がスペース幅に収まるまでフォントサイズを1ずつ下げる
    private static double getFontSize(Context context, double characters, double spaceWidth, double baseSize, double minSize, boolean bold) {
        
        // Recursion stops here. Once a size below minSize is asked for, minSize itself is returned
        // even if it does not fit, so minSize is the last size actually measured.
        if (baseSize < minSize) {
            return minSize;
            
        }
        // A fractional count is rounded up for the test string. For example, 12.5 gives floatCount
        // 12, rest 0.5 and count 13, so the sample is at least as long as the text being fitted.
        double floatCount = Math.floor(characters);
        double rest = characters - floatCount;
        int count = (int)floatCount;
        if (rest > 0) {
            count++;
        }
        String testStr = StyleManager.getStyleBaseString(count);
        
        // A throwaway TextView, never attached to a window, supplies a Paint set to the requested
        // raw pixel size and, when bold is true, the bold typeface.
        TextView textView = new TextView(context);
        textView.setText(testStr);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)baseSize);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Rect bounds = new Rect();
        // getTextBounds returns the smallest rectangle around the drawn glyphs, so the width
        // follows the ink of the characters rather than their advance.
        Paint paint = textView.getPaint();
        paint.getTextBounds(testStr, 0, testStr.length(), bounds);
        // Average width per character, including the left offset of the bounds. If 13 characters
        // measure 1300 px with left 0, charWidth is 100 and 12.5 characters need 1250 px.
        double charWidth = (bounds.left + bounds.width()) / (double)count;
        // charWidth × floatCount + charWidth × rest equals charWidth × characters. If that exceeds
        // the space, the test repeats one pixel smaller, so from 100 down to the floor of 8 the
        // search can make up to 93 further calls.
        if (charWidth * floatCount + charWidth * rest > spaceWidth) {
            return StyleManager.getFontSize(context, characters, spaceWidth, baseSize - 1.0, minSize, bold);
        } else {
            return baseSize;
        }
    }
    
    public static int getColorFromRGB(String rgbString) {
        
        // Color.parseColor accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException for a
        // string it cannot parse.
        return Color.parseColor(rgbString);
    }
    
    public static String getHexStringFromColor(int color) {
        
        // Masking with 0xffffff drops the alpha byte, and %06X pads to six uppercase hex digits
        // with no leading #, so 0xFF007AFF becomes 007AFF.
        return String.format("%06X", 0xffffff & color);
    }
    
    public static Size getBaseCharacterSizeWithFont(double fontSize) {
        
        // Measures a single base character through a TextView, so the size includes the view's
        // default padding as well as the glyph.
        return StyleManager.getTextSize(StyleManager.getStyleBaseString(1), fontSize);
    }
    
    public static Size getTextSize(String testStr, double fontSize) {
        
        // Uses the singleton's Context, so it throws if applicationWillEnterForeground has not
        // run.
        TextView textView = new TextView(StyleManager.getInstance().getContext());
        textView.setText(testStr);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)fontSize);
        // A spec of 0 on both axes is MeasureSpec.UNSPECIFIED with size 0, so the view reports its
        // natural size for the text at this pixel font size, with no width or height limit.
        textView.measure(0, 0);
        
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        
        return new Size(width, height);
    }
    
    public static int getImageHeight(int resId) {
        
        // Resolved through the singleton's Context, which throws before setup.
        Drawable drawable = ContextCompat.getDrawable(StyleManager.getInstance().getContext(), resId);
        // An unresolvable resource gives 0. Otherwise the result is the drawable's intrinsic
        // height, which is -1 for drawables that have none.
        if (drawable == null) {
            return 0;
        }
        return drawable.getIntrinsicHeight();
    }
    
    /**
     * Pixels are dp × density, so at density 2.0, 16 dp becomes 32.0 px. It takes an int, so
     * callers that scale a double truncate it first.
     */
    public static double convertDp2Px(Context context, int dp){
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }
    public static String getHTMLStyle() {
        // Stored values are device pixels, and dividing by density turns them back into
        // density-independent units for CSS. At density 2.0, a 32 px marginM becomes 16.0px.
        float density = StyleManager.getInstance().context.getResources().getDisplayMetrics().density;
        
        // All four medium padding values read marginM and all five small ones read marginS, so the
        // .kPaddingM classes share one size and the .kPaddingS classes share another.
        float mtlbr = (float)(StyleManager.getInstance().marginM / density);
        float mtb = (float)(StyleManager.getInstance().marginM / density);
        float mlr = (float)(StyleManager.getInstance().marginM / density);
        float mr = (float)(StyleManager.getInstance().marginM / density);
        
        float stlbr = (float)(StyleManager.getInstance().marginS / density);
        float stop = (float)(StyleManager.getInstance().marginS / density);
        float sbottom = (float)(StyleManager.getInstance().marginS / density);
        float stb = (float)(StyleManager.getInstance().marginS / density);
        float slr = (float)(StyleManager.getInstance().marginS / density);
        
        String htmlStyle = "";
        // The universal rule zeroes padding and margin on every element. The padding class rules
        // below still apply, because a class selector outranks the universal selector.
        htmlStyle += "html,body { padding: 0; margin: 0; width: 100%; min-height: 100%; font-family: -apple-system, 'Meiryo', 'ヒラギノ角ゴ Pro W3', 'ＭＳ Ｐゴシック', 'Osaka', sans-serif;}";
        htmlStyle += " body div.container { min-height: 100%; }";
        htmlStyle += " * { padding: 0; margin: 0; line-height: 1.2em; overflow-wrap: break-word; }";
        // Locale.US keeps the decimal separator a dot on every device locale. %.1f rounds to one
        // decimal, so a 27 px font at density 2.0 becomes 13.5px.
        htmlStyle += String.format(Locale.US, " .kFontSize7 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize7 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize8 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize8 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize9 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize9 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize10 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize10 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize11 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize11 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize13 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize13 / density));
        htmlStyle += String.format(Locale.US, " .kFontSize16 { font-size: %.1fpx; }", (float)(StyleManager.getInstance().fontSize16 / density));
        // The bold classes reuse the same sizes as the plain ones and only add font-weight.
        htmlStyle += String.format(Locale.US, " .kBoldFontSize7 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize7 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize8 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize8 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize9 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize9 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize10 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize10 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize11 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize11 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize13 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize13 / density));
        htmlStyle += String.format(Locale.US, " .kBoldFontSize16 { font-size: %.1fpx; font-weight: bold; }", (float)(StyleManager.getInstance().fontSize16 / density));
        htmlStyle += String.format(Locale.US, " .kPaddingMTLBR { padding: %.1fpx; }", mtlbr);
        htmlStyle += String.format(Locale.US, " .kPaddingMTB { padding-top: %.1fpx; padding-bottom: %.1fpx; }", mtb, mtb);
        htmlStyle += String.format(Locale.US, " .kPaddingMLR { padding-left: %.1fpx; padding-right: %.1fpx; }", mlr, mlr);
        htmlStyle += String.format(Locale.US, " .kPaddingMR { padding-right: %.1fpx; }", mr);
        htmlStyle += String.format(Locale.US, " .kPaddingSTLBR { padding: %.1fpx; }", stlbr);
        htmlStyle += String.format(Locale.US, " .kPaddingST { padding-top: %.1fpx; }", stop);
        htmlStyle += String.format(Locale.US, " .kPaddingSB { padding-bottom: %.1fpx; }", sbottom);
        htmlStyle += String.format(Locale.US, " .kPaddingSTB { padding-top: %.1fpx; padding-bottom: %.1fpx; }", stb, stb);
        htmlStyle += String.format(Locale.US, " .kPaddingSLR { padding-left: %.1fpx; padding-right: %.1fpx; }", slr, slr);
        // The header stays pinned to the top while the page scrolls. The later -webkit-sticky
        // declaration overrides the first only in engines that recognise it.
        htmlStyle += "h1.header { margin: 0; font-weight: bold; background: #f6f6f6; border-top: 1px solid #da9000; position: sticky; position: -webkit-sticky; top: 0;}";
        htmlStyle += "h1.headerBlue { margin: 0; font-weight: bold; background: #f6f6f6; border-top: 1px solid #00a7ff; position: sticky; position: -webkit-sticky; top: 0;}";
        htmlStyle += "h2.subtitle { margin: 0; font-weight: bold; color: #b80304;}";
        
        // Play, loading and pause links render as rounded blocks with a circular icon span, and
        // all their link states are forced to black with no underline. The play icon is a
        // zero-size box whose only visible border is the left one, which draws a triangle. Pause
        // draws two bars with ::before and ::after, centred at 37.5% and 62.5%.
        htmlStyle += "a.play, a.play:link, a.play:hover, a.play:visited, a.play:active, a.loading, a.loading:link, a.loading:hover, a.loading:visited, a.loading:active, a.pause, a.pause:link, a.pause:hover, a.pause:visited, a.pause:active { text-decoration: none; color: #000000;}" +
            "a.play, a.loading, a.pause { display: block; box-sizing: border-box; text-align: center; border: 0px; border-radius: 8px; background-color: #d6edfa;}"
            +
            "a.play span, a.loading span, a.pause span { display: inline-block; position: relative; margin-right: 0.25em; vertical-align: middle; width: 2em; height: 2em; background-color: #007aff; border-radius: 50%; box-sizing: border-box; color: #000;}"
            + "a.play span::before { position: absolute; top: 50%; left: 38%; transform: translateY(-50%); width: 0px; height: 0px; border: 0.5em solid transparent; border-left: 0.8em solid #ffffff; box-sizing: border-box; content: \"\";}"
            + "a.pause span::before, a.pause span::after { position: absolute; top: 50%; transform: translateX(-50%) translateY(-50%); width: 0.3em; height: 0.8em; box-sizing: border-box; background-color: #ffffff; content: \"\";}"
            + "a.pause span::before { left:37.5%;}"
            + "a.pause span::after { left:62.5%;}";
        
        // The loading icon styles up to twelve child divs in the span. Each is rotated 30 degrees
        // further than the last and starts its 1.2 s fade 0.1 s later, so the ticks fade in turn
        // around the circle.
        htmlStyle += "a.loading span div { transform-origin: 1em 1em; animation: loading 1.2s linear infinite;}"
            + "a.loading span div:after { content: \" \"; display: block; position: absolute; top: 0.3em; left: 0.925em; width: 0.15em; height: 0.3em; border-radius: 20%; background: #fff;}"
            + "a.loading span div:nth-child(1) { transform: rotate(0deg); animation-delay: -1.1s;}"
            + "a.loading span div:nth-child(2) { transform: rotate(30deg); animation-delay: -1s;}"
            + "a.loading span div:nth-child(3) { transform: rotate(60deg); animation-delay: -0.9s;}"
            + "a.loading span div:nth-child(4) { transform: rotate(90deg); animation-delay: -0.8s;}"
            + "a.loading span div:nth-child(5) { transform: rotate(120deg); animation-delay: -0.7s;}"
            + "a.loading span div:nth-child(6) { transform: rotate(150deg); animation-delay: -0.6s;}"
            + "a.loading span div:nth-child(7) { transform: rotate(180deg); animation-delay: -0.5s;}"
            + "a.loading span div:nth-child(8) { transform: rotate(210deg); animation-delay: -0.4s;}"
            + "a.loading span div:nth-child(9) { transform: rotate(240deg); animation-delay: -0.3s;}"
            + "a.loading span div:nth-child(10) { transform: rotate(270deg); animation-delay: -0.2s;}"
            + "a.loading span div:nth-child(11) { transform: rotate(300deg); animation-delay: -0.1s;}"
            + "a.loading span div:nth-child(12) { transform: rotate(330deg); animation-delay: 0s;}"
            + "@keyframes loading { 0% {  opacity: 1; } 100% {  opacity: 0; }}"
        
        ;
        
        // Built again on every call from the current instance, so the CSS follows the values from
        // the latest applicationWillEnterForeground.
        return htmlStyle;
    }
    
    /**
     * The single shared instance. It is null until applicationWillEnterForeground runs and is
     * replaced on each later call.
     */
    private static StyleManager instance = null;
    
    /**
     * Private, so only applicationWillEnterForeground creates instances. The Context is kept for
     * the life of the instance and read by the initializers and the measuring helpers.
     */
    private StyleManager(Context context) {
        this.context = context;
    }
    public static StyleManager getInstance() {
        // Throws instead of returning null, so a caller that reads styles before setup fails at
        // once.
        if (instance == null) {
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }
    
    
    // ================================================
    // 【VC 内部メソッド】
    // ================================================
    // ----------------------------------------------------
    // インスタンスの生成
    // ----------------------------------------------------
    public static void applicationWillEnterForeground(Context context) {
        // Each call rebuilds every value from the current display metrics and size, so changes in
        // density or width are picked up only here.
        StyleManager.instance = new StyleManager(context);
        StyleManager.instance.initializeMargin();
        StyleManager.instance.initializeAdjuster();
        StyleManager.instance.initializeLineSpaceFactor();
        // Must run after initializeMargin, because the font-size width budget subtracts marginM.
        // The other initializers read only density or constants.
        StyleManager.instance.initializeFontSize();
        StyleManager.instance.initializeBorderWidth();
        StyleManager.instance.initializeCornerRadius();
        StyleManager.instance.initializeColor();
        StyleManager.instance.initializeHomeIndicator();
    }
    
    /**
     * Does nothing, so the instance stays available while the application is in the background.
     */
    public static void applicationDidEnterBackground(Context context) {
    }
    
    public Context getContext() {
        return this.context;
    }
    
    // ----------------------------------------------------
    // マージン
    // ----------------------------------------------------
    public double getMarginXL() {
        return this.marginXL;
    }
    public double getMarginL() {
        return this.marginL;
    }
    public double getMarginM() {
        return this.marginM;
    }
    public double getMarginS() {
        return this.marginS;
    }
    public double getMarginXS() {
        return this.marginXS;
    }
    private void initializeMargin() {
        // Density is read here and applied once more inside convertDp2Px.
        double scale = (double)this.context.getResources().getDisplayMetrics().density;
        Log.e(StyleManager.TAG, "initializeMargin: " + String.valueOf((float)scale));
        // At density 2.0: 25/3 × 2 = 16.67, truncated to 16 dp, gives 32 px. marginL is 64,
        // marginS 16, marginXL 128 and marginXS 8, all fixed ratios of marginM.
        this.marginM = StyleManager.convertDp2Px(
            this.context,
            (int)(StyleManager.STYLE_BASE_MARGIN * scale)
        );
        this.marginL = this.marginM * 2.0;
        this.marginS = this.marginM / 2.0;
        this.marginXL = this.marginL * 2.0;
        this.marginXS = this.marginS / 2.0;
    }
    
    // ----------------------------------------------------
    // フォントサイズ
    // ----------------------------------------------------
    public double getFontSize16() {
        return this.fontSize16;
    }
    public double getFontSize13() {
        return this.fontSize13;
    }
    public double getFontSize11() {
        return this.fontSize11;
    }
    public double getFontSize10() {
        return this.fontSize10;
    }
    public double getFontSize9() {
        return this.fontSize9;
    }
    public double getFontSize8() {
        return this.fontSize8;
    }
    public double getFontSize7() {
        return this.fontSize7;
    }
    private void initializeFontSize() {
        // getRealSize reports the whole display in pixels, without subtracting system decor, for
        // the current rotation.
        Display display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point displaySize = new Point();
        display.getRealSize(displaySize);
        
        // Width budget shared by every font size. A 1080 px wide display at density 2.0 leaves
        // 1080 − 2 × 32 = 1016 px.
        double spaceWidth = (displaySize.x - this.marginM * 2.0);
        
        // Each size is the largest whole pixel size, counting down from 100, at which the given
        // number of base characters fits in spaceWidth. For 12.5 characters in 1016 px, any size
        // whose per-character width exceeds 81.28 px is rejected.
        this.fontSize16 = StyleManager.getFontSize(this.context, 12.5, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize13 = StyleManager.getFontSize(this.context, 15.5, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize11 = StyleManager.getFontSize(this.context, 18.0, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize10 = StyleManager.getFontSize(this.context, 20.0, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize9 = StyleManager.getFontSize(this.context, 22.0, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize8 = StyleManager.getFontSize(this.context, 25.0, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        this.fontSize7 = StyleManager.getFontSize(this.context, 28.5, spaceWidth, StyleManager.STYLE_FONT_MAX_SIZE, StyleManager.STYLE_FONT_MIN_SIZE, false);
        
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize16: " + String.valueOf(this.fontSize16));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize13: " + String.valueOf(this.fontSize13));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize11: " + String.valueOf(this.fontSize11));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize10: " + String.valueOf(this.fontSize10));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize9: " + String.valueOf(this.fontSize9));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize8: " + String.valueOf(this.fontSize8));
        Log.e(StyleManager.TAG, "initializeFontSize: fontSize7: " + String.valueOf(this.fontSize7));
        
    }
    // ----------------------------------------------------
    // 枠線
    // ----------------------------------------------------
    public double getBorderWidthL() {
        return this.borderWidthL;
    }
    public double getBorderWidthM() {
        return this.borderWidthM;
    }
    public double getBorderWidthS() {
        return this.borderWidthS;
    }
    private void initializeBorderWidth() {
        double scale = (double)this.context.getResources().getDisplayMetrics().density;
        // At density 2.0: 2/3 × 2 = 1.33, truncated to 1 dp, gives borderWidthM 2 px, borderWidthL
        // 3 px and borderWidthS 1 px. L and S differ from M by one pixel, not by a ratio.
        this.borderWidthM = StyleManager.convertDp2Px(
            this.context,
            (int)(StyleManager.STYLE_BASE_BORDER_WIDTH * scale)
        );
        this.borderWidthL = this.borderWidthM + 1;
        this.borderWidthS = this.borderWidthM - 1;
    }
    
    // ----------------------------------------------------
    // 角丸
    // ----------------------------------------------------
    public double getCornerRadiusL() {
        return this.cornerRadiusL;
    }
    public double getCornerRadiusM() {
        return this.cornerRadiusM;
    }
    public double getCornerRadiusS() {
        return this.cornerRadiusS;
    }
    private void initializeCornerRadius() {
        double scale = (double)this.context.getResources().getDisplayMetrics().density;
        // At density 2.0: 8/3 × 2 = 5.33, truncated to 5 dp, gives cornerRadiusM 10 px,
        // cornerRadiusL 20 px and cornerRadiusS 5 px.
        this.cornerRadiusM = StyleManager.convertDp2Px(
            this.context,
            (int)(StyleManager.STYLE_BASE_CORNER_RADIUS * scale)
        );
        this.cornerRadiusL = this.cornerRadiusM * 2.0;
        this.cornerRadiusS = this.cornerRadiusM / 2.0;
    }
    
    // ----------------------------------------------------
    // 調整値
    // ----------------------------------------------------
    public double getAdjusterXL() {
        return this.adjusterXL;
    }
    public double getAdjusterL() {
        return this.adjusterL;
    }
    public double getAdjusterM() {
        return this.adjusterM;
    }
    public double getAdjusterS() {
        return this.adjusterS;
    }
    public double getAdjusterXS() {
        return this.adjusterXS;
    }
    
    
    private void initializeAdjuster() {
        double scale = (double)this.context.getResources().getDisplayMetrics().density;
        // At density 2.0: 7/3 × 2 = 4.67, truncated to 4 dp, gives adjusterM 8 px.
        this.adjusterM = StyleManager.convertDp2Px(
            this.context,
            (int)(StyleManager.STYLE_BASE_ADJUSTER * scale)
        );
        
        // The steps are multiplied by density but not truncated. At density 2.0, adjusterXL is 10,
        // adjusterL about 8.67, adjusterS about 7.33 and adjusterXS 6 px.
        this.adjusterXL = this.adjusterM + 1 * scale;
        this.adjusterL = this.adjusterM + 1 / 3d * scale;
        this.adjusterS = this.adjusterM - 1 / 3d * scale;
        this.adjusterXS = this.adjusterM - 1 * scale;
        
        Log.e(StyleManager.TAG, "initializeAdjuster: adjusterXS: " + String.valueOf(this.adjusterXS));
        Log.e(StyleManager.TAG, "initializeAdjuster: adjusterS: " + String.valueOf(this.adjusterS));
        Log.e(StyleManager.TAG, "initializeAdjuster: adjusterM: " + String.valueOf(this.adjusterM));
        Log.e(StyleManager.TAG, "initializeAdjuster: adjusterL: " + String.valueOf(this.adjusterL));
        Log.e(StyleManager.TAG, "initializeAdjuster: adjusterXL: " + String.valueOf(this.adjusterXL));
        
    }
    
    // ----------------------------------------------------
    // 行間
    // ----------------------------------------------------
    public double getLineSpaceFactor() {
        return this.lineSpaceFactor;
    }
    
    // 行間
    private void initializeLineSpaceFactor() {
        this.lineSpaceFactor = StyleManager.STYLE_BASE_LINE_SPACE_FACTOR;
    }
    
    // ----------------------------------------------------
    // ホームインジケータ
    // ----------------------------------------------------
    public double getHomeIndicator() {
        return this.homeIndicator;
    }
    private void initializeHomeIndicator() {
        homeIndicator = 0.0;
        
    }
    
    // ----------------------------------------------------
    // 色
    // ----------------------------------------------------
    public int getSpecialColorBlue() {
        return this.specialColorBlue;
    }
    public int getSpecialColorGray() {
        return this.specialColorGray;
    }
    public int getViewColorTransparent() {
        return this.viewColorTransparent;
    }
    public int getViewColorWhite() {
        return this.viewColorWhite;
    }
    public int getViewColorLightBlack() {
        return this.viewColorLightBlack;
    }
    public int getViewColorBlack() {
        return this.viewColorBlack;
    }
    public int getViewColorDarkBlack() {
        return this.viewColorDarkBlack;
    }
    public int getViewColorLightRed() {
        return this.viewColorLightRed;
    }
    public int getViewColorRed() {
        return this.viewColorRed;
    }
    public int getViewColorDarkRed() {
        return this.viewColorDarkRed;
    }
    public int getViewColorLightBlue() {
        return this.viewColorLightBlue;
    }
    public int getViewColorBlue() {
        return this.viewColorBlue;
    }
    public int getViewColorDarkBlue() {
        return this.viewColorDarkBlue;
    }
    public int getViewColorLightGray() {
        return this.viewColorLightGray;
    }
    public int getViewColorGray() {
        return this.viewColorGray;
    }
    public int getViewColorDarkGray() {
        return this.viewColorDarkGray;
    }
    public int getViewColorLightPink() {
        return this.viewColorLightPink;
    }
    public int getViewColorPink() {
        return this.viewColorPink;
    }
    public int getViewColorDarkPink() {
        return this.viewColorDarkPink;
    }
    public int getViewColorLightOrange() {
        return this.viewColorLightOrange;
    }
    public int getViewColorOrange() {
        return this.viewColorOrange;
    }
    public int getViewColorDarkOrange() {
        return this.viewColorDarkOrange;
    }
    public int getViewColorLightBrown() {
        return this.viewColorLightBrown;
    }
    public int getViewColorBrown() {
        return this.viewColorBrown;
    }
    public int getViewColorDarkBrown() {
        return this.viewColorDarkBrown;
    }
    private void initializeColor() {
        // Each color is parsed once here. Six-digit strings become fully opaque ARGB ints, while
        // the eight-digit one carries its own alpha byte.
        this.specialColorBlue = StyleManager.getColorFromRGB("#0432ff");
        this.specialColorGray = StyleManager.getColorFromRGB("#65676b");
        this.viewColorTransparent = StyleManager.getColorFromRGB("#00000000");
        this.viewColorWhite = StyleManager.getColorFromRGB("#ffffff");
        this.viewColorLightBlack = StyleManager.getColorFromRGB("#3a4256");
        this.viewColorBlack = StyleManager.getColorFromRGB("#1b1f28");
        this.viewColorDarkBlack = StyleManager.getColorFromRGB("#000000");
        this.viewColorLightRed = StyleManager.getColorFromRGB("#ff865b");
        this.viewColorRed = StyleManager.getColorFromRGB("#ff4e0e");
        this.viewColorDarkRed = StyleManager.getColorFromRGB("#c13300");
        this.viewColorLightBlue = StyleManager.getColorFromRGB("#4da2ff");
        this.viewColorBlue = StyleManager.getColorFromRGB("#007aff");
        this.viewColorDarkBlue = StyleManager.getColorFromRGB("#0055b3");
        this.viewColorLightGray = StyleManager.getColorFromRGB("#ebeaf0");
        this.viewColorGray = StyleManager.getColorFromRGB("#c1bdd0");
        this.viewColorDarkGray = StyleManager.getColorFromRGB("#1b1f28");
        this.viewColorLightPink = StyleManager.getColorFromRGB("#f7bece");
        this.viewColorPink = StyleManager.getColorFromRGB("#ef7a9b");
        this.viewColorDarkPink = StyleManager.getColorFromRGB("#e73668");
        this.viewColorLightOrange = StyleManager.getColorFromRGB("#ffba6c");
        this.viewColorOrange = StyleManager.getColorFromRGB("#ff961f");
        this.viewColorDarkOrange = StyleManager.getColorFromRGB("#d26f00");
        this.viewColorLightBrown = StyleManager.getColorFromRGB("#f7eee6");
        this.viewColorBrown = StyleManager.getColorFromRGB("#6b3407");
        this.viewColorDarkBrown = StyleManager.getColorFromRGB("#231102");
    }
    
    // ================================================
    // 【メソッド】
    // ================================================
    private static void setMargin(String direction, View view, double margin) {
        // The cast requires the view to already have layout params of a MarginLayoutParams type.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        switch (direction) {
            // start and end write the absolute leftMargin and rightMargin fields. Any other
            // direction string leaves the margins unchanged but still reapplies the params.
            case "start":
                // Casting truncates toward zero, so 7.9 px becomes 7.
                layoutParams.leftMargin = (int)margin;
                break;
            case "top":
                layoutParams.topMargin = (int)margin;
                break;
            case "end":
                layoutParams.rightMargin = (int)margin;
                break;
            case "bottom":
                layoutParams.bottomMargin = (int)margin;
                break;
        }
        // Reassigning the edited params makes the view pick up the new margin before the layout
        // pass is requested.
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }
    /**
     * Each wrapper passes one of the fixed keys that setMargin switches on.
     */
    public static void setLayoutMarginStart(View view, double margin) {
        StyleManager.setMargin("start", view, margin);
    }
    public static void setLayoutMarginTop(View view, double margin) {
        StyleManager.setMargin("top", view, margin);
    }
    public static void setLayoutMarginEnd(View view, double margin) {
        StyleManager.setMargin("end", view, margin);
    }
    public static void setLayoutMarginBottom(View view, double margin) {
        StyleManager.setMargin("bottom", view, margin);
    }
    
    public static void setPaddingStart(View view, double padding) {
        // Only the start edge changes, and the other three are read back from the view. The value
        // is truncated toward zero.
        view.setPaddingRelative(
            (int)padding,
            view.getPaddingTop(),
            view.getPaddingEnd(),
            view.getPaddingBottom()
        );
    }
    public static void setPaddingTop(View view, double padding) {
        view.setPaddingRelative(
            view.getPaddingStart(),
            (int)padding,
            view.getPaddingEnd(),
            view.getPaddingBottom()
        );
    }
    public static void setPaddingEnd(View view, double padding) {
        view.setPaddingRelative(
            view.getPaddingStart(),
            view.getPaddingTop(),
            (int)padding,
            view.getPaddingBottom()
        );
    }
    public static void setPaddingBottom(View view, double padding) {
        view.setPaddingRelative(
            view.getPaddingStart(),
            view.getPaddingTop(),
            view.getPaddingEnd(),
            (int)padding
        );
    }
    
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
    
    public static void setLayoutWidth(View view, float width) {
        // Writes the size in pixels, truncated toward zero, and the view must already have layout
        // params. A float of -1 passes through as -1, the value of MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int)width;
        view.setLayoutParams(layoutParams);
    }
    
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int)height;
        view.setLayoutParams(layoutParams);
    }
    
    /**
     * Builds a solid rectangle and passes the four corner radii to the builder in the order
     * top-left, top-right, bottom-right, bottom-left. It reads no instance state.
     */
    public Drawable getRoundedBackground(int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        
        return new DrawableBuilder()
            .rectangle()
            .solidColor(color)
            .cornerRadii(topLeft, topRight, bottomRight, bottomLeft)
            .build();
    }
}

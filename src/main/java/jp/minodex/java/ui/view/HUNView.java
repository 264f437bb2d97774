/*
 * Builds and shows a full-width toast whose content comes from a data-bound layout styled by the
 * shared StyleManager, with the text, colours, gravity and duration chosen by the caller. Each
 * show call first runs init, which creates a new Toast and inflates a fresh view, so every call
 * yields a separate toast and the fields hold only the latest one. The colour strings go through
 * Color.parseColor and must be in a form it accepts, such as "#RRGGBB".
 */
package jp.minodex.java.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.databinding.ViewHUNBinding;
import jp.minodex.java.ui.model.StyleManager;

public class HUNView {

    /**
     * short display duration
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * long display duration
     */
    public static final int LENGTH_LONG = 1;

    /**
     * default bottom
     */
    public static final int BOTTOM = Gravity.BOTTOM;

    /**
     * default center middle
     */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

    /**
     * default top
     */
    public static final int TOP = Gravity.TOP;

    /**
     * LEFT and RIGHT use relative START and END gravity, so they swap in right-to-left layouts.
     * Like the other position constants, they are meant for the viewPos argument of show.
     */
    public static final int LEFT = Gravity.START;

    public static final int RIGHT = Gravity.END;

    private static final int Y = 50;

    /**
     * 表示対象のトースト
     */
    private Toast toast;
    /**
     * 処理対象
     */
    private Context context;

    private View view;

    private LayoutInflater inflater;

    public HUNView(final Context c) {
        context = c;
    }

    private void init() {
        toast = new Toast(context);
        createView();
    }

    private void createView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHUNBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_h_u_n, null, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
    }

    /**
     * create toast view
     * @param mess string
     * @return toast
     */
    public Toast show(final String mess, final int lengthMode, final int viewPos, final String fontColor, final String backgroundColor) {
        // A new toast and view are built here on every call, which is why show needs no prior
        // setup.
        init();
        final TextView tv = view.findViewById(R.id.text);
        final LinearLayout v = view.findViewById(R.id.h_u_n_layout);
        v.setBackground(getBackground(backgroundColor));
        tv.setTextColor(Color.parseColor(fontColor));
        tv.setText(mess);
        // lengthMode should be LENGTH_SHORT or LENGTH_LONG, which equal the Toast duration values
        // 0 and 1.
        toast.setDuration(lengthMode);
        // FILL_HORIZONTAL stretches the toast across the screen width at the chosen vertical
        // position, with no offset.
        toast.setGravity(viewPos | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(view);
        toast.show();
        return toast;
    }

    public Drawable getBackground(final String color) {
        // All eight corner radii are zero, so the shape draws as a plain filled rectangle.
        final float[] radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        final RoundRectShape rr = new RoundRectShape(radius, null, null);
        final ShapeDrawable d = new ShapeDrawable();
        d.setShape(rr);
        d.getPaint().setColor(Color.parseColor(color));
        d.getPaint().setStyle(Paint.Style.FILL);
        d.getPaint().setAntiAlias(true);
        return d;
    }

}

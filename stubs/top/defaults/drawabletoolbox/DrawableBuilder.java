// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (DrawableToolbox): each build() makes
// a new GradientDrawable of the solid colour with the four corner radii.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {

    private int solidColor;
    private float[] cornerRadii = new float[8];

    /** A GradientDrawable is a rectangle unless told otherwise. */
    public DrawableBuilder rectangle() {
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadii(cornerRadii.clone());
        return drawable;
    }
}

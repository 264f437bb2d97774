package androidx.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stands in for the data-binding runtime (androidx.databinding.adapters.TextViewBindingAdapter):
 * the text size adapter used by the bindings.
 */
public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * The size is in pixels (StyleManager works in pixels).
     */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

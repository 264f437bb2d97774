/*
 * An edit text that moves focus to its parent view when the back key is released, so pressing back
 * clears focus from the field.
 */
package jp.minodex.java.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class TextField extends AppCompatEditText {

    // Constructor

    public TextField(final Context context) {
        super(context);
    }

    public TextField(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TextField(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Override Method  AppCompatEditText

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The parent must be a View. It is made focusable first because requestFocus does
            // nothing on a view that cannot take focus. The event still goes on to super, so the
            // keyboard closes as usual.
            final View parent = (View) getParent();
            parent.setFocusable(true);
            parent.setFocusableInTouchMode(true);
            parent.requestFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

}

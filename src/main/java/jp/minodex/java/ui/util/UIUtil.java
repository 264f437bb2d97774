/*
 * Hides the soft keyboard for whichever view currently holds focus in an activity, using that
 * view's window token. If the input method service is unavailable or nothing has focus, it does
 * nothing.
 */
package jp.minodex.java.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public class UIUtil {

    /**
     * ソフトウェアキーボードを閉じる
     * android.view.inputmethod.InputMethodManager# hideSoftInputFromWindow を利用した
     * ソフトウェアキーボードのコントロールを行います。Activity内のフォーカスを保持しているViewを取得し、
     * 解除することができます。
     *
     * @param activity AppCompatActivity
     */
    public static void hideSoftwareKeyboard(final AppCompatActivity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && null != activity.getCurrentFocus()) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

}

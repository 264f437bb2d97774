/*
 * Base for the envisage fragments: measures the screen and sizes the fragment's root view to a
 * fraction of screen height taken from integer resources. The static initializeView does the work
 * and returns screen width, screen height and the resulting height in a map under three keys. The
 * instance method unpacks that map into the public fields. updateState does nothing here, and
 * subclasses such as CompassFragment override it.
 */
package jp.minodex.guide.controller.fragment.envisage;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import jp.minodex.guide.R;
import jp.minodex.java.ui.fragment.BaseFragment;

public class EnvisageFragment extends BaseFragment {
    private static final String TAG = "EnvisageFragment";


    private static final String KEY_SCREEN_WIDTH = "screenWidth";
    private static final String KEY_SCREEN_HEIGHT = "screenHeight";
    private static final String KEY_HEIGHT = "height";

    public Integer screenWidth = 0;
    public Integer screenHeight = 0;
    public Integer height = 0;

    public EnvisageFragment() {}

    public void initializeView() {
        Map<String, Integer> result = EnvisageFragment.initializeView((AppCompatActivity) this.requireActivity(), this.view);
        this.screenWidth = result.get(EnvisageFragment.KEY_SCREEN_WIDTH);
        this.screenHeight = result.get(EnvisageFragment.KEY_SCREEN_HEIGHT);
        this.height = result.get(EnvisageFragment.KEY_HEIGHT);
    }

    public static Map<String, Integer> initializeView(AppCompatActivity context, View view) {
        int screenWidth, screenHeight, height;
        // From Android R on, the current window bounds are used; earlier versions use the
        // display's real size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = context.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            screenWidth = windowMetrics.getBounds().width();
            screenHeight = windowMetrics.getBounds().height();
        } else {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }

        // Dividing before multiplying truncates: with a denominator of 3 and a numerator of 2,
        // both 2400 and 2401 give 1600. A zero denominator throws ArithmeticException.
        height = screenHeight / context.getResources().getInteger(R.integer.envisage_height_denominator) * context.getResources().getInteger(R.integer.envisage_height_numerator);
        // The view must already carry layout params, or this line throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);


        Map<String, Integer> result = new HashMap<>();
        result.put(EnvisageFragment.KEY_SCREEN_WIDTH, screenWidth);
        result.put(EnvisageFragment.KEY_SCREEN_HEIGHT, screenHeight);
        result.put(EnvisageFragment.KEY_HEIGHT, height);
        return result;
    }

    @Override
    public void updateState() {}
}

/*
 * Acts as the common base for activities. It receives alert, exception, indicator and fragment
 * events and runs each against itself, so the event object holds the work while the activity
 * supplies the context. It also returns the back stack to the root fragment, optionally asking
 * that fragment to refresh its state.
 */
package jp.minodex.java.ui.activity;

import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.java.ui.event.AlertEvent;
import jp.minodex.java.ui.event.AlertListener;
import jp.minodex.java.ui.event.ExceptionEvent;
import jp.minodex.java.ui.event.ExceptionListener;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.fragment.BaseFragment;
import jp.minodex.java.ui.model.Alert;

public class BaseActivity extends AppCompatActivity implements AlertListener, ExceptionListener, IndicatorListener, FragmentListener {
  /**
   * A transaction must be added to the back stack under this name for popBackStackToRootFragment
   * to find it.
   */
  public static final String ROOT_FRAGMENT_TAG = "RootFragmentTag";

  private static final String TAG = BaseActivity.class.getSimpleName();

  /**
   * One Handler is shared by all alert events; it is bound to the thread that constructs the
   * activity.
   */
  private Handler handler = new Handler();

  public void popBackStackToRootFragment(boolean shouldUpdate) {
    // With an empty back stack there is nothing to pop, so it logs and returns without calling
    // updateState.
    if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
      Log.e(TAG, "popBackStackToTAGFragment: getSupportFragmentManager().getBackStackEntryCount() is 0.");
      return;
    }

    // Flag 0 pops the entries above the named one but keeps the named entry itself.
    getSupportFragmentManager().popBackStack(ROOT_FRAGMENT_TAG, 0);

    if (shouldUpdate) {
      // The first fragment in the manager must be a BaseFragment, or this cast throws
      // ClassCastException.
      BaseFragment fragment = ((BaseFragment)(getSupportFragmentManager().getFragments().get(0)));
      fragment.updateState();
    }
  }

  @Override
  public void onDispatchEvent(AlertEvent event, Alert alert) {
    event.execute(this, handler, alert);
  }

  @Override
  public void onDispatchEvent(ExceptionEvent event, Exception e) {
    event.execute(this, e);
  }

  @Override
  public void onDispatchEvent(IndicatorEvent event) {
    event.execute(this);
  }

  @Override
  public void onDispatchEvent(FragmentEvent event) {
    event.execute(this);
  }
}

/*
 * Shows an ExceptionFragment over the activity's content, with the exception in its arguments, and
 * removes it again by the "exception" tag. Unlike AlertEvent, both use commit(), which throws if
 * it runs after the activity has saved its state.
 */
package jp.minodex.java.ui.event;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.java.ui.fragment.ExceptionFragment;

public enum ExceptionEvent {
    WillPresentException {
        @Override
        public void execute(AppCompatActivity activity, Exception exception) {
            Bundle args = new Bundle();
            args.putSerializable("exception", exception);

            ExceptionFragment fragment = new ExceptionFragment();
            fragment.setArguments(args);

            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "exception").commit();
        }
    },
    DidPresentException {
        @Override
        public void execute(AppCompatActivity activity, Exception exception) {
            ExceptionFragment fagment = (ExceptionFragment)activity.getSupportFragmentManager().findFragmentByTag("exception");
            // Removing does nothing when no fragment has the tag, for example on a repeated call.
            if (fagment == null) {
                return;
            }

            activity.getSupportFragmentManager().beginTransaction().remove(fagment).commit();
        }
    };

    private static final String TAG = ExceptionEvent.class.getSimpleName();
    public abstract void execute(AppCompatActivity activity, Exception exception);

}

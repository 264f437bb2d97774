/*
 * Applies browser screen events to an activity's views and its WebView with id web_view. Page
 * start and finish update the progress bar, title and back/forward buttons, and progress changes
 * move the bar. Back and forward navigate the WebView, and close finishes the activity. Each
 * constant reads only the arguments it needs from the shared execute signature and ignores the
 * rest. An SSL error asks the user in a dialog whose answer proceeds with or cancels the given
 * SslErrorHandler.
 */
package jp.minodex.java.ui.event;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jp.minodex.java.ui.R;

public enum BrowserEvent {
    DidPageStart {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            // While the page loads, the title shows its URL; DidPageFinish sets it again from its
            // own url argument.
            activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            ((TextView)activity.findViewById(R.id.title)).setText(url);
        }
    },
    DidPageFinish {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            WebView webView = activity.findViewById(R.id.web_view);
            // Each view is looked up and null-checked, so a layout without a progress bar, buttons
            // or title still works.
            if (activity.findViewById(R.id.progress) != null) {
                activity.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
            }
            // Each button is enabled only when the WebView's history allows that step, read once
            // the page has finished.
            if (activity.findViewById(R.id.go_back_button) != null) {
                activity.findViewById(R.id.go_back_button).setEnabled(webView.canGoBack());
            }
            if (activity.findViewById(R.id.go_forward_button) != null) {
                activity.findViewById(R.id.go_forward_button).setEnabled(webView.canGoForward());
            }
            if (activity.findViewById(R.id.title) != null) {
                ((TextView)activity.findViewById(R.id.title)).setText(url);
            }
        }
    },
    DidRecieveSslError {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            // Without a handler there is no pending request to resolve, so no dialog is shown.
            if (handler == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("SSL証明書が正しくないページです。開いてもよろしいですか？");
            // Outside taps cannot dismiss the dialog, so the request ends only through a button or
            // Back.
            builder.setCancelable(false);
            // Yes continues loading despite the certificate error; No cancels the load.
            builder.setPositiveButton("はい", (dialog, which) -> {
                handler.proceed();
            });
            builder.setNegativeButton("いいえ", (dialog, which) -> {
                handler.cancel();
            });
            // setCancelable(false) also ignores Back, so this listener treats Back on key release
            // as a refusal: it cancels the load, dismisses the dialog and consumes the key by
            // returning true.
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });

            builder.create().show();
        }
    },
    DidChangeProgress {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            if (activity.findViewById(R.id.progress) != null) {
                ((ProgressBar) activity.findViewById(R.id.progress)).setProgress(progress);
            }
        }
    },
    WillGoBack {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            WebView webView = activity.findViewById(R.id.web_view);
            // Checking canGoBack first makes a request with no history a no-op.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    },
    WillGoForward {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            WebView webView = activity.findViewById(R.id.web_view);
            if (webView.canGoForward()) {
                webView.goForward();
            }
        }
    },
    WillClose {
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress) {
            activity.finish();
        }
    };

    private static final String TAG = BrowserEvent.class.getSimpleName();
    public abstract void execute(AppCompatActivity activity, SslErrorHandler handler, String url, int progress);
}

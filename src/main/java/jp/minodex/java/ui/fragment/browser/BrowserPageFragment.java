/*
 * Renders a page in a WebView from the url_string or content_string argument and reports loading
 * to the base class's listener as BrowserEvent values. Setup happens in updateState, which is
 * called both after inflation and whenever arguments are set, so it runs once the view and the
 * arguments both exist, whichever comes last. The web and chrome clients forward page start, SSL
 * errors, progress and received titles as events. File chooser requests go to the hosting
 * BrowserActivity.
 */
package jp.minodex.java.ui.fragment.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.databinding.FragmentBrowserPageBinding;
import jp.minodex.java.ui.event.BrowserEvent;
import jp.minodex.java.ui.model.StyleManager;

/**
 * This class is a view of rendered page
 */
public class BrowserPageFragment extends BrowserBaseFragment {
    private static final String TAG = BrowserPageFragment.class.getSimpleName();
    /**
     * Tag put on the WebView once it is configured; finding it marks setup as done.
     */
    private static final String WEB_VIEW_TAG = "web_view";
    private FragmentBrowserPageBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser_page, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        updateState();
        return view;
    }

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        super.setArguments(arguments);
        updateState();
    }

    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        if (this.getArguments() == null) {
            return;
        }
        String urlString = getArguments().getString("url_string", null);
        String contentString = getArguments().getString("content_string", null);
        // A tagged WebView means configuration and loading already happened for this view, so
        // later calls do nothing and the page is not reloaded.
        if (view.findViewWithTag(WEB_VIEW_TAG) != null) {
            return;
        }
        WebView webView = view.findViewById(R.id.web_view);
        webView.setTag(WEB_VIEW_TAG);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The callback can fire after the fragment is detached, when requireContext would
                // throw.
                if (isAdded() == false) {
                    return;
                }
                String packageName = requireContext().getPackageName();
                // The loading message is looked up by name at runtime. getIdentifier returns 0
                // when no such string exists, and then no DidPageStart event is sent.
                int resId = requireContext().getResources().getIdentifier("message_for_now_loading", "string", packageName);
                if (resId != 0) {
                    listener.onDispatchEvent(BrowserEvent.DidPageStart, null, getString(resId), 0);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SslErrorHandler itself is passed on, leaving it to the listener to proceed
                // with or cancel the load.
                listener.onDispatchEvent(BrowserEvent.DidRecieveSslError, handler, view.getTitle(), 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is sent as the event's numeric value,
                // together with the current title.
                listener.onDispatchEvent(BrowserEvent.DidChangeProgress, null, view.getTitle(), newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The cast throws ClassCastException if the host is not a BrowserActivity.
                // Returning true tells the WebView the chooser is handled, so the activity must
                // eventually call filePathCallback.
                BrowserActivity activity = (BrowserActivity)requireActivity();
                activity.presentFileChooser(filePathCallback, fileChooserParams);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page completion is reported from the received title, not from onPageFinished,
                // which is left empty.
                listener.onDispatchEvent(BrowserEvent.DidPageFinish, null, title, 0);
            }
        });
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // When both arguments are set, both loads start in order, and the HTML content is issued
        // last.
        if (urlString != null) {
            Log.e(TAG, "updateState: WebView#loadUrl(), " + urlString);
            webView.loadUrl(urlString);
        }
        if (contentString != null) {
            Log.e(TAG, "updateState: WebView#loadDataWithBaseURL(), " + contentString);
            webView.loadDataWithBaseURL("", contentString, "text/html", "UTF-8", "");
        }
    }
}

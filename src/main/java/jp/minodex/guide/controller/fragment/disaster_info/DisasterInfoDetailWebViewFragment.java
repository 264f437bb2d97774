/*
 * Shows disaster-information detail pages in one WebView and turns page events and special links
 * into events for the shared listener. onCreateView inflates the layout, follows the navigation
 * bar's current item, and calls updateState. updateState sets up the WebView's clients and
 * settings once, then tags the view so later calls skip setup. updateContent loads HTML strings
 * into that WebView, so updateState must have found it first. evaluateJavascript runs scripts and
 * drops their results, and audio from the device singleton is stopped on pause and before each new
 * load.
 */
package jp.minodex.guide.controller.fragment.disaster_info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailWebViewBinding;
import jp.minodex.guide.event.DisasterInfoDetailEvent;
import jp.minodex.guide.model.hardware.audio.DeviceAudio;
import jp.minodex.guide.model.html.HTMLFactory;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class DisasterInfoDetailWebViewFragment extends DisasterInfoDetailBaseFragment {
    private static final String TAG = DisasterInfoDetailWebViewFragment.class.getSimpleName();

    private static final String WEB_VIEW_TAG = "web_view";

    private FragmentDisasterInfoDetailWebViewBinding binding;
    /**
     * Set by updateState and null until onCreateView has run; evaluateJavascript checks for null,
     * while updateContent needs it already set.
     */
    private WebView webView;

    /**
     * Latest item from the navigation bar fragment's current LiveData, sent with /chatgpt path
     * events; it stays null when no navigation bar fragment is found.
     */
    private JSONWrapper current;

    /*
    | View
     */
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disaster_info_detail_web_view, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        this.view = this.binding.getRoot();

        // Looked up from the host activity; when it is absent, no observer is added and current
        // keeps its old value.
        final DisasterInfoDetailNavigationBarFragment navigationBarFragment = DisasterInfoDetailEvent.getNavigationBarFragment((AppCompatActivity)requireActivity());
        if (navigationBarFragment != null) {
            final Observer<JSONWrapper> observer = current -> this.current = current;
            // Observing with the view lifecycle owner ties the subscription to this view, so
            // LiveData drops it when the view is destroyed and the next onCreateView adds a new
            // one.
            Objects.requireNonNull(navigationBarFragment).getCurrent().observe(this.getViewLifecycleOwner(), observer);
        }

        // Runs after this.view is assigned, because updateState returns at once while view is
        // null.
        this.updateState();

        return this.view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Silences sound started through WillPlaySound links whenever the fragment leaves the
        // foreground.
        this.stopAudio();
    }

    @Override
    public void updateState() {
        if (this.view == null) {
            return;
        }

        // The tag set below marks a WebView that already has its clients and settings, so finding
        // it means setup ran on this view and the call does nothing more.
        this.webView = this.view.findViewWithTag(WEB_VIEW_TAG);
        if (this.webView != null) {
            /* The web view has been initialized before */
            return;
        }

        this.webView = this.view.findViewById(R.id.web_view);
        this.webView.setTag(WEB_VIEW_TAG);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(
                    final WebView view,
                    final String url,
                    final Bitmap favicon
            ) {
                // Page loads can start after the fragment is detached, when requireContext would
                // throw, so the event is skipped then.
                if (!DisasterInfoDetailWebViewFragment.this.isAdded()) {
                    return;
                }

                final String packageName = requireContext().getPackageName();
                // The loading message is found by name at runtime; getIdentifier returns 0 when no
                // such string resource exists, and then no start event is sent.
                final int resId = requireContext().getResources().getIdentifier("message_for_now_loading", "string", packageName);

                if (resId != 0) {
                    DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                            DisasterInfoDetailEvent.DidWebViewPageStart,
                            null,
                            DisasterInfoDetailWebViewFragment.this.getString(resId),
                            0
                    );
                }
            }

            @Override
            public void onPageFinished(
                    final WebView view,
                    final String url
            ) {
                // Passes the finished page's title to the listener; progress is reported
                // separately through the chrome client.
                DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                        DisasterInfoDetailEvent.DidWebViewPageFinish,
                        null,
                        view.getTitle(),
                        0
                );
            }

            @Override
            public void onReceivedSslError(
                    final WebView view,
                    final SslErrorHandler handler,
                    final SslError error
            ) {
                // The SslErrorHandler is forwarded to the listener as the event payload; this
                // method does not call proceed or cancel on it itself.
                DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                        DisasterInfoDetailEvent.DidWebViewRecieveSslError,
                        handler,
                        view.getTitle(),
                        0
                );
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);


                // A tel: link opens the dialer with the number filled in; if no dialer app exists,
                // the failure is logged and the link is still consumed.
                if (url.startsWith("tel:")) {
                    /*
                    | TEL
                     */
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        DisasterInfoDetailWebViewFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "shouldOverrideUrlLoading: ", e);
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    /*
                    | EMAIL
                     */
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7)});
                    DisasterInfoDetailWebViewFragment.this.startActivity(Intent.createChooser(intent, "Send Email"));
                    return true;
                }

                final Uri uri = Uri.parse(url);
                // Hosts are matched by suffix, so subdomains of the listed hosts also match; a URI
                // with no host skips this branch.
                if (uri != null && uri.getHost() != null && (
                    uri.getHost().endsWith("asset.evac-app.example") ||
                    uri.getHost().endsWith("lin.ee") ||
                    uri.getHost().endsWith("line.me") ||
                    uri.getHost().endsWith("apps.apple.com") ||
                    uri.getHost().endsWith("play.google.com"))
                ) {
                    /*
                    | EXTERNAL WEB
                     */
                    DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                            DisasterInfoDetailEvent.WillPresentExternalBrowser,
                            url
                    );
                    return true;
                } else if(url.startsWith("https://" + HTMLFactory.getAppHostnameString())) {
                    try {
                        final URL _url = new URL(url);
                        // Exact path match, so a trailing slash or an extra segment does not
                        // trigger the event.
                        if (_url.getPath().equals("/map/search")) {
                            DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(DisasterInfoDetailEvent.WillPresentMap);
                        }
                        if (_url.getPath().equals("/map/civil_protection")) {
                            DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(DisasterInfoDetailEvent.WillPresentMapCivilProtection);
                        }
                        if (_url.getPath().equals("/personfinder/enroll")) {
                            DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(DisasterInfoDetailEvent.WillPresentSafetyEnroll);
                        }
                        if (_url.getPath().startsWith("/chatgpt")) {
                            // Splitting "/chatgpt/abc/3" gives ["", "chatgpt", "abc", "3"], since
                            // the leading slash yields an empty first element; fewer than four
                            // parts means the date or index is missing.
                            final String[] paths = _url.getPath().split("/");
                            if (paths.length < 4) {
                                return true;
                            }

                            final String date = paths[2];
                            final Integer index = Integer.parseInt(paths[3]);
                            // The event carries the path's date segment and the item last seen
                            // from the navigation bar, which may be null.
                            DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(DisasterInfoDetailEvent.WillPresentChatGPT, date, DisasterInfoDetailWebViewFragment.this.current);
                        }

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Only the end of the URL is checked, so an audio URL followed by a query string
                // falls through and loads normally.
                if (url.endsWith(".mp3") || url.endsWith(".wav")) {
                    DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                            DisasterInfoDetailEvent.WillPlaySound,
                            url
                    );
                    return true;
                }

                Log.e(TAG, "shouldOverrideUrlLoading: Done");
                // False lets the WebView load the URL itself.
                return false;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(
                    final WebView view,
                    final int newProgress
            ) {
                // Sends WebView's 0 to 100 progress value in the last argument, together with the
                // current title, on each change.
                DisasterInfoDetailWebViewFragment.this.listener.onDispatchEvent(
                        DisasterInfoDetailEvent.DidWebViewChangeProgress,
                        null,
                        view.getTitle(),
                        newProgress
                );
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Grants location to every requesting origin; the false third argument means the
                // grant is not retained, so later requests reach this method again.
                callback.invoke(origin, true,false);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams
            ) {
                // File inputs are served only when the host is BrowserActivity, which receives the
                // callback; returning false elsewhere leaves the request to the WebView's default
                // handling.
                if (!(requireActivity() instanceof BrowserActivity)) return false;
                ((BrowserActivity)requireActivity()).presentFileChooser(filePathCallback, fileChooserParams);
                return true;
            }
        });

        // Pairs with the geolocation prompt handler above, which grants access whenever a page
        // asks.
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode starts pages zoomed out to fit the screen
        // width, and built-in zoom lets the user pinch without the on-screen buttons.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE loads each resource from the network instead of reusing cached responses.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public void updateContent(@NonNull final String content) {
        // Stops sound from the previous page before replacing it.
        this.stopAudio();

        // The HTML is loaded with an empty base URL and an empty history URL, and is read as
        // UTF-8.
        this.webView.loadDataWithBaseURL(
                "",
                content,
                "text/html",
                "UTF-8",
                ""
        );
        // Clearing history after the new load keeps back navigation from reaching earlier content.
        this.webView.clearHistory();
    }

    /*
    | Audio
     */
    public void stopAudio() {
        // Resets the shared DeviceAudio singleton in three steps: volume, the played-file flag,
        // then playback.
        DeviceAudio.getInstance().setZeroVolumeIfNeeded();
        DeviceAudio.getInstance().setHasPlayFile(false);
        DeviceAudio.getInstance().stop();
    }

    /*
    | JavaScript
     */
    public void evaluateJavascript(@NonNull final String content) {
        // Returns quietly before onCreateView has set up the WebView.
        if (this.webView == null) {
            return;
        }

        // The script's result is dropped.
        final ValueCallback<String> callback = value -> {
            // Do nothing
        };
        this.webView.evaluateJavascript(content, callback);
    }
}

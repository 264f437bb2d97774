/*
 * Shows the advice page in a WebView. updateState reads the "key" argument, loads the stored JSON
 * through Temporary, and needs an "id" other than -1 before it builds anything. The WebView is
 * configured once; its tag marks setup as done, so later calls leave the loaded page alone. Page
 * start, finish, progress and SSL-error callbacks become ChatGPTAdviceEvent values sent through
 * the base class's listener, and the page is HTML from HTMLFactory for that id, loaded with empty
 * base and history URLs.
 */
package jp.minodex.guide.controller.fragment.chatgpt;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceWebViewBinding;
import jp.minodex.guide.event.ChatGPTAdviceEvent;
import jp.minodex.guide.model.html.HTMLFactory;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.activity.BrowserActivity;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

public class ChatGPTAdviceWebViewFragment extends ChatGPTAdviceBaseFragment {

    private static final String TAG = "ChatGPTAdviceWebViewFragment";

    /**
     * Marker set on the WebView once it is configured; finding a view with this tag means setup
     * has already run.
     */
    private static final String WEB_VIEW_TAG = "web_view";

    //  ビューバインディング
    private FragmentChatGPTAdviceWebViewBinding binding;

    // ビュー
    private WebView webView;

    //  ビューの生成処理
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //  ビューバインディングの生成
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_chat_g_p_t_advice_web_view,
                container,
                false
        );
        binding.setStyleManager(StyleManager.getInstance());

        //  ビューを変数に代入
        view = binding.getRoot();

        updateState();

        //  ビューを返す
        return this.view;
    }

    @Override
    public void updateState() {
        // Nothing to configure before onCreateView has assigned view.
        if (this.view == null) { return; }

        //  JSONオブジェクト
        JSONWrapper jsonObject = null;
        if (getArguments() != null) {
            // A missing bundle or missing key leaves jsonObject null, as does a Temporary lookup
            // that yields null. In those cases, and when "id" is absent or -1, the method returns
            // before touching the WebView.
            String key = getArguments().getString("key", null);
            if (key != null) {
                jsonObject = Temporary.getObject(requireContext(), key);
            }
        }

        //  有効なIDではない
        if (jsonObject == null || Objects.equals(jsonObject.getInt("id", -1), -1)) { return; }

        //  再描画不要
        webView = view.findViewWithTag(WEB_VIEW_TAG);
        // The tag is set only further down, so the first call finds nothing and continues. Any
        // later call finds the tagged WebView and returns without reloading.
        if (webView != null) { return; }

        //  ウェブビュー
        this.webView = this.view.findViewById(R.id.web_view);
        this.webView.setTag(WEB_VIEW_TAG);

        //  WebViewClientの設定
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView itself load every link inside this view.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // onPageStarted can arrive after the fragment is detached, when requireContext
                // would throw, so such calls are dropped.
                if (!isAdded()) { return; }
                String packageName = requireContext().getPackageName();
                // The loading message is looked up by name. getIdentifier returns 0 when no such
                // string exists, and then no start event is sent.
                int resId = requireContext().getResources().getIdentifier(
                        "message_for_now_loading", "string", packageName);
                if (resId != 0) {
                    String messageForNowLoading = getString(resId);
                    listener.onDispatchEvent(ChatGPTAdviceEvent.DidWebViewPageStart,
                            null, messageForNowLoading, 0);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                listener.onDispatchEvent(ChatGPTAdviceEvent.DidWebViewPageFinish,
                        null, webView.getTitle(), 0);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // The SslErrorHandler is passed on with the page title; this override itself calls
                // neither proceed nor cancel.
                listener.onDispatchEvent(ChatGPTAdviceEvent.DidWebViewRecieveSslError,
                        handler, webView.getTitle(), 0);
            }
        });

        //  WebChromeClientの設定
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // newProgress runs from 0 to 100 and is sent with the current title on every
                // change.
                listener.onDispatchEvent(ChatGPTAdviceEvent.DidWebViewChangeProgress,
                        null, webView.getTitle(), newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin without asking the user. retain is
                // false, so the grant is not kept beyond the current page.
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (!(requireActivity() instanceof BrowserActivity)) return false;
                ((BrowserActivity) requireActivity()).presentFileChooser(filePathCallback, fileChooserParams);
                // Returning true means filePathCallback will be answered through
                // presentFileChooser. Any other host declines the chooser above.
                return true;
            }
        });

        //  WebViewの設定
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes the page fetch resources from the network rather than the cache.
        // Zoom works only by gesture, because the on-screen controls are hidden. The id read below
        // without a default was already checked against -1.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //  HTMLを読み込む
        this.webView.loadDataWithBaseURL("", HTMLFactory.getChatGPTAdviceHTML(
                requireContext(), jsonObject.getInt("id")), "text/html",
                "UTF-8", "");
    }
}

package jp.minodex.guide.model.url;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Builds the URLs the screens open or request directly. The base URLs are the same setting that
 * WebAPI reads, handed over by WebAPI.applicationWillEnterForeground. Every method returns the
 * same string for the same input, because callers compare and key by these URLs.
 */
public class URLFactory {

    private static String apiBaseURL;
    private static String assetBaseURL;
    private static String translateBaseURL;
    private static String web171URL;

    private URLFactory() {
    }

    /**
     * Called by WebAPI only. A null value leaves the URLs built from it null.
     */
    public static void configure(@Nullable String apiBaseURL, @Nullable String assetBaseURL, @Nullable String translateBaseURL, @Nullable String web171URL) {
        URLFactory.apiBaseURL = apiBaseURL;
        URLFactory.assetBaseURL = assetBaseURL;
        URLFactory.translateBaseURL = translateBaseURL;
        URLFactory.web171URL = web171URL;
    }

    /**
     * Returns null when the language code is missing or no translation host is configured;
     * TranslateAPI reports that as an invalid URL.
     */
    @Nullable
    public static String getURLStringForMicrosoftTextTranslateWithTo(@Nullable String languageCode) {
        if (languageCode == null || languageCode.length() < 1 || translateBaseURL == null) {
            return null;
        }
        return translateBaseURL + "/translate?api-version=3.0&to=" + encode(languageCode);
    }

    /**
     * An absolute http(s) URL is returned unchanged, so data that already carries full URLs
     * keeps them.
     */
    @Nullable
    public static String getURLForAsset(@Nullable String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (assetBaseURL == null) {
            return null;
        }
        return assetBaseURL + (path.startsWith("/") ? "" : "/") + path;
    }

    @Nullable
    public static String getURLForWeb171() {
        return web171URL;
    }

    /**
     * The list pages by rewriting "/page/N", so the URL must end with "/page/1".
     */
    @Nullable
    public static String getURLForInitialGeography() {
        if (apiBaseURL == null) {
            return null;
        }
        return apiBaseURL + "/api/geography/page/1";
    }

    /**
     * "/page/1" stays ahead of the query so paging still works. The search is limited to the
     * shown item when it has a code.
     */
    @Nullable
    public static String getURLForGeographySearch(String text, @Nullable JSONWrapper current) {
        if (apiBaseURL == null) {
            return null;
        }
        String url = apiBaseURL + "/api/geography/search/page/1?q=" + encode(text);
        if (current != null && current.getStr("code", null) != null) {
            url += "&within=" + encode(current.getStr("code"));
        }
        return url;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

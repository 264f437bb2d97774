/*
 * Receives DisasterInfoDetailEvent constants with their data: a key, a key and entry, an entry,
 * nothing, or an SSL error handler with its URL and primary error code.
 */
package jp.minodex.guide.event;

import android.webkit.SslErrorHandler;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface DisasterInfoDetailListener {
    void onDispatchEvent(DisasterInfoDetailEvent event, String key);
    void onDispatchEvent(DisasterInfoDetailEvent event, String key, JSONWrapper entry);
    void onDispatchEvent(DisasterInfoDetailEvent event);
    void onDispatchEvent(DisasterInfoDetailEvent event, SslErrorHandler handler, String url, int primaryError);
    void onDispatchEvent(DisasterInfoDetailEvent event, JSONWrapper entry);
}

/*
 * Takes the same arguments that BrowserEvent.execute takes after the activity.
 */
package jp.minodex.java.ui.event;

import android.webkit.SslErrorHandler;

public interface BrowserListener {
    public abstract void onDispatchEvent(BrowserEvent event, SslErrorHandler handler, String url, int progress);
}

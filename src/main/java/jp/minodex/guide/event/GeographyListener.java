/*
 * Receives GeographyEvent constants, either alone or with a JSONWrapper item.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface GeographyListener {
    void onDispatchEvent(GeographyEvent event);
    void onDispatchEvent(GeographyEvent event, JSONWrapper item);
}

/*
 * Receives MapEvent dispatches, with or without a JSON node, matching MapEvent's two execute
 * overloads.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface MapListener {
    void onDispatchEvent(MapEvent event);
    void onDispatchEvent(MapEvent event, JSONWrapper node);
}

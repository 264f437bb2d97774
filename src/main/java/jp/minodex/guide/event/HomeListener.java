/*
 * Receives HomeEvent dispatches, with or without a JSON node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface HomeListener {
    void onDispatchEvent(HomeEvent event);
    void onDispatchEvent(HomeEvent event, JSONWrapper node);
}

/*
 * Callback contract for dispatching a PersonFinderListEvent, with or without a node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface PersonFinderListListener {
    void onDispatchEvent(PersonFinderListEvent event);
    void onDispatchEvent(PersonFinderListEvent event, JSONWrapper node);
}

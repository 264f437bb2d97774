/*
 * Callback contract for dispatching a PersonFinderEnrollEvent, with or without a node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface PersonFinderEnrollListener {
    void onDispatchEvent(PersonFinderEnrollEvent event);
	void onDispatchEvent(PersonFinderEnrollEvent event, JSONWrapper node);
}

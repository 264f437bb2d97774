/*
 * Callback contract for dispatching a PersonFinderEditEvent, with one method for each of its three
 * execute overloads.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface PersonFinderEditListener {
	void onDispatchEvent(PersonFinderEditEvent event);
	void onDispatchEvent(PersonFinderEditEvent event, boolean isPersonFinderEdit);
	void onDispatchEvent(PersonFinderEditEvent event, JSONWrapper node);
}

/*
 * Callback contract for dispatching a PersonFinderSearchEvent, with or without a keyword.
 */
package jp.minodex.guide.event;

public interface PersonFinderSearchListener {
    void onDispatchEvent(PersonFinderSearchEvent event);
    void onDispatchEvent(PersonFinderSearchEvent event, String keyword);
}

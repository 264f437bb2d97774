/*
 * Callback contract for dispatching a PersonFinderWaypointEvent.
 */
package jp.minodex.guide.event;

public interface PersonFinderWaypointListener {
    void onDispatchEvent(PersonFinderWaypointEvent event);
}

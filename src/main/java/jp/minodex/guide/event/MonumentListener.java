/*
 * Receives MonumentEvent dispatches for the host to execute.
 */
package jp.minodex.guide.event;

public interface MonumentListener {
    void onDispatchEvent(MonumentEvent event);
}

/*
 * Receives DisasterInfoEvent constants, either alone, with a position, or with a position and key.
 */
package jp.minodex.guide.event;

public interface DisasterInfoListener {
    void onDispatchEvent(DisasterInfoEvent event);
    void onDispatchEvent(DisasterInfoEvent event, int position);
    void onDispatchEvent(DisasterInfoEvent event, int position, String key);
}

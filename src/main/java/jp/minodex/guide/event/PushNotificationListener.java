/*
 * Callback contract for dispatching a PushNotificationEvent together with its safety notice.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface PushNotificationListener {
    void onDispatchEvent(PushNotificationEvent event, JSONWrapper safetyNotice);
}

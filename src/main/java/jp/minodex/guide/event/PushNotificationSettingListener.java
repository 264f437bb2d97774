/*
 * Callback contract for dispatching a PushNotificationSettingEvent.
 */
package jp.minodex.guide.event;

public interface PushNotificationSettingListener {
    void onDispatchEvent(PushNotificationSettingEvent event);
}

/*
 * Receives MyHomeSettingEvent dispatches for the host to execute.
 */
package jp.minodex.guide.event;

public interface MyHomeSettingListener {
    void onDispatchEvent(MyHomeSettingEvent event);
}

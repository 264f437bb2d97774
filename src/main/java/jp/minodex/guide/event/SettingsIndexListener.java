/*
 * Dispatch entry point for SettingsIndexEvent, taking only the event.
 */
package jp.minodex.guide.event;

/**
 * SettingsIndexListener
 * <p>
 * 設定画面のイベントリスナーです。
 */
public interface SettingsIndexListener {

    void onDispatchEvent(SettingsIndexEvent event);

}

/*
 * Callback for OtherSettingEvent: the one-argument form serves WillClose, and the other form
 * passes a node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface OtherSettingListener {
    /**
     * 閉じる
     */
    void onDispatchEvent(OtherSettingEvent event);

    /**
     * 閉じる以外のイベント
     */
    void onDispatchEvent(OtherSettingEvent event, JSONWrapper node);
}

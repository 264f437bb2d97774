/*
 * Two notification-only events with no behavior of their own; they reach ActivityListener
 * implementations through onDispatchEvent.
 */
package jp.minodex.guide.event;

/**
 * 画面制御イベント
 */
public enum ActivityEvent {

    /**
     * 画面状態を変更通知イベント
     */
    WillUpdateState,

    /**
     * アクション内容を変更通知イベント
     */
    WillUpdateActionState;

    private static final String TAG = ActivityEvent.class.getSimpleName();

}

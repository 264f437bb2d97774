package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * このアプリについてイベントを処理するリスナー
 */
public interface AboutThisAppListener {

    /**
     * このアプリについてイベントを処理
     * @param event このアプリについてイベント
     */
    void onDispatchEvent(AboutThisAppEvent event);

    /**
     * このアプリについてイベントを処理
     * @param event このアプリについてイベント
     * @param item アイテム
     */
    void onDispatchEvent(AboutThisAppEvent event, JSONWrapper item);

    /**
     * このアプリについてイベントを処理
     * @param event このアプリについてイベント
     * @param run 実行するブロック
     */
    void onDispatchEvent(AboutThisAppEvent event, Runnable run);
}

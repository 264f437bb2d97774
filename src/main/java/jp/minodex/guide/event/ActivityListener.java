package jp.minodex.guide.event;

/**
 * 画面制御イベントを処理するリスナー
 */
public interface ActivityListener {

    /**
     * 画面イベントを処理
     * @param event 画面イベント
     */
    void onDispatchEvent(ActivityEvent event);

}

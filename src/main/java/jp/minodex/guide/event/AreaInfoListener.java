package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 地域・交通機関情報イベントを処理するリスナー
 */
public interface AreaInfoListener {

    /**
     * 地域・交通機関情報イベントを処理
     * @param event 地域・交通機関情報イベント
     */
    void onDispatchEvent(AreaInfoEvent event);

    /**
     * 地域・交通機関情報イベントを処理
     * @param event 地域・交通機関情報イベント
     * @param typedItem アイテム
     */
    void onDispatchEvent(AreaInfoEvent event, JSONWrapper typedItem);

}

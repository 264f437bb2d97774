package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * 地域・交通機関情報・共通ヘッダ・フッターイベントを処理するリスナー
 */
public interface AreaInfoCommonListener {

    /**
     * 地域・交通機関情報・共通ヘッダ・フッターイベントを処理
     * @param event 地域・交通機関情報・共通ヘッダ・フッターイベント
     */
    void onDispatchEvent(AreaInfoCommonEvent event);

    /**
     * 地域・交通機関情報・共通ヘッダ・フッターイベントを処理
     * @param event 地域・交通機関情報・共通ヘッダ・フッターイベント
     * @param item アイテム
     */
    void onDispatchEvent(AreaInfoCommonEvent event, JSONWrapper item);
}

package jp.minodex.guide.event;

import android.webkit.SslErrorHandler;

/**
 * ChatGPT による災害時アドバイスイベントを処理するリスナー
 */
public interface ChatGPTAdviceListener {

    /**
     * ChatGPT による災害時アドバイスイベントを処理
     * @param event ChatGPT による災害時アドバイスイベント
     */
    void onDispatchEvent(ChatGPTAdviceEvent event);

    /**
     * ChatGPT による災害時アドバイスイベントを処理
     * @param event ChatGPT による災害時アドバイスイベント
     * @param handler SSL エラーハンドラ
     * @param title ページタイトル
     * @param newProgress 新しい読み込み進捗
     */
    void onDispatchEvent(ChatGPTAdviceEvent event,
                         SslErrorHandler handler, String title, int newProgress);

}

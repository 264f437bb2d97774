/*
 * Handles the advice screen's close action and the callbacks from its WebView. Each constant
 * implements two overloads: a single-argument overload for plain actions, and a four-argument
 * overload that carries the SSL error handler, page title and load progress. WillClose works only
 * through the single-argument form. Each WebView callback constant rejects the single-argument
 * form with a RuntimeException. Among the callbacks, only the SSL-error constant acts on its
 * arguments, by cancelling the handler it receives.
 */
package jp.minodex.guide.event;

import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * ChatGPT による災害時アドバイスイベント
 */
public enum ChatGPTAdviceEvent {

    /**
     * 閉じるイベント
     */
    WillClose {
        @Override
        public void execute(AppCompatActivity activity) {
            // Closing only finishes the hosting activity.
            activity.finish();
        }

        // Dispatching WillClose through the four-argument overload does not close the screen; only
        // the single-argument overload finishes the activity.
        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler, String title, int newProgress) {}

    },

    /**
     * WebView のページ読み込み開始イベント
     */
    DidWebViewPageStart {
        @Override
        public void execute(AppCompatActivity activity) {
            // The WebView callback constants reject the single-argument overload, because their
            // data arrives only through the four-argument form.
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, SslErrorHandler handler, " +
                    "String title, int progress) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler,
                            String title, int newProgress) {

        }

    },

    /**
     * WebView のページ読み込み終了イベント
     */
    DidWebViewPageFinish {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, SslErrorHandler handler, " +
                    "String title, int progress) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler,
                            String title, int newProgress) {

        }

    },

    /**
     * WebView が SSL エラーを受信したイベント
     */
    DidWebViewRecieveSslError {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, SslErrorHandler handler, " +
                    "String title, int progress) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler,
                            String title, int newProgress) {
            // Callers that pass no handler, such as progress or title updates routed here by
            // mistake, end here without effect.
            if (handler == null) {
                return;
            }
            // Cancelling the handler makes the WebView abort the load that hit the SSL error
            // instead of proceeding with it.
            handler.cancel();
        }

    },

    /**
     * WebView のページ読み込み変更イベント
     */
    DidWebViewChangeProgress {
        @Override
        public void execute(AppCompatActivity activity) {
            throw new RuntimeException(name() + " must be called " +
                    "execute(AppCompatActivity activity, SslErrorHandler handler, " +
                    "String title, int progress) instead.");
        }

        @Override
        public void execute(AppCompatActivity activity, SslErrorHandler handler,
                            String title, int newProgress) {

        }

    };

    private static final String TAG = ChatGPTAdviceEvent.class.getSimpleName();

    /**
     * イベントを実行
     * @param activity ChatGPT による災害時アドバイス画面
     */
    public abstract void execute(AppCompatActivity activity);

    /**
     * イベントを実行
     * @param activity ChatGPT による災害時アドバイス画面
     * @param handler SSL エラーハンドラ
     * @param title ページタイトル
     * @param newProgress 新しい読み込み進捗
     */
    public abstract void execute(AppCompatActivity activity, SslErrorHandler handler,
                                 String title, int newProgress);

}

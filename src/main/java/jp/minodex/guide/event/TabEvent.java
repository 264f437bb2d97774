/*
 * Lists the main tab events; both execute bodies are empty, so running either constant has no
 * effect.
 */
package jp.minodex.guide.event;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TabEvent
 * <p>
 * メインタブのイベント一覧を管理します。
 */
public enum TabEvent {

    WillChange {
        @Override
        public void execute(AppCompatActivity activity) {
        }
    },
    WillQuit {
        @Override
        public void execute(AppCompatActivity activity) {
        }
    },
    ;

    // 使用するイベントのインターフェースを宣言
    public abstract void execute(AppCompatActivity activity);

    private static final String TAG = TabEvent.class.getSimpleName();

}

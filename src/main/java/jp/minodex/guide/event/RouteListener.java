/*
 * Dispatch entry point for RouteEvent, taking only the event.
 */
package jp.minodex.guide.event;

/**
 * RouteListener
 * <p>
 * 避難ルートのイベントリスナーです。
 */
public interface RouteListener {

    void onDispatchEvent(RouteEvent event);

}

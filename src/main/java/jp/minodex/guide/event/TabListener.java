package jp.minodex.guide.event;

/**
 * TabListener
 * <p>
 * メインタブのイベントリスナーです。
 */
public interface TabListener {

    /**
     * Every TabEvent needs only the activity.
     */
    void onDispatchEvent(TabEvent event);

}

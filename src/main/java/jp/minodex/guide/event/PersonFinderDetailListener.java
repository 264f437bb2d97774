/*
 * Callback for PersonFinderDetailEvent; the key form serves WillPresentWaypoint.
 */
package jp.minodex.guide.event;

public interface PersonFinderDetailListener {
    /**
     * 戻る
     */
    void onDispatchEvent(PersonFinderDetailEvent event);

    /**
     * 戻る以外のイベント
     */
    void onDispatchEvent(PersonFinderDetailEvent event, String key);
}

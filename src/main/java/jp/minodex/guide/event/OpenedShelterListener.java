/*
 * Callback for OpenedShelterEvent: the one-argument form serves WillBack, and the two-argument
 * form carries a shelter node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface OpenedShelterListener {
    /**
     * 戻る
     */
    void onDispatchEvent(OpenedShelterEvent event);

    /**
     * 戻る以外のイベント
     */
    void onDispatchEvent(OpenedShelterEvent event, JSONWrapper node);
}

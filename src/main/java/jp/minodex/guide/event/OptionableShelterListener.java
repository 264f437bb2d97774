/*
 * Callback for OptionableShelterEvent, with one overload per execute form: no argument for
 * WillBack, a node, or a phone number for WillPresentPhone.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface OptionableShelterListener {
    /**
     * 戻る
     */
    void onDispatchEvent(OptionableShelterEvent event);

    /**
     * 戻る以外のイベント
     */
    void onDispatchEvent(OptionableShelterEvent event, JSONWrapper node);

    /**
     * 戻る以外のイベント
     */
    void onDispatchEvent(OptionableShelterEvent event, String phoneNumber);
}

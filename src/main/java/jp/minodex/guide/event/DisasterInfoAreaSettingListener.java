/*
 * Receives DisasterInfoAreaSettingEvent constants, either alone or with a JSONWrapper node.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface DisasterInfoAreaSettingListener {
    void onDispatchEvent(DisasterInfoAreaSettingEvent event);
    void onDispatchEvent(DisasterInfoAreaSettingEvent event, JSONWrapper node);
}

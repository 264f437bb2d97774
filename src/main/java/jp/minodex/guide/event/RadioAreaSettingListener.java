/*
 * Dispatch entry point for RadioAreaSettingEvent, mirroring its two execute overloads.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface RadioAreaSettingListener {

    void onDispatchEvent(RadioAreaSettingEvent event);

    void onDispatchEvent(RadioAreaSettingEvent event, JSONWrapper jsonWrapper);

}

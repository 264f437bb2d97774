/*
 * Dispatch entry point for RadioAreaSettingGeographyEvent, with one overload per execute arity so
 * the caller supplies exactly the selections an event takes.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface RadioAreaSettingGeographyListener {

    void onDispatchEvent(RadioAreaSettingGeographyEvent event);

    void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper prefecture);

    void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper prefecture, JSONWrapper city);

    void onDispatchEvent(RadioAreaSettingGeographyEvent event, JSONWrapper prefecture, JSONWrapper city, JSONWrapper area);

}

/*
 * Lets fragments pass DisasterInfoAreaSettingGeographyEvent constants to the activity, with one
 * overload for each of the enum's execute forms.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface DisasterInfoAreaSettingGeographyListener {
    void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event);
    void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event, JSONWrapper node, JSONWrapper editing);
    void onDispatchEvent(DisasterInfoAreaSettingGeographyEvent event, JSONWrapper node, JSONWrapper prefecture, JSONWrapper editing);
}

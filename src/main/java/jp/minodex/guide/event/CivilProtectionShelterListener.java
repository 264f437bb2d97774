/*
 * Receives a CivilProtectionShelterEvent through three overloads that match the event's execute
 * variants.
 */
package jp.minodex.guide.event;

import jp.minodex.java.util.wrapper.JSONWrapper;

public interface CivilProtectionShelterListener {
    void onDispatchEvent(CivilProtectionShelterEvent event);

    void onDispatchEvent(CivilProtectionShelterEvent event, JSONWrapper node);

    void onDispatchEvent(CivilProtectionShelterEvent event, String phoneNumber);
}

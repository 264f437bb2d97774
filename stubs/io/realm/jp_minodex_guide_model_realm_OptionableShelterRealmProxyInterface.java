// Stand-in for io.realm.jp_minodex_guide_model_realm_OptionableShelterRealmProxyInterface, the
// accessor interface Realm's annotation processor generates for OptionableShelter. The stand-in
// RealmQuery reads fields through these realmGet$ methods.
package io.realm;

import java.util.Date;

public interface jp_minodex_guide_model_realm_OptionableShelterRealmProxyInterface {

    String realmGet$primaryKey();

    void realmSet$primaryKey(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$facilityType();

    void realmSet$facilityType(String value);

    Double realmGet$latitude();

    void realmSet$latitude(Double value);

    Double realmGet$longitude();

    void realmSet$longitude(Double value);

    Date realmGet$createdAt();

    void realmSet$createdAt(Date value);

    Date realmGet$updatedAt();

    void realmSet$updatedAt(Date value);

    String realmGet$nodeString();

    void realmSet$nodeString(String value);
}

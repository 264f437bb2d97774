/*
 * Stores shelter records built from JSON nodes in the default Realm database and finds them within
 * an area around a map point. upsert checks a node, works out a facility label and a key hashed
 * from the node's content, and then inserts or updates one row holding the coordinates and the
 * node's full JSON text. search filters rows by a latitude/longitude box and rebuilds the stored
 * JSON texts into a single-section result tree. Each public method opens and closes its own Realm
 * instance, so callers need only a configured default Realm.
 */
package jp.minodex.guide.model.realm;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_minodex_guide_model_realm_OptionableShelterRealmProxyInterface;

import java.util.Date;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionableShelter extends RealmObject
        implements jp_minodex_guide_model_realm_OptionableShelterRealmProxyInterface {

    private static final String TAG = "OptionableShelter";

    /**
     * The key is the hash of the node's whole JSON text, so an identical node maps to the same
     * row, while any change to the node's text gives a new key.
     */
    @PrimaryKey
    private String primaryKey;
    private String title;
    private String facilityType;
    private Double latitude;
    private Double longitude;
    /**
     * Set only when the row is first created; updatedAt is refreshed on every upsert.
     */
    private Date createdAt;
    private Date updatedAt;
    /**
     * Holds the node's complete JSON text, which search parses back and returns unchanged.
     */
    private String nodeString;

    /**
     * Hashes the object's serialized text with Crypto.MD5, so a node whose content changes makes a
     * new row rather than updating the old one.
     */
    private static String generatePrimaryKey(JSONWrapper jw) {
        return Crypto.MD5(jw.asObject().toString());
    }

    public static void upsert(Context context, JSONWrapper jw) {

        // Only object nodes can be read by key, so any other node type is logged and dropped.
        if (!jw.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            Log.e(TAG, "upsert: The node is invalid type. Excepted type is OBJECT.");
            return;
        }

        String title = jw.getStr("title", null);
        String facilityType = getFacilityType(context, jw);
        Double latitude = jw.getDouble("latitude", null);
        Double longitude = jw.getDouble("longitude", null);

        // facilityType may be null, but a missing title, latitude or longitude skips the write
        // entirely.
        if (title == null || latitude == null || longitude == null) {
            Log.e(TAG, "upsert: The node is invalid. The title, latitude, longitude must be required.");
            Log.e(TAG, "upsert: " + jw.toString());
            return;
        }

        // primaryKey を生成
        String primaryKey = generatePrimaryKey(jw);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The lookup runs inside the transaction, so finding and creating the row happen as one
        // write.
        OptionableShelter shelter = realm.where(OptionableShelter.class).equalTo("primaryKey", primaryKey).findFirst();

        if (shelter == null) {
            // A new row gets its creation time here; an existing row keeps its original createdAt.
            shelter = realm.createObject(OptionableShelter.class, primaryKey);
            shelter.realmSet$createdAt(new Date());
        }
        shelter.realmSet$title(title);
        shelter.realmSet$facilityType(facilityType);
        shelter.realmSet$latitude(latitude);
        shelter.realmSet$longitude(longitude);
        shelter.realmSet$nodeString(jw.asObject().toString());
        shelter.realmSet$updatedAt(new Date());
        realm.commitTransaction();
        realm.close();
    }

    public static JSONWrapper search(LatLng latlng, int maxDistanceKm) {

        // The kilometre argument becomes metres for the Util helpers; for example, 5 km gives
        // 5000.0 m.
        double maxDistanceM = 1000.0 * (double) maxDistanceKm;
        double fromLatitude = Util.getLatitudeFrom(latlng.latitude, maxDistanceM);
        double toLatitude = Util.getLatitudeTo(latlng.latitude, maxDistanceM);
        double fromLongitude = Util.getLongitudeFrom(latlng.longitude, latlng.latitude, maxDistanceM);
        double toLongitude = Util.getLongitudeTo(latlng.longitude, latlng.latitude, maxDistanceM);

        Realm realm = Realm.getDefaultInstance();
        // The bounds are inclusive and form a rectangle, not a circle, so rows near its corners
        // can lie farther than maxDistanceKm.
        RealmResults<OptionableShelter> realmResults = realm.where(OptionableShelter.class)
                .greaterThanOrEqualTo("latitude", fromLatitude).lessThanOrEqualTo("latitude", toLatitude)
                .greaterThanOrEqualTo("longitude", fromLongitude).lessThanOrEqualTo("longitude", toLongitude)
                .findAll();

        Log.e(TAG, "search: " + String.format(Locale.US, "latitude >= %f && latitude <= %f && longitude >= %f && longitude <= %f",
                fromLatitude, toLatitude, fromLongitude, toLongitude));

        try {
            // results を生成
            JSONArray results = new JSONArray();
            // Every stored nodeString is parsed and copied out before the finally block closes the
            // Realm, after which the live results can no longer be read.
            for (OptionableShelter shelter : realmResults) {
                results.put(new JSONObject(shelter.realmGet$nodeString()));
            }

            // セクションを生成
            JSONObject section = new JSONObject();
            section.put("results", results);

            // sections とルートを生成
            JSONArray sections = new JSONArray();
            sections.put(section);
            JSONObject root = new JSONObject();
            // The result has the shape {"sections":[{"results":[...]}]}, with one section holding
            // every match; no match gives an empty results array.
            root.put("sections", sections);

            Log.e(TAG, "search: " + root);
            return new JSONWrapper(root);
        } catch (JSONException err) {
            Log.e(TAG, "search: ", err);
            // If any stored text fails to parse, the whole search returns null instead of partial
            // results.
            return null;
        } finally {
            realm.close();
        }
    }

    /**
     * The annotationId lookup runs first, then facilityType and facility override it when present.
     * For example, facilityType "A" and facility "B" give "A B"; only one of them gives that one;
     * neither keeps the lookup's result, which may be null.
     */
    public static String getFacilityType(Context context, JSONWrapper jw) {
        String value = null;
        // annotationId is checked for a non-empty string value but then read as an integer.
        if (jw.getStr("annotationId", null) != null && jw.getStr("annotationId", "").length() > 0) {
            value = getFacilityType(context, jw.getInt("annotationId", null));
        }
        if (jw.getStr("facilityType", null) != null && jw.getStr("facilityType", "").length() > 0 && jw.getStr("facility", null) != null && jw.getStr("facility", "").length() > 0) {
            value = String.format(Locale.US, "%s %s", jw.getStr("facilityType", null), jw.getStr("facility", null));
        } else if (jw.getStr("facilityType", null) != null && jw.getStr("facilityType", "").length() > 0) {
            value = jw.getStr("facilityType", null);
        } else if (jw.getStr("facility", null) != null && jw.getStr("facility", "").length() > 0) {
            value = jw.getStr("facility", null);
        }
        return value;
    }

    /**
     * Reads the marker options resource on each call and returns the label for the first entry
     * whose id equals annotationId and whose title is set.
     */
    private static String getFacilityType(Context context, Integer annotationId) {
        if (annotationId == null) return null;
        try {
            JSONWrapper jw = Util.readJSONObject(context, R.raw.configuration_map_marker_options);
            JSONWrapper contents = jw.getArray("contents", new JSONArray());
            for (JSONWrapper option : contents) {
                if (option.getStr("title", null) != null && option.getInt("id", null) != null && option.getInt("id", null).equals(annotationId)) {
                    // The matching entry's title is passed to Util.getStringFromUppercasedKey, and
                    // that call's result is returned.
                    return Util.getStringFromUppercasedKey(context, option.getStr("title", null));
                }
            }
        } catch (JSONException err) {
            // A parse failure is logged and treated the same as having no match.
            Log.e(TAG, "getFacilityType: ", err);
        }
        return null;
    }

    public OptionableShelter() {
        // The object context is injected only when the instance is a RealmObjectProxy; plain
        // instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The accessors below read and write the fields directly; upsert uses the setters only inside
     * its write transaction.
     */
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$facilityType() {
        return facilityType;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$nodeString() {
        return nodeString;
    }

    @Override
    public String realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$facilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$nodeString(String nodeString) {
        this.nodeString = nodeString;
    }

    @Override
    public void realmSet$primaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}

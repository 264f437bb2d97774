/*
 * Wraps the app's default SharedPreferences in a singleton that stores device identity, debug
 * switches, location overrides, area selections, push notification flags and safety profile
 * fields. applicationWillEnterForeground must run before getInstance. Each instance takes its key
 * string from Crypto.generateKeyString, and every encrypted read and write here uses that key.
 * Plain values use typed put/get calls, doubles are stored as raw long bit patterns, and the
 * safety fields and radio area are stored as AES-encrypted strings. Writes through
 * setCryptoString, setDisasterInfoAreaSettingCodes and setRadioArea post true to the
 * didChangeStatus LiveData so observers can reload.
 */
package jp.minodex.guide.model.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import jp.minodex.guide.R;
import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Single access point for persisted settings, reached through getInstance after
 * applicationWillEnterForeground has created the instance.
 */
public class UserDefaults {

    private static final String TAG = "UserDefaults";

    /**
     * Context used both to reach the preferences through Util and to resolve the string resource
     * for unknown areas.
     */
    private final Context context;
    /**
     * Key string from Crypto.generateKeyString, fixed for the life of this instance and passed to
     * every AESEncrypt and AESDecrypt call below.
     */
    private final String cryptoKey;

    /**
     * Creates the LiveData on first request, so observers and notifyStatus share one object per
     * instance.
     */
    public MutableLiveData<Boolean> getDidChangeStatus() {
        if (didChangeStatus == null) {
            didChangeStatus = new MutableLiveData<>();
        }
        return didChangeStatus;
    }

    private MutableLiveData<Boolean> didChangeStatus;
    /**
     * LiveData.setValue must run on the main thread, so any caller of a notifying setter must be
     * on it too; the value is always true and only signals that something changed.
     */
    private void notifyStatus() {
        getDidChangeStatus().setValue(true);
    }

    /**
     * Private so the only way to create an instance is applicationWillEnterForeground.
     */
    private UserDefaults(Context context) {
        this.context = context;
        this.cryptoKey = Crypto.generateKeyString();
    }

    private static UserDefaults instance = null;

    /**
     * Throws a RuntimeException instead of returning null when called before
     * applicationWillEnterForeground.
     */
    public static UserDefaults getInstance() {
        if (instance == null) {
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }

    /**
     * Preference keys; the stored strings are what existing data on devices is read by, so
     * changing one orphans values already saved under it.
     */
    private static final String USER_DEFAULT_KEY_FOR_UUID = "UserDefaultsKeyForUUID";
    private static final String USER_DEFAULT_KEY_FOR_DEVICE_TOKEN = "UserDefaultsKeyForDeviceToken";
    private static final String USER_DEFAULT_KEY_FOR_DEVICE_TOKEN_WILL_DELETE = "UserDefaultsKeyForDeviceTokenWillDelete";
    private static final String USER_DEFAULT_KEY_FOR_DEBUG_AUTHED = "UserDefaultsKeyForDebugAuthed";
    private static final String USER_DEFAULT_KEY_FOR_DEBUG_COUNTER = "UserDefaultsKeyForDebugCounter";
    private static final String USER_DEFAULT_KEY_FOR_DEBUG_RESUME_DATE = "UserDefaultsKeyForDebugResumeDate";
    private static final String USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LATITUDE = "UserDefaultsKeyForFakeLocationLatitude";
    private static final String USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LONGITUDE = "UserDefaultsKeyForFakeLocationLongitude";
    private static final String USER_DEFAULT_KEY_FOR_FAKE_LOCATION_ENABLED = "UserDefaultsKeyForFakeLocationEnabled";
    private static final String USER_DEFAULT_KEY_FOR_DISASTER_INFO_AREA_SETTING_IDENTIFIERS = "UserDefaultsKeyForDisasterInfoAreaSettingIdentifiers";
    private static final String USER_DEFAULT_KEY_FOR_RADIUS = "UserDefaultsKeyForRadius";
    private static final String USER_DEFAULT_KEY_FOR_LIMIT = "UserDefaultsKeyForLimit";
    /**
     * Format template for per-type push keys, for example type "quake" gives
     * "push_notification_setting_quake".
     */
    private static final String USER_DEFAULTS_TEMPLATE_FOR_PUSH_NOTIFICATION_SETTING = "push_notification_setting_%s";
    private static final String USER_DEFAULT_KEY_FOR_HOME_LOCATION_LATITUDE = "UserDefaultsKeyForHomeLocationLatitude";
    private static final String USER_DEFAULT_KEY_FOR_HOME_LOCATION_LONGITUDE = "UserDefaultsKeyForHomeLocationLongitude";
    /**
     * Keys read only by getHomeLocation as a fallback when the current long-based home keys are
     * absent.
     */
    private static final String OLD_USER_DEFAULT_KEY_FOR_HOME_LATITUDE = "UserDefaultsKeyForHomeLatitude";
    private static final String OLD_USER_DEFAULT_KEY_FOR_HOME_LONGITUDE = "UserDefaultsKeyForHomeLongitude";
    private static final String USER_DEFAULT_KEY_FOR_RADIO_AREA = "UserDefaultsKeyForPsnSettings";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_GROUP_CODE = "UserDefaultsKeyForSafetyGroupCode";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_FAMILY_NAME = "UserDefaultsKeyForSafetyFamilyName";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_GIVEN_NAME = "UserDefaultsKeyForSafetyGivenName";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_FAMILY_NAME = "UserDefaultsKeyForSafetyAlternateFamilyName";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_GIVEN_NAME = "UserDefaultsKeyForSafetyAlternateGivenName";
    private static final String USER_DEFAULTS_KEY_FOR_SAFETY_GENDER = "UserDefaultsKeyForSafetySex";

    /**
     * Replaces the singleton on every call, so a LiveData taken from an earlier instance receives
     * no later notifications.
     */
    public static void applicationWillEnterForeground(Context context) {
        instance = new UserDefaults(context);
    }
    public static void applicationDidEnterBackground(Context context) {
    }

    // NOTE: SharedPreferencesにDoubleでputする関数が無い
    private static SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        // Stores the 64-bit pattern of the double as a long, so the value reads back bit for bit
        // through getDouble.
        return edit.putLong(key, Double.doubleToRawLongBits(value));}

    private static double getDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
        // The default is converted to bits too, so an absent key returns defaultValue itself, for
        // example 0.0 when the key was never written.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));}

    /**
     * Returns true unless the key exists and its stored value has exactly the given class; a
     * latitude saved with putDouble is a Long, so asking with Long.class gives false.
     */
    private static boolean isNotSetValue(SharedPreferences prefs, String key, Class<?> classObject) {
        boolean result = true;
        // Scans every stored entry because a plain contains check would not reveal the value's
        // type.
        for (Map.Entry<String, ?> entry: prefs.getAll().entrySet()) {
            // キーが存在して、そのキーが正しい型を持っているか
            if (entry.getKey().equals(key) && entry.getValue().getClass().equals(classObject)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Encrypts with cryptoKey and stores the cipher text; a failure in encryption, storing or
     * notifying is only logged, and nothing is written if encryption fails.
     */
    private void setCryptoString(String key, String value) {
        try {
            String cipherText = Crypto.AESEncrypt(cryptoKey, value);
            Util.getDefaultSharedPreferencesEditor(context).putString(key, cipherText).apply();
            notifyStatus();
        } catch (Exception e) {
            Log.e(TAG, "setCryptoString: ", e);
        }
    }

    /**
     * Returns null both when the key is absent and when decryption throws, so callers cannot tell
     * the two apart.
     */
    public String getCryptoString(String key) {
        String cipherText = Util.getDefaultSharedPreferences(context).getString(key, null);
        if (cipherText == null) {
            return null;
        }
        try {
            return Crypto.AESDecrypt(cryptoKey, cipherText);
        } catch (Exception e) {
            Log.e(TAG, "getCryptoString: ", e);
            return null;
        }
    }

    private void setCryptoInteger(String key, int value) {
        // Locale.US keeps the digits ASCII so Integer.parseInt in getCryptoInteger can read them
        // back.
        setCryptoString(key, String.format(Locale.US, "%d", value));
    }

    /**
     * Returns -1 rather than null when the value is missing or not a valid integer; for example a
     * stored "2" gives 2 and a garbled value gives -1.
     */
    public Integer getCryptoInteger(String key) {
        String cipherText = getCryptoString(key);
        if (cipherText == null) {
            return -1;
        }
        try {
            return Integer.parseInt(cipherText);
        } catch (Exception e) {
            Log.e(TAG, "getCryptoInteger: ", e);
            return -1;
        }
    }

    /**
     * Reads the current token before overwriting it, so the previous token survives in the
     * will-delete slot; when there was no token, that slot is left untouched.
     */
    public void setDeviceToken(String value) {
        String currentToken = getDeviceToken();
        // 既存のトークンは削除対象として保持する
        if (currentToken != null) {
            setDeviceTokenWillDelete(currentToken);
        }
        // A null value makes putString behave like remove, clearing the stored token.
        Util.getDefaultSharedPreferencesEditor(context).putString(USER_DEFAULT_KEY_FOR_DEVICE_TOKEN, value).apply();
    }

    public String getDeviceToken() {
        return Util.getDefaultSharedPreferences(context).getString(USER_DEFAULT_KEY_FOR_DEVICE_TOKEN, null);
    }

    /**
     * Null clears the pending-deletion token; any other value replaces it, so only one pending
     * token is kept.
     */
    public void setDeviceTokenWillDelete(String newValue) {
        if (newValue == null) {
            Util.getDefaultSharedPreferencesEditor(context).remove(USER_DEFAULT_KEY_FOR_DEVICE_TOKEN_WILL_DELETE).apply();
        } else {
            Util.getDefaultSharedPreferencesEditor(context).putString(USER_DEFAULT_KEY_FOR_DEVICE_TOKEN_WILL_DELETE, newValue).apply();
        }
    }
    public String getDeviceTokenWillDelete() {
        return Util.getDefaultSharedPreferences(context).getString(USER_DEFAULT_KEY_FOR_DEVICE_TOKEN_WILL_DELETE, null);
    }

    /**
     * Generates and persists a random UUID the first time, then returns the saved one; an empty
     * saved string counts as missing and is replaced.
     */
    public String getUUID() {
        String uuidStr = Util.getDefaultSharedPreferences(context).getString(USER_DEFAULT_KEY_FOR_UUID, null);
        if (uuidStr != null && uuidStr.length() > 0) {
            return uuidStr;
        }
        UUID uuid = UUID.randomUUID();
        uuidStr = uuid.toString();
        Util.getDefaultSharedPreferencesEditor(context).putString(USER_DEFAULT_KEY_FOR_UUID, uuidStr).apply();
        return uuidStr;
    }

    public boolean isDebugAuthed() {
        return Util.getDefaultSharedPreferences(context).getBoolean(USER_DEFAULT_KEY_FOR_DEBUG_AUTHED, false);
    }

    public void setDebugAuthed(boolean value) {
        Util.getDefaultSharedPreferencesEditor(context).putBoolean(USER_DEFAULT_KEY_FOR_DEBUG_AUTHED, value).apply();
    }

    /**
     * Defaults to 0 when the counter was never written.
     */
    public int getDebugCounter() {
        return Util.getDefaultSharedPreferences(context).getInt(USER_DEFAULT_KEY_FOR_DEBUG_COUNTER, 0);
    }

    public void setDebugCounter(int value) {
        Util.getDefaultSharedPreferencesEditor(context).putInt(USER_DEFAULT_KEY_FOR_DEBUG_COUNTER, value).apply();
    }


    /**
     * An absent value yields the epoch, Date(0), rather than null.
     */
    public Date getDebugResumeDate() {
        return new Date(Util.getDefaultSharedPreferences(context).getLong(USER_DEFAULT_KEY_FOR_DEBUG_RESUME_DATE, 0));
    }

    public void setDebugResumeDate(Date value) {
        // Null removes the key, which makes getDebugResumeDate fall back to the epoch.
        if(value == null) {
            Util.getDefaultSharedPreferencesEditor(context).remove(USER_DEFAULT_KEY_FOR_DEBUG_RESUME_DATE).apply();
        } else {
            Util.getDefaultSharedPreferencesEditor(context).putLong(USER_DEFAULT_KEY_FOR_DEBUG_RESUME_DATE, value.getTime()).apply();
        }
    }

    /**
     * Latitude and longitude are written as long bit patterns; value must not be null because its
     * fields are read directly.
     */
    public void setFakeLocation(LatLng value) {
        SharedPreferences.Editor editor = Util.getDefaultSharedPreferencesEditor(context);
        putDouble(editor, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LATITUDE, value.latitude).apply();
        putDouble(editor, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LONGITUDE, value.longitude).apply();
    }

    public LatLng getFakeLocation() {
        SharedPreferences prefs = Util.getDefaultSharedPreferences(context);

        // Returns null unless both coordinates are stored as Long, so a half-written pair is
        // treated as unset.
        if (isNotSetValue(prefs, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LATITUDE, Long.class) ||
                isNotSetValue(prefs, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LONGITUDE, Long.class)) {
            return null;
        }

        return new LatLng(
                getDouble(prefs, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LATITUDE, 0.0),
                getDouble(prefs, USER_DEFAULT_KEY_FOR_FAKE_LOCATION_LONGITUDE, 0.0));
    }

    public void setFakeLocationEnabled(boolean value) {
        Util.getDefaultSharedPreferencesEditor(context).putBoolean(USER_DEFAULT_KEY_FOR_FAKE_LOCATION_ENABLED, value).apply();
    }

    public boolean isFakeLocationEnabled() {
        return Util.getDefaultSharedPreferences(context).getBoolean(USER_DEFAULT_KEY_FOR_FAKE_LOCATION_ENABLED, false);
    }

    /**
     * Persists the JSON text of the array view of value, then notifies observers.
     */
    public void setDisasterInfoAreaSettingCodes(JSONWrapper value) {
        Util.getDefaultSharedPreferencesEditor(context).putString(USER_DEFAULT_KEY_FOR_DISASTER_INFO_AREA_SETTING_IDENTIFIERS, value.asArray().toString()).apply();
        notifyStatus();
    }

    /**
     * Returns null when nothing is stored or the text fails to parse as a JSON array.
     */
    public JSONWrapper getDisasterInfoAreaSettingCodes() {
        String jsonStr = Util.getDefaultSharedPreferences(context).getString(USER_DEFAULT_KEY_FOR_DISASTER_INFO_AREA_SETTING_IDENTIFIERS, null);
        if (jsonStr == null) {
            return null;
        }
        try {
            JSONArray json = new JSONArray(jsonStr);
            return new JSONWrapper(json);
        } catch (JSONException e) {
            Log.e(TAG, "getDisasterInfoAreaSettingCodes: ", e);
            return null;
        }
    }

    /**
     * Returns null for missing, unparsable or empty data; otherwise collects each element's
     * "code", skipping elements without one, so [{"code":"A"},{"city":"X"}] gives ["A"] and a list
     * can still be empty.
     */
    public List<String> getDisasterInfoAreaSettingCodesAsList() {
        JSONWrapper savedData = getDisasterInfoAreaSettingCodes();
        if (savedData == null || savedData.length() < 1) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (JSONWrapper j : savedData) {
            if (j.getStr("code", null) == null) continue;
            result.add(j.getStr("code"));
        }
        return result;
    }

    /**
     * Resolves a display name for an area code, falling back to the unknown-position string
     * resource.
     */
    public String getDisasterInfoAreaSettingNameFromCode(String findingValue) {
        // 該当する地域が無い場合の表示名
        String result = context.getString(R.string.title_for_timeline_of_unknown_position);
        JSONWrapper savedData = getDisasterInfoAreaSettingCodes();
        if (savedData == null || savedData.length() < 1) {
            return result;
        }
        // The loop does not stop at the first match, so when several entries share the code the
        // last one that has a city wins.
        for (JSONWrapper j : savedData) {
            // 検索値と一致する
            if (j.getStr("code", null) != null &&
                    j.getStr("code", null).equals(findingValue)) {
                // A matching entry without a city leaves the result unchanged; with only a city
                // the name is the city, and with both the prefecture is prefixed, for example "P"
                // and "C" give "PC".
                if (j.getStr("city", null) != null) {
                    // 市まで設定がある
                    result = j.getStr("city", null);
                    if (j.getStr("prefecture", null) != null) {
                        // 県まで設定がある
                        result = String.format(Locale.US, "%s%s",
                                j.getStr("prefecture", null),
                                j.getStr("city", null));
                    }
                }
            }
        }
        return result;
    }


    public void setRadius(int value) {
        Util.getDefaultSharedPreferencesEditor(context).putInt(USER_DEFAULT_KEY_FOR_RADIUS, value).apply();
    }

    /**
     * Defaults to 1. getInt throws ClassCastException when the key holds a non-int, such as an
     * encrypted string, and that case is decrypted instead.
     */
    public int getRadius() {
        int result = 1;
        try {
            result = Util.getDefaultSharedPreferences(context).getInt(USER_DEFAULT_KEY_FOR_RADIUS, 1);
        } catch (ClassCastException e) {
            return getEncriptedRadius();
        }
        return result;
    }

    /**
     * Reads the radius as an encrypted integer string, returning 1 when it cannot be read.
     */
    private int getEncriptedRadius() {
        return getEncriptedIntByKey(USER_DEFAULT_KEY_FOR_RADIUS, 1);
    }


    public void setLimit(int value) {
        Util.getDefaultSharedPreferencesEditor(context).putInt(USER_DEFAULT_KEY_FOR_LIMIT, value).apply();
    }

    /**
     * Same scheme as getRadius with a default of 25: a stored int is returned directly, anything
     * else goes through decryption.
     */
    public int getLimit() {
        int result = 25;
        try {
            result = Util.getDefaultSharedPreferences(context).getInt(USER_DEFAULT_KEY_FOR_LIMIT, 25);
        } catch (ClassCastException e) {
            return getEncriptedLimit();
        }
        return result;
    }

    /**
     * Encrypted fallback for the limit, with the same default of 25.
     */
    private int getEncriptedLimit() {
        return getEncriptedIntByKey(USER_DEFAULT_KEY_FOR_LIMIT, 25);
    }

    /**
     * Expects an object whose "contents" array holds sections, each with a "rows" array; both must
     * be present, since iterating a null array throws.
     */
    public void enrollPushNotificationDefaultValue(JSONWrapper settingData) {
        // メッセージ設定画面項目の配列を取得する
        JSONWrapper settings = settingData.getArray("contents", null);
        for (JSONWrapper config : settings) {
            // 画面をカテゴリごとに分割し、その項目の種類をループする
            JSONWrapper configs = config.getArray("rows", null);
            for (JSONWrapper item : configs) {
                String type = item.getStr("type", null);
                Boolean defaultValue = item.getBool("default", null);
                // Rows lacking a type or a boolean default are skipped.
                if (type == null || defaultValue == null) continue;
                // 既に設定値がある場合は更新しない
                if (getPushNotificationValue(type) != null) continue;
                // 設定保持フィールド
                String pushNotificationSettingKey = String.format(
                        Locale.US, USER_DEFAULTS_TEMPLATE_FOR_PUSH_NOTIFICATION_SETTING, type);
                // デフォルト値を保存する
                Util.getDefaultSharedPreferencesEditor(context).putBoolean(pushNotificationSettingKey, defaultValue).apply();
            }
        }
    }

    /**
     * Unlike the default enrolment, iterates settingData itself as the section array and
     * overwrites any stored flag.
     */
    public void enrollPushNotificationValue(JSONWrapper settingData) {
        // メッセージ設定画面項目の配列をループする
        for (JSONWrapper config : settingData) {
            // 画面をカテゴリごとに分割し、その項目の種類をループする
            JSONWrapper configs = config.getArray("rows", null);
            for (JSONWrapper item : configs) {
                String type = item.getStr("type", null);
                // Uses "value" when present, otherwise "default"; a row with neither is skipped.
                Boolean value = item.getBool("value", item.getBool("default", null));
                if (type == null || value == null) continue;
                // 設定保持フィールド
                String pushNotificationSettingKey = String.format(
                        Locale.US, USER_DEFAULTS_TEMPLATE_FOR_PUSH_NOTIFICATION_SETTING, type);
                // 設定値を保存する
                Util.getDefaultSharedPreferencesEditor(context).putBoolean(pushNotificationSettingKey, value).apply();
            }
        }
    }

    /**
     * Three-state result: null when the type was never stored, otherwise the stored flag.
     * enrollPushNotificationDefaultValue relies on the null to detect unset types.
     */
    public Boolean getPushNotificationValue(String type) {
        String pushNotificationSettingKey = String.format(
                Locale.US, USER_DEFAULTS_TEMPLATE_FOR_PUSH_NOTIFICATION_SETTING, type);
        if(Util.getDefaultSharedPreferences(context).contains(pushNotificationSettingKey)) {
            return Util.getDefaultSharedPreferences(context).getBoolean(pushNotificationSettingKey, false);
        }  else {
            return null;
        }
    }

    /**
     * Same long-bit encoding as the fake location; value must not be null.
     */
    public void setHomeLocation(LatLng value) {
        SharedPreferences.Editor editor = Util.getDefaultSharedPreferencesEditor(context);
        putDouble(editor, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LATITUDE, value.latitude).apply();
        putDouble(editor, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LONGITUDE, value.longitude).apply();
    }

    // 旧形式（暗号化文字列）で保存された値にも対応する
    public LatLng getHomeLocation() {
        SharedPreferences prefs = Util.getDefaultSharedPreferences(context);

        // Prefers the current keys when both are stored as Long.
        if (!isNotSetValue(prefs, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LATITUDE, Long.class) &&
                !isNotSetValue(prefs, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LONGITUDE, Long.class))
        {
            return new LatLng(
                    getDouble(prefs, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LATITUDE, 0.0),
                    getDouble(prefs, USER_DEFAULT_KEY_FOR_HOME_LOCATION_LONGITUDE, 0.0));
        } else if (!isNotSetValue(prefs, OLD_USER_DEFAULT_KEY_FOR_HOME_LATITUDE, String.class) &&
                !isNotSetValue(prefs, OLD_USER_DEFAULT_KEY_FOR_HOME_LONGITUDE, String.class)) {
            return new LatLng(
                    getEncriptedDoubleByKey(OLD_USER_DEFAULT_KEY_FOR_HOME_LATITUDE, 0),
                    getEncriptedDoubleByKey(OLD_USER_DEFAULT_KEY_FOR_HOME_LONGITUDE, 0));
        }
        return null;
    }

    /**
     * Encrypts the JSON text of the array before storing it; on any failure nothing is stored and
     * observers are not notified.
     */
    public void setRadioArea(JSONWrapper value) {
        try {
            String radioArea = value.asArray().toString();
            String encryptedRadioArea = Crypto.AESEncrypt(cryptoKey, radioArea);
            Util.getDefaultSharedPreferencesEditor(context).putString(USER_DEFAULT_KEY_FOR_RADIO_AREA, encryptedRadioArea).apply();
            notifyStatus();
        } catch (Exception e) {
            Log.e(TAG, "setRadioArea: ", e);
        }
    }

    /**
     * Returns null when nothing is stored or when decryption or JSON parsing fails.
     */
    public JSONWrapper getRadioArea() {
        String encryptedRadioArea = Util.getDefaultSharedPreferences(context).getString(USER_DEFAULT_KEY_FOR_RADIO_AREA, null);
        if(encryptedRadioArea == null) {
            return null;
        }
        try {
            String radioArea = Crypto.AESDecrypt(cryptoKey, encryptedRadioArea);
            JSONArray json = new JSONArray(radioArea);
            return new JSONWrapper(json);
        } catch (Exception e) {
            Log.e(TAG, "getRadioArea: ", e);
            return null;
        }
    }

    // グループコード
    public void setSafetyGroupCode(String value) {
        setCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_GROUP_CODE, value);
    }
    public String getSafetyGroupCode() {
        return getCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_GROUP_CODE);
    }

    // 姓
    public void setSafetyFamilyName(String value) {
        setCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_FAMILY_NAME, value);
    }
    public String getSafetyFamilyName() {
        return getCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_FAMILY_NAME);
    }

    // 名
    public void setSafetyGivenName(String value) {
        setCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_GIVEN_NAME, value);
    }
    public String getSafetyGivenName() {
        return getCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_GIVEN_NAME);
    }


    // 通称 姓
    public void setSafetyAlternateFamilyName(String value) {
        // Null removes the stored value directly, which skips setCryptoString and so sends no
        // change notification.
        if(value == null) {
            Util.getDefaultSharedPreferencesEditor(context).remove(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_FAMILY_NAME).apply();
        } else {
            setCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_FAMILY_NAME, value);
        }
    }
    public String getSafetyAlternateFamilyName() {
        return getCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_FAMILY_NAME);
    }

    // 通称 名
    public void setSafetyAlternateGivenName(String value) {
        // Same null handling as the alternate family name: removal without notification.
        if(value == null) {
            Util.getDefaultSharedPreferencesEditor(context).remove(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_GIVEN_NAME).apply();
        } else {
            setCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_GIVEN_NAME, value);
        }
    }
    public String getSafetyAlternateGivenName() {
        return getCryptoString(USER_DEFAULTS_KEY_FOR_SAFETY_ALTERNATE_GIVEN_NAME);
    }

    // 性別
    public void setSafetyGender(int value) {
        setCryptoInteger(USER_DEFAULTS_KEY_FOR_SAFETY_GENDER, value);
    }
    /**
     * Returns -1 when no gender has been stored or it cannot be read.
     */
    public Integer getSafetyGender() {
        return getCryptoInteger(USER_DEFAULTS_KEY_FOR_SAFETY_GENDER);
    }

    // 暗号化で保存された値を逆暗号化して取り出すfunction
    private int getEncriptedIntByKey(String value, int defaultValue) {
        String cipherText;
        try {
            cipherText = Util.getDefaultSharedPreferences(context).getString(value, "");
        } catch (ClassCastException e) {
            return defaultValue;
        }
        try {
            String plainText = Crypto.AESDecrypt(cryptoKey, cipherText);
            return Integer.parseInt(plainText);
        } catch (Exception e) {
            Log.e(TAG, "getLimit: ", e);
            return defaultValue;
        }
    }

    /**
     * Double counterpart of getEncriptedIntByKey with the same key and fallback handling, used for
     * the older home coordinates.
     */
    private double getEncriptedDoubleByKey(String value, double defaultValue) {
        String cipherText;
        try {
            cipherText = Util.getDefaultSharedPreferences(context).getString(value, "");
        } catch (ClassCastException e) {
            return defaultValue;
        }
        try {
            String plainText = Crypto.AESDecrypt(cryptoKey, cipherText);
            return Double.parseDouble(plainText);
        } catch (Exception e) {
            Log.e(TAG, "getLimit: ", e);
            return defaultValue;
        }
    }


}

/*
 * Keeps JSON text in the app's default shared preferences and hands back a key to read it again
 * later. Each put method serializes a JSONWrapper and stores it under a prefix plus the MD5 of the
 * text. getObject and getArray parse the text back. There are two prefixes. Updatable entries are
 * removed by clearUpdatable or clear, and retained entries only by clear. Preference keys without
 * either prefix are never touched.
 */
package jp.minodex.guide.model.temporary;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Set;

import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Temporary {

    private static final String TAG = Temporary.class.getSimpleName();

    /**
     * Entries under this prefix are removed by both clearUpdatable and clear.
     */
    private static final String UPDATABLE_KEY_PREFIX = "temporary_updatable_";
    /**
     * Entries under this prefix survive clearUpdatable, and only clear removes them.
     */
    private static final String RETAINED_KEY_PREFIX = "temporary_retained_";

    // ------------------------------------------------------------------------
    // Object
    // ------------------------------------------------------------------------
    public static String putObject(@NonNull Context context, @NonNull JSONWrapper jsonWrapper) {
        // The entry is stored as updatable, so the next clearUpdatable drops it.
        return Temporary.save(context, jsonWrapper.asObject().toString());
    }

    public static String putRetainedObject(@NonNull Context context, @NonNull JSONWrapper jsonWrapper) {
        return Temporary.save(context, jsonWrapper.asObject().toString(), RETAINED_KEY_PREFIX);
    }

    /**
     * Returns null when the key has no entry, or when the stored text is not a JSON object, for
     * example text saved by putArray.
     */
    @Nullable public static JSONWrapper getObject(@NonNull Context context, @Nullable String key) {
        String jsonAsString = Util.getDefaultSharedPreferences(context).getString(key, null);
        if (jsonAsString == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonAsString);
            return new JSONWrapper(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "getObject: ", e);
        }
        return null;
    }

    // ------------------------------------------------------------------------
    // Array
    // ------------------------------------------------------------------------
    public static String putArray(@NonNull Context context, @NonNull JSONWrapper jsonWrapper) {
        return Temporary.save(context, jsonWrapper.asArray().toString());
    }

    public static String putRetainedArray(@NonNull Context context, @NonNull JSONWrapper jsonWrapper) {
        return Temporary.save(context, jsonWrapper.asArray().toString(), RETAINED_KEY_PREFIX);
    }

    /**
     * Returns null when the key has no entry, or when the stored text is not a JSON array, for
     * example text saved by putObject.
     */
    @Nullable public static JSONWrapper getArray(@NonNull Context context, @Nullable String key) {
        String jsonAsString = Util.getDefaultSharedPreferences(context).getString(key, null);
        if (jsonAsString == null) return null;
        try {
            JSONArray jsonArray = new JSONArray(jsonAsString);
            return new JSONWrapper(jsonArray);
        } catch (JSONException e) {
            Log.e(TAG, "getObject: ", e);
        }
        return null;
    }

    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------
    private static String save(@NonNull Context context, @NonNull String jsonAsString) {
        return Temporary.save(context, jsonAsString, UPDATABLE_KEY_PREFIX);
    }

    private static String save(@NonNull Context context, @NonNull String jsonAsString, @NonNull String keyPrefix) {
        // The key depends only on the prefix and the content, so saving identical JSON again
        // overwrites the same entry and returns the same key. The same JSON saved as updatable and
        // as retained gets two keys, because the prefixes differ.
        final String key = String.format(Locale.US, "%s%s", keyPrefix, Crypto.MD5(jsonAsString));
        SharedPreferences.Editor editor = Util.getDefaultSharedPreferencesEditor(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the returned key can be read back straight away.
        editor.putString(key, jsonAsString).apply();
        return key;
    }

    public static void clearUpdatable(@NonNull Context context) {
        // getAll returns a snapshot map, so removing entries inside the loop does not change the
        // set being iterated.
        Set<String> keys = Util.getDefaultSharedPreferences(context).getAll().keySet();
        for (String key : keys) {
            if (!key.startsWith(UPDATABLE_KEY_PREFIX)) continue;
            SharedPreferences.Editor editor = Util.getDefaultSharedPreferencesEditor(context);
            editor.remove(key).apply();
        }
    }

    public static void clear(@NonNull Context context) {
        Set<String> keys = Util.getDefaultSharedPreferences(context).getAll().keySet();
        for (String key : keys) {
            if (key.startsWith(UPDATABLE_KEY_PREFIX) || key.startsWith(RETAINED_KEY_PREFIX)) {
                SharedPreferences.Editor editor = Util.getDefaultSharedPreferencesEditor(context);
                editor.remove(key).apply();
            }
        }
    }
}

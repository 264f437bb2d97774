/*
 * Keeps two JSON documents, the monument meta and the monument data, as files in the app's
 * external files directory. Each file is seeded from the raw resource of the same name when it is
 * missing, and parsed copies are held in memory from applicationWillEnterForeground until
 * applicationDidEnterBackground. prepare fetches the remote meta, compares its integer "version"
 * with the local one, and only when the remote one is newer fetches the data, rewrites both files
 * and re-caches them. generateDataSource turns a feature's properties into display rows, and
 * fetchImage and image load and look up the matching picture through WebAPI.
 */
package jp.minodex.guide.model.monument_manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonumentManager {

    /**
     * Error codes carried by MonumentManagerException so listeners can tell failures apart.
     */
    public enum MonumentManagerError {
        MONUMENT_MANAGER_ERROR_GENERIC_INVALID_META,
        MONUMENT_MANAGER_ERROR_GENERIC_INVALID_DATA,
        MONUMENT_MANAGER_ERROR_GENERIC_INVALID_URL,
        MONUMENT_MANAGER_ERROR_NETWORK_UNAVAILABLE,
        MONUMENT_MANAGER_ERROR_MARKER_INVALID_NODE
    }

    public static class MonumentManagerException extends Exception {

        private final MonumentManagerError error;
        private final String message;

        public MonumentManagerException(MonumentManagerError error, String message) {
            this.error = error;
            this.message = message;
        }

        public MonumentManagerError getError() {
            return error;
        }

        /**
         * The constructor never passes the message to Exception, so this override is what makes
         * the stored message visible.
         */
        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Receives null on success and the failure otherwise.
     */
    public interface MonumentManagerGenericListener {
        void onCompleted(Exception e);
    }

    private final static String TAG = MonumentManager.class.getSimpleName();
    private final static String META_NAME = "data_monument_meta";
    private final static String DATA_NAME = "data_monument_data";

    /**
     * Replaced by a fresh object on every applicationWillEnterForeground call; getInstance throws
     * until the first one.
     */
    private static MonumentManager instance;
    private final Context context;
    /**
     * Null before cache() runs, after clear(), or when the file could not be read or parsed;
     * getMeta and getData then go to disk.
     */
    private JSONWrapper cachedMeta;
    private JSONWrapper cachedData;

    private MonumentManager(Context context) {
        this.context = context;
    }

    public static MonumentManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }

    /**
     * Files must be copied before cache() runs, because cache() only reads what is already on
     * disk.
     */
    public static void applicationWillEnterForeground(Context context) {
        instance = new MonumentManager(context);
        instance.duplicateBundledDataIfNeeded();
        instance.cache();
    }

    /**
     * Only drops the parsed copies; the instance stays, so later getMeta and getData calls reread
     * the files.
     */
    public static void applicationDidEnterBackground(Context context) {
        instance.clear();
    }

    /**
     * The raw resource is looked up by the file's own name. A file that already exists is never
     * overwritten here, so a newer downloaded version survives restarts.
     */
    private void duplicateBundledDataIfNeeded() {
        for (String name : new String[] { META_NAME, DATA_NAME }) {
            String path = getPath(name);
            File file = new File(path);
            if (!file.exists()) {
                int source_id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
                String source_data = Util.readString(context, source_id);
                write(source_data, file);
            }
        }
    }

    /**
     * Failures are only logged, so a file that was not written shows up later as a null wrapper
     * from getJSONWrapper.
     */
    private void write(String data, File file) {
        try {
            writeOrThrow(data, file);
        } catch (Exception e) {
            Log.e(TAG, "duplicateBundledDataIfNeeded: ", e);
        }
    }

    /**
     * FileWriter truncates an existing file, so the old content is fully replaced.
     */
    private void writeOrThrow(String data, File file) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(data);
        }
    }

    private void cache() {
        cachedMeta = getJSONWrapper(META_NAME);
        cachedData = getJSONWrapper(DATA_NAME);
    }

    private void clear() {
        cachedMeta = null;
        cachedData = null;
    }

    /**
     * For example, META_NAME resolves to data_monument_meta.json directly under the external files
     * directory.
     */
    private String getPath(String name) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/" + name + ".json";
    }

    /**
     * Reads the whole file into a char buffer sized from its byte length and parses it as one JSON
     * object. Any failure, such as a missing file or invalid JSON, is logged and returns null.
     */
    private JSONWrapper getJSONWrapper(String dataName) {
        try {
            String path = getPath(dataName);
            File file = new File(path);
            char[] data = new char[(int) file.length()];
            try (FileReader fileReader = new FileReader(file)) {
                fileReader.read(data);
            }
            return new JSONWrapper(new JSONObject(new String(data)));
        } catch (Exception e) {
            Log.e(TAG, "getJSONWrapper: ", e);
            return null;
        }
    }

    /**
     * A disk read on a cache miss is returned but not stored, so every such call reads the file
     * again.
     */
    public JSONWrapper getMeta() {
        if (cachedMeta != null) {
            return cachedMeta;
        }
        return getJSONWrapper(META_NAME);
    }

    public JSONWrapper getData() {
        if (cachedData != null) {
            return cachedData;
        }
        return getJSONWrapper(DATA_NAME);
    }

    /**
     * The listener is called exactly once on each path: offline, a fetch error, bad meta, already
     * up to date, a write error, or a successful update.
     */
    public void prepare(MonumentManagerGenericListener listener) {
        duplicateBundledDataIfNeeded();
        // Refills the cache in case clear() ran since the last foreground call.
        if (cachedMeta == null || cachedData == null) {
            cache();
        }
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
            listener.onCompleted(new MonumentManagerException(
                    MonumentManagerError.MONUMENT_MANAGER_ERROR_NETWORK_UNAVAILABLE,
                    "Network is unavailable.")
            );
            return;
        }
        WebAPI.getInstance().fetchMonumentMeta((meta, e) -> {
            if (e != null) {
                listener.onCompleted(e);
                return;
            }
            JSONWrapper cachedMeta = getMeta();
            // Both the local and the remote meta need a "version" string; otherwise the update
            // stops with INVALID_META.
            if (cachedMeta == null || cachedMeta.getStr("version", null) == null || meta.getStr("version", null) == null) {
                listener.onCompleted(new MonumentManagerException(
                        MonumentManagerError.MONUMENT_MANAGER_ERROR_GENERIC_INVALID_META,
                        "Invalid version node.")
                );
                return;
            }
            // Versions are compared as integers. Local "3" against remote "3" counts as up to date
            // and reports null, while remote "4" triggers the data download.
            if (Integer.parseInt(cachedMeta.getStr("version", "0")) >= Integer.parseInt(meta.getStr("version", "0"))) {
                listener.onCompleted(null);
                return;
            }
            WebAPI.getInstance().fetchMonumentData((data, dataError) -> {
                if (dataError != null) {
                    listener.onCompleted(dataError);
                    return;
                }
                // data first, so the meta keeps its old version until the data is stored
                String data_path = getPath(DATA_NAME);
                String meta_path = getPath(META_NAME);
                try {
                    writeOrThrow(data.asObject().toString(), new File(data_path));
                    // meta
                    writeOrThrow(meta.asObject().toString(), new File(meta_path));
                } catch (IOException ioe) {
                    Log.e(TAG, "prepare: ", ioe);
                    listener.onCompleted(ioe);
                    return;
                }
                // update cache
                cache();
                listener.onCompleted(null);
            });
        });
    }

    /**
     * Builds a JSON array of rows in a fixed order: the image, then the title, then the content
     * keys. A missing value adds no row, and a feature without "properties" yields an empty array.
     */
    public JSONWrapper generateDataSource(JSONWrapper feature) throws JSONException {
        JSONArray dataSource = new JSONArray();
        // properties
        if (feature.getObject("properties", null) == null) {
            return new JSONWrapper(dataSource);
        }
        JSONWrapper properties = feature.getObject("properties");
        // 1. image
        if (properties.getStr("ID", null) != null) {
            JSONObject entry = new JSONObject();
            // ID "123" gives asset path /minodex/images/disaster_monuments/123.jpg. The same path
            // is built in fetchImage and must stay in sync with it.
            String url = URLFactory.getURLForAsset(
                    String.format(
                            Locale.US,
                            "/minodex/images/disaster_monuments/%s.jpg",
                            properties.getStr("ID")
                    )
            );
            entry.put("type", "image");
            entry.put("value", url);
            dataSource.put(entry);
        }
        // 2. title
        if (properties.getStr("碑名", null) != null) {
            JSONObject entry = new JSONObject();
            entry.put("type", "title");
            entry.put("value", properties.getStr("碑名"));
            dataSource.put(entry);
        }
        // 3. content
        for (String key : new String[] { "災害名", "災害種別", "建立年", "所在地", "伝承内容" }) {
            String value = properties.getStr(key, null);
            if (value != null) {
                JSONObject entry = new JSONObject();
                entry.put("type", "content");
                entry.put("key", key);
                entry.put("value", properties.getStr(key));
                dataSource.put(entry);
            }
        }
        return new JSONWrapper(dataSource);
    }

    /**
     * Checks that the feature has properties and an ID, then asks WebAPI to load the one image
     * URL. WebAPI's completion error, or null, is forwarded unchanged.
     */
    public void fetchImage(JSONWrapper feature, MonumentManagerGenericListener listener) {
        // properties
        if (feature.getObject("properties", null) == null) {
            listener.onCompleted(new MonumentManagerException(
                    MonumentManagerError.MONUMENT_MANAGER_ERROR_MARKER_INVALID_NODE,
                    "Invalid properties.")
            );
            return;
        }
        JSONWrapper properties = feature.getObject("properties");
        if (properties.getStr("ID", null) == null) {
            listener.onCompleted(new MonumentManagerException(
                    MonumentManagerError.MONUMENT_MANAGER_ERROR_MARKER_INVALID_NODE,
                    "Invalid ID.")
            );
            return;
        }
        // fetch image
        List<String> images = new ArrayList<>();
        images.add(URLFactory.getURLForAsset(String.format(Locale.US, "/minodex/images/disaster_monuments/%s.jpg", properties.getStr("ID"))));
        WebAPI.getInstance().fetchImages(images, e -> {
            if (e != null) {
                listener.onCompleted(e);
                return;
            }
            listener.onCompleted(null);
        });
    }

    /**
     * Makes no request; it only reads WebAPI's in-memory asset images by key.
     */
    public Bitmap image(String key) {
        return WebAPI.getInstance().getAssetImages().get(key);
    }

}

/*
 * Process-wide singleton, created by applicationWillEnterForeground, which also reads the base
 * URLs and hands them to URLFactory. Requests go through sendForBytes, which enqueues them on
 * OkHttp and posts every outcome to a main-looper handler. sendForJSON parses on top of that, and
 * sendForJSONs sends several requests and joins their answers. The fetch*BindDataSource methods
 * run inside bind, which counts fetches in flight, posts WILL/DID statuses to LiveData, and
 * releases one deferred action when the count returns to zero. Answers land in data-source fields
 * read through the getters, and translatable sources get a Translator that writes back through a
 * setter.
 */
package jp.minodex.guide.model.webapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import jp.minodex.guide.R;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.guide.model.person_finder.PersonFinderEnrollDataSource;
import jp.minodex.guide.model.push_notification.PushNotificationSetting;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.translation.Translator;
import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the app's own server. One instance per process holds the data sources the screens
 * read. Every listener is called on the main thread, after the data sources it concerns have been
 * stored; a failed request leaves its data source null and hands the error to the listener.
 */
public class WebAPI {

    /**
     * Used in log lines and in the message thrown when the instance is requested too early.
     */
    private static final String TAG = WebAPI.class.getSimpleName();

    /**
     * In milliseconds, for connecting and for reading the response.
     */
    private static final int WEB_API_CONNECTION_TIMEOUT_INTERVAL = 10 * 1000; // 10 seconds.
    /**
     * The delay between polls, in milliseconds, posted on the main handler.
     */
    private static final int CHATGPT_POLLING_INTERVAL = 3 * 1000; // 3 seconds.
    /**
     * Counts every request of one polling sequence, the first included. The cap allows at most 19
     * delays of 3 seconds, about 57 seconds of waiting plus request time.
     */
    private static final int CHATGPT_POLLING_MAX_COUNT = 20;
    /**
     * A civil-protection alert counts for this long after it was issued, unless the debug switch
     * lifts the limit.
     */
    private static final long CIVIL_PROTECTION_VALID_INTERVAL = 30 * 60 * 1000; // 30 minutes.
    /**
     * debugBind appends the source name to this prefix. For example, the key for the AED source is
     * "debug_bind_error_api_aed".
     */
    private static final String DEBUG_BIND_ERROR_API = "debug_bind_error_api_";

    /**
     * Used for bodies built by post(url, JSONWrapper). The enroll request uses the XML type
     * instead.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_XML = MediaType.parse("application/xml; charset=utf-8");

    // ------------------------------------------------------------------------
    // Error Definition
    // ------------------------------------------------------------------------
    public static class WebAPIException extends Exception {
        /**
         * Says which kind of failure occurred. Where a request was built, the message also carries
         * its URL.
         */
        private final WebAPIError error;

        public WebAPIException(WebAPIError error, String message) {
            this(error, message, null);
        }

        public WebAPIException(WebAPIError error, String message, @Nullable Throwable cause) {
            super(message, cause);
            this.error = error;
        }

        public WebAPIError getError() {
            return error;
        }
    }

    /**
     * sendForBytes produces INVALID_URL for a request that could not be built, NETWORK_FAILURE for
     * I/O errors and HTTP_STATUS for non-2xx answers. INVALID_RESPONSE marks bodies that do not
     * parse, do not decode as images, or cannot be written to disk. NETWORK_UNAVAILABLE comes only
     * from bind when offline. INVALID_PARAMETER comes from unreadable push settings.
     */
    public enum WebAPIError {
        WEB_API_ERROR_GENERIC_INVALID_URL,
        WEB_API_ERROR_GENERIC_INVALID_PARAMETER,
        WEB_API_ERROR_NETWORK_UNAVAILABLE,
        WEB_API_ERROR_NETWORK_FAILURE,
        WEB_API_ERROR_HTTP_STATUS,
        WEB_API_ERROR_INVALID_RESPONSE,
    }

    /**
     * The bind LiveData hold no value until the first fetch, so observers treat null as "nothing
     * yet".
     */
    public enum WebAPIBindStatus {
        WEB_API_BIND_STATUS_WILL_FETCH_HOME,
        WEB_API_BIND_STATUS_DID_FETCH_HOME,
        WEB_API_BIND_STATUS_WILL_FETCH_AREA_INFO,
        WEB_API_BIND_STATUS_DID_FETCH_AREA_INFO,
        WEB_API_BIND_STATUS_WILL_FETCH_DISASTER_INFO,
        WEB_API_BIND_STATUS_DID_FETCH_DISASTER_INFO,
        /**
         * The two image statuses are only ever posted to bindImageStatus. This keeps image
         * progress from overwriting the fetch status in bindStatus.
         */
        WEB_API_BIND_STATUS_WILL_FETCH_IMAGE,
        WEB_API_BIND_STATUS_DID_FETCH_IMAGE,
    }

    // ------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------
    public interface WebAPIGenericListener {
        /**
         * error is null on success.
         */
        void onCompleted(@Nullable WebAPIException error);
    }

    public interface WebAPIResponseListener {
        void onCompleted(JSONWrapper response, WebAPIException error);
    }

    public interface WebAPICivilProtectionShelterListener {
        void onCompleted(JSONWrapper wrapper, WebAPIException error);
    }

    public interface WebAPIMapSearchAgainListener {
        /**
         * fetchMapSearchAgain fills every argument. handleExceptionSequentially fills only the
         * civil-protection source and passes null for the rest.
         */
        void onCompleted(JSONWrapper elevationDataSource, JSONWrapper disasterAlertDataSource, JSONWrapper openedShelterDataSource, JSONWrapper AEDDataSource, JSONWrapper optionableShelterDataSource, JSONWrapper civilProtectionShelterDataSource, WebAPIException exception);
    }

    public interface WebAPIElevationListener {
        void onCompleted(Double elevation, WebAPIException error);
    }

    public interface WebAPIFileListener {
        void onCompleted(File file, WebAPIException error);
    }

    public interface WebAPIChatGPTListener {
        /**
         * messageID is the one that was polled, so a listener can tell sequences apart.
         */
        void onCompleted(Integer messageID, JSONWrapper data, WebAPIException error);
    }

    /**
     * The bytes of a 2xx body, or null together with the error.
     */
    private interface WebAPIBytesListener {
        void onCompleted(byte[] bytes, WebAPIException error);
    }

    /**
     * responses has one entry per request, null where that request failed; error is the first
     * failure.
     */
    private interface WebAPIResponsesListener {
        void onCompleted(JSONWrapper[] responses, WebAPIException error);
    }

    /**
     * The task must call done exactly once. done decrements bindingCount, and a missed or repeated
     * call would unbalance it.
     */
    private interface WebAPIBindTask {
        void run(WebAPIGenericListener done);
    }

    /**
     * The parsed answer of the map endpoint. Missing keys give null sources and empty lists.
     */
    public static class MapResultSet {
        /**
         * Filled by handleMapResponse, but the home bind stores only the six sources below and not
         * these lists.
         */
        public JSONWrapper mapImage;
        public ArrayList<JSONWrapper> mapCourseList;
        public ArrayList<JSONWrapper> mapPointList;
        public ArrayList<JSONWrapper> civilProtectionShelterListForMapImage;
        /**
         * The flattened results of civilProtectionShelterDataSource, in section order.
         */
        public ArrayList<JSONWrapper> civilProtectionShelterListForNearBy;

        public JSONWrapper elevationDataSource;
        public JSONWrapper disasterAlertDataSource;
        public JSONWrapper openedShelterDataSource;
        public JSONWrapper AEDDataSource;
        public JSONWrapper optionableShelterDataSource;
        public JSONWrapper civilProtectionShelterDataSource;
    }

    // ------------------------------------------------------------------------
    // Instance
    // ------------------------------------------------------------------------
    private static WebAPI instance;

    /**
     * Replaced on each foreground call. It is used for the configuration, the cache directory,
     * translators and the offline shelter store.
     */
    private Context context;
    /**
     * Every network callback is posted here, so all listener code runs on the main thread.
     */
    private final Handler handler;
    /**
     * Used for reads and for the parallel bind requests. Connecting and reading each time out
     * after 10 seconds.
     */
    private final OkHttpClient client;
    /**
     * Runs one call at a time, in the order enqueued, so push requests reach the server in the
     * order they were made.
     */
    private final OkHttpClient serialClient;

    /**
     * Null when neither the configuration nor the system property sets it. apiURL then returns
     * null and every request fails with INVALID_URL.
     */
    private String apiBaseURL;
    private String staticMapHostname;

    /**
     * Changed with setValue, which must run on the main thread. bind and the done callbacks rely
     * on this.
     */
    private final MutableLiveData<WebAPIBindStatus> bindStatus = new MutableLiveData<>();
    private final MutableLiveData<WebAPIBindStatus> bindImageStatus = new MutableLiveData<>();
    /**
     * Bind fetches in flight. While any runs, runActionWithDelayIfNeeded keeps the latest action
     * until they are done, so WILL/DID statuses of two binds never interleave.
     */
    private int bindingCount;
    /**
     * Cleared before it runs, so the action itself may start a bind and defer another action.
     */
    private Runnable pendingAction;

    /**
     * Each field is replaced as a whole by its fetch. It becomes null after a failed or
     * debug-failed fetch.
     */
    private JSONWrapper locationInfoDataSource;
    private JSONWrapper openedShelterDataSource;
    private JSONWrapper optionableShelterDataSource;
    private JSONWrapper AEDDataSource;
    private JSONWrapper civilProtectionShelterDataSource;
    private JSONWrapper mapAlertDataSource;
    private JSONWrapper elevationDataSource;
    private JSONWrapper reverseGeocodeDataSource;
    private JSONWrapper areaInfoDataSource;
    private JSONWrapper timelineDataSources;
    private JSONWrapper radioDataSource;
    private JSONWrapper radioAreaSettingDataSource;
    private JSONWrapper disasterInfoAreaSettingPrefecturesDataSource;
    private JSONWrapper disasterInfoAreaSettingCitiesDataSource;
    private JSONWrapper personFinderSearchDataSource;

    /**
     * Rebuilt on every fetch of their source, and null when that source is null. Each one writes
     * its translated result back through the setter named when it was built.
     */
    private Translator areaInfoDataSourceTranslator;
    private Translator timelineDataSourcesTranslator;
    private Translator radioDataSourceTranslator;
    private Translator disasterInfoAreaSettingPrefecturesDataSourceTranslator;
    private Translator disasterInfoAreaSettingCitiesDataSourceTranslator;

    /**
     * Keyed by the image string exactly as the data carries it. A HashMap, because callers look up
     * null keys.
     */
    private final Map<String, Bitmap> assetImages = new HashMap<>();
    /**
     * Icon file name to bundled drawable name, for area-info icons not downloaded.
     */
    private final Map<String, String> embededAssetImages = Collections.singletonMap("www.png", "ic_www");
    /**
     * Read by debugBind. A missing key counts as off.
     */
    private final Map<String, Boolean> debugBindErrorAPI = new HashMap<>();
    /** The URLs of the latest bind fetch, which the debug information copies as curl commands. */
    private final List<String> bindURLs = new ArrayList<>();

    /**
     * Private, so instances come only from applicationWillEnterForeground.
     */
    private WebAPI() {
        this.handler = new Handler(Looper.getMainLooper());
        this.client = new OkHttpClient.Builder()
                .connectTimeout(WEB_API_CONNECTION_TIMEOUT_INTERVAL, TimeUnit.MILLISECONDS)
                .readTimeout(WEB_API_CONNECTION_TIMEOUT_INTERVAL, TimeUnit.MILLISECONDS)
                .build();
        final Dispatcher dispatcher = new Dispatcher();
        // A dispatcher of its own keeps the limit of 1 from throttling the main client. newBuilder
        // shares the connection pool and the timeouts.
        dispatcher.setMaxRequests(1);
        this.serialClient = this.client.newBuilder().dispatcher(dispatcher).build();
        // The radio area list screen iterates this without a null check.
        this.radioAreaSettingDataSource = UserDefaults.getInstance().getRadioArea();
        // When nothing has been saved, the list starts as an empty array.
        if (this.radioAreaSettingDataSource == null) {
            this.radioAreaSettingDataSource = new JSONWrapper(new JSONArray());
        }
    }

    /**
     * Throws until applicationWillEnterForeground has run at least once.
     */
    public static WebAPI getInstance() {
        if (instance == null) throw new RuntimeException(TAG + " should be initialized!");
        return instance;
    }

    /**
     * Idempotent: the token worker calls this too, in a process that may already hold observed
     * data. Later calls only refresh the context and the setting.
     */
    public static void applicationWillEnterForeground(Context context) {
        if (instance == null) {
            instance = new WebAPI();
        }
        // The application context is kept, so an activity passed in is not held by the singleton.
        instance.context = context.getApplicationContext();
        // Runs on every call, so a changed configuration or changed properties are picked up.
        instance.configure();
    }

    public static void applicationDidEnterBackground(Context context) {
        // nop.
    }

    /**
     * Reads the server setting from the application configuration. A JVM system property of the
     * same meaning overrides each key.
     */
    private void configure() {
        JSONWrapper configuration = null;
        try {
            // A parse failure is only logged. configuration stays null, and every setting then
            // comes from a system property or is null.
            configuration = Util.readJSONObject(context, R.raw.ggshelter_configuration_application);
        } catch (JSONException e) {
            Log.e(TAG, "configure: ", e);
        }
        apiBaseURL = setting(configuration, "web_api_base_url", "webapi.apiBaseUrl");
        staticMapHostname = setting(configuration, "static_map_hostname", "webapi.staticMapHostname");
        URLFactory.configure(
                apiBaseURL,
                setting(configuration, "asset_base_url", "webapi.assetBaseUrl"),
                setting(configuration, "translate_base_url", "webapi.translateBaseUrl"),
                setting(configuration, "web171_url", "webapi.web171Url")
        );
    }

    private static String setting(@Nullable JSONWrapper configuration, String key, String property) {
        // The file's value is only the default of System.getProperty, so a property set to any
        // string wins. For example, webapi.apiBaseUrl overrides web_api_base_url.
        return System.getProperty(property, configuration == null ? null : configuration.getStr(key, null));
    }

    // ------------------------------------------------------------------------
    // Bind
    // ------------------------------------------------------------------------

    /**
     * Called on the main thread. Posts willStatus, runs the task and posts didStatus when it is
     * done. Offline nothing is requested and the held sources stay as they are, because the
     * screens then show the offline shelters themselves.
     */
    private void bind(WebAPIBindStatus willStatus, WebAPIBindStatus didStatus, @Nullable WebAPIGenericListener listener, WebAPIBindTask task) {
        // Incremented first, so runActionWithDelayIfNeeded also defers during the offline exit,
        // whose done arrives on a later main-loop turn.
        bindingCount++;
        bindStatus.setValue(willStatus);
        // The order is decrement, DID status, listener, then the deferred action. The listener
        // therefore sees DID already posted, and the action runs only when no bind remains.
        final WebAPIGenericListener done = error -> {
            bindingCount--;
            bindStatus.setValue(didStatus);
            if (listener != null) listener.onCompleted(error);
            if (bindingCount == 0 && pendingAction != null) {
                Runnable action = pendingAction;
                pendingAction = null;
                action.run();
            }
        };
        // Offline, done still runs later through fail, so each WILL is matched by a DID and the
        // count stays balanced.
        if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
            fail(done, new WebAPIException(WebAPIError.WEB_API_ERROR_NETWORK_UNAVAILABLE, "Network is unavailable."));
            return;
        }
        task.run(done);
    }

    /**
     * Runs the action now, or once the bind fetches in flight are done. Only the latest waiting
     * action is kept.
     */
    public void runActionWithDelayIfNeeded(Runnable action) {
        // Any bind in flight defers the action, whichever screen started it.
        if (bindingCount > 0) {
            pendingAction = action;
            return;
        }
        action.run();
    }

    /**
     * Location info and the map data around the device. The optionable shelters are also stored
     * in the offline cache, and the monuments are brought up to date before DID_FETCH_HOME, after
     * which the maps draw them.
     */
    public void fetchHomeBindDataSource(@Nullable WebAPIGenericListener listener) {
        bind(WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_HOME, WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_HOME, listener, done -> {
            // The location is read when the task runs, which is after the offline check.
            final LatLng coordinate = DeviceLocation.getInstance().getLatLng();
            // Location info and the map are requested together. The answers keep this order, index
            // 0 for location info and 1 for the map.
            sendForJSONs(new Request[] {
                    get(apiURL("/api/location_info", "lat", coordinate(coordinate.latitude), "lng", coordinate(coordinate.longitude), "lang", lang())),
                    get(mapURL(coordinate)),
            }, (responses, error) -> {
                MapResultSet mapResultSet = new MapResultSet();
                WebAPIException exception = error;
                // When the map request fails, the empty result set is used. Its sources are all
                // null, so the held map sources are cleared rather than kept.
                if (responses[1] != null) {
                    try {
                        mapResultSet = handleMapResponse(responses[1]);
                    } catch (WebAPIException e) {
                        // The request error from sendForJSONs stays first. A shape error of the
                        // map answer only fills an empty slot.
                        if (exception == null) exception = e;
                    }
                }
                // Runs before the debug switches, so the offline store is updated even when the
                // optionable source is switched off.
                upsertOptionableShelters(mapResultSet.optionableShelterDataSource);

                // Location info comes from its own answer and does not depend on the map
                // succeeding.
                locationInfoDataSource = debugBind("location_info", responses[0]);
                openedShelterDataSource = debugBind("opened_shelter", mapResultSet.openedShelterDataSource);
                optionableShelterDataSource = debugBind("optionable_shelter", mapResultSet.optionableShelterDataSource);
                AEDDataSource = debugBind("aed", mapResultSet.AEDDataSource);
                civilProtectionShelterDataSource = debugBind("civil_protection_shelter", mapResultSet.civilProtectionShelterDataSource);
                mapAlertDataSource = debugBind("map_alert", mapResultSet.disasterAlertDataSource);
                elevationDataSource = debugBind("elevation", mapResultSet.elevationDataSource);
                // Copied into a final for the lambda. MonumentManager's own error is dropped, and
                // the bind reports only the fetch error.
                final WebAPIException homeError = exception;
                MonumentManager.getInstance().prepare(e -> done.onCompleted(homeError));
            });
        });
    }

    /**
     * The area of the device and its information. After DID_FETCH_AREA_INFO the icons are
     * downloaded between WILL_FETCH_IMAGE and DID_FETCH_IMAGE; the listener is called last.
     */
    public void fetchAreaInfoBindDataSource(@Nullable WebAPIGenericListener listener) {
        // Sets the order: DID_FETCH_AREA_INFO from bind, then the image download, then the caller.
        // The fetch error is passed on and the image error is dropped. bindingCount has already
        // gone down by the time the images start, so a deferred action may run while images are
        // still loading.
        final WebAPIGenericListener imagesThenListener = error -> fetchAreaInfoImages(e -> {
            if (listener != null) listener.onCompleted(error);
        });
        bind(WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_AREA_INFO, WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_AREA_INFO, imagesThenListener, done -> {
            final LatLng coordinate = DeviceLocation.getInstance().getLatLng();
            sendForJSONs(new Request[] {
                    get(apiURL("/api/reverse_geocode", "lat", coordinate(coordinate.latitude), "lng", coordinate(coordinate.longitude), "lang", lang())),
                    get(apiURL("/api/area_info", "lat", coordinate(coordinate.latitude), "lng", coordinate(coordinate.longitude), "lang", lang())),
            }, (responses, error) -> {
                // Each source is null where its request failed. The first error goes to done.
                reverseGeocodeDataSource = debugBind("reverse_geocode", responses[0]);
                areaInfoDataSource = debugBind("area_info", responses[1]);
                // Built after the field is set, so the translator receives the newly stored
                // source.
                areaInfoDataSourceTranslator = translator("setAreaInfoDataSource", areaInfoDataSource, "configuration_translate_rules_for_area_info");
                done.onCompleted(error);
            });
        });
    }

    /**
     * Icons and link profile images of every area-info item, stored under the string the item
     * carries.
     */
    private void fetchAreaInfoImages(WebAPIGenericListener listener) {
        // Nulls are collected as they come, and fetchImages skips them.
        final List<String> images = new ArrayList<>();
        if (areaInfoDataSource != null) {
            for (JSONWrapper section : areaInfoDataSource) {
                for (JSONWrapper item : section) {
                    images.add(item.getStr("icon", null));
                    for (JSONWrapper link : item.getArray("links", new JSONArray())) {
                        images.add(link.getStr("profile_image_url", null));
                    }
                }
            }
        }
        // WILL is posted even when there is nothing to fetch. DID then follows on a later
        // main-loop turn.
        bindImageStatus.setValue(WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_IMAGE);
        fetchImages(images, e -> {
            bindImageStatus.setValue(WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_IMAGE);
            listener.onCompleted(e);
        });
    }

    /**
     * The timeline of each registered area and the radio information of the registered radio
     * areas. Each timeline gets the registered name of its code as its tab title. UserDefaults is
     * only read here: its change signal refetches this.
     */
    public void fetchDisasterInfoBindDataSource(@Nullable WebAPIGenericListener listener) {
        bind(WebAPIBindStatus.WEB_API_BIND_STATUS_WILL_FETCH_DISASTER_INFO, WebAPIBindStatus.WEB_API_BIND_STATUS_DID_FETCH_DISASTER_INFO, listener, done -> {
            // Read on each run, so the request uses the latest saved areas. A null list sends an
            // empty codes parameter.
            final List<String> codes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList();
            final List<String> areaIDs = new ArrayList<>();
            final JSONWrapper radioArea = UserDefaults.getInstance().getRadioArea();
            if (radioArea != null) {
                for (JSONWrapper area : radioArea) {
                    // Areas without an area_id are left out of the comma-joined list.
                    if (area.getStr("area_id", null) != null) areaIDs.add(area.getStr("area_id"));
                }
            }
            sendForJSONs(new Request[] {
                    get(apiURL("/api/timeline", "codes", codes == null ? "" : TextUtils.join(",", codes), "lang", lang())),
                    get(apiURL("/api/radio", "area_ids", TextUtils.join(",", areaIDs), "lang", lang())),
            }, (responses, error) -> {
                // Titles are added in place, before storing, each looked up from the code the
                // server returned.
                if (responses[0] != null) {
                    for (JSONWrapper area : responses[0]) {
                        area.put("title", UserDefaults.getInstance().getDisasterInfoAreaSettingNameFromCode(area.getStr("code", null)));
                    }
                }
                timelineDataSources = debugBind("timeline", responses[0]);
                radioDataSource = debugBind("radio", responses[1]);
                timelineDataSourcesTranslator = translator("setTimelineDataSources", timelineDataSources, "configuration_translate_rules_for_timeline");
                radioDataSourceTranslator = translator("setRadioDataSource", radioDataSource, "configuration_translate_rules_for_radio");
                done.onCompleted(error);
            });
        });
    }

    // ------------------------------------------------------------------------
    // Map, shelters, risk and route
    // ------------------------------------------------------------------------

    /**
     * The map screen keeps the result itself; the home sources are left as they are.
     */
    public void fetchMapSearchAgain(LatLng coordinate, WebAPIMapSearchAgainListener listener) {
        // Uses the plain client directly instead of bind. No status is posted, and bindingCount is
        // not affected.
        sendForJSON(client, get(mapURL(coordinate)), (response, error) -> {
            MapResultSet mapResultSet = new MapResultSet();
            WebAPIException exception = error;
            if (exception == null) {
                try {
                    mapResultSet = handleMapResponse(response);
                    // Shelters are upserted only when the answer has the right shape.
                    upsertOptionableShelters(mapResultSet.optionableShelterDataSource);
                } catch (WebAPIException e) {
                    exception = e;
                }
            }
            listener.onCompleted(
                    mapResultSet.elevationDataSource,
                    mapResultSet.disasterAlertDataSource,
                    mapResultSet.openedShelterDataSource,
                    mapResultSet.AEDDataSource,
                    mapResultSet.optionableShelterDataSource,
                    mapResultSet.civilProtectionShelterDataSource,
                    exception
            );
        });
    }

    public MapResultSet handleMapResponse(JSONWrapper response) throws WebAPIException {
        // Anything other than an object is rejected, arrays and null included.
        if (response == null || !response.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            throw new WebAPIException(WebAPIError.WEB_API_ERROR_INVALID_RESPONSE, "The map response must be an object.");
        }
        final MapResultSet mapResultSet = new MapResultSet();
        mapResultSet.elevationDataSource = response.getObject("elevation");
        mapResultSet.disasterAlertDataSource = response.getObject("map_alert");
        // opened_shelters is read as an array, and the other sources as objects.
        mapResultSet.openedShelterDataSource = response.getArray("opened_shelters");
        mapResultSet.AEDDataSource = response.getObject("aed");
        mapResultSet.optionableShelterDataSource = response.getObject("optionable_shelters");
        mapResultSet.civilProtectionShelterDataSource = response.getObject("civil_protection_shelters");
        mapResultSet.mapImage = response.getObject("map_image");
        // Missing list keys fall back to an empty JSONArray, so the lists are empty rather than
        // null.
        mapResultSet.mapCourseList = list(response.getArray("courses", new JSONArray()));
        mapResultSet.mapPointList = list(response.getArray("points", new JSONArray()));
        mapResultSet.civilProtectionShelterListForMapImage = list(response.getArray("civil_protection_shelters_in_bounds", new JSONArray()));
        mapResultSet.civilProtectionShelterListForNearBy = results(mapResultSet.civilProtectionShelterDataSource);
        return mapResultSet;
    }

    /**
     * The error of the earlier step wins over the later one. Without an error, the results become
     * the civil-protection source of the listener.
     */
    public static void handleExceptionSequentially(ArrayList results, WebAPIException first, WebAPIException second, WebAPIMapSearchAgainListener listener) {
        // A null listener means there is nothing to report, so no source is built.
        if (listener == null) return;
        final WebAPIException error = first != null ? first : second;
        JSONWrapper dataSource = null;
        if (error == null) {
            // Builds the {"sections":[{"results":[...]}]} shape that results() reads. Null results
            // give one section with no results, which the validity check reports as false.
            final JSONWrapper section = JSONWrapper.createObject(new Object[] { "results", results == null ? new JSONArray() : JSONWrapper.asJSONArray((ArrayList<JSONWrapper>) results) });
            dataSource = JSONWrapper.createObject(new Object[] { "sections", new JSONArray().put(section.asObject()) });
        }
        final JSONWrapper civilProtectionShelterDataSource = dataSource;
        // A new main-looper handler is needed because this method is static. The listener is
        // called later, never inside this call.
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(null, null, null, null, null, civilProtectionShelterDataSource, error));
    }

    /**
     * The callback always gets an object, {"sections":[]} on error.
     */
    public void fetchCivilProtectionShelter(LatLng coordinate, int radius, WebAPICivilProtectionShelterListener listener) {
        // radius is sent as given, and limit comes from the user's setting.
        sendForJSON(client, get(apiURL("/api/shelters",
                "kind", "civil_protection",
                "lat", coordinate(coordinate.latitude),
                "lng", coordinate(coordinate.longitude),
                "radius", String.valueOf(radius),
                "limit", String.valueOf(UserDefaults.getInstance().getLimit()))
        ), (response, error) -> listener.onCompleted(response != null ? response : emptySections(), error));
    }

    /**
     * The shelter's latitude/longitude, or lat/lng when those are missing.
     */
    public void fetchOpenedShelterElevation(JSONWrapper shelter, WebAPIElevationListener listener) {
        // The defaults nest: latitude first, then lat, and null when neither is present.
        final Double latitude = shelter.getDouble("latitude", shelter.getDouble("lat", null));
        final Double longitude = shelter.getDouble("longitude", shelter.getDouble("lng", null));
        sendForJSON(client, get(apiURL("/api/elevation", "lat", coordinate(latitude), "lng", coordinate(longitude))),
                (response, error) -> listener.onCompleted(response != null ? response.getDouble("elevation", null) : null, error));
    }

    public void fetchRiskInfoBindDataSource(LatLng coordinate, WebAPIResponseListener listener) {
        // Not routed through bind, so no status is posted and nothing is stored. The answer goes
        // straight to the listener.
        sendForJSON(client, get(apiURL("/api/risk_info", "lat", coordinate(coordinate.latitude), "lng", coordinate(coordinate.longitude), "lang", lang())), listener);
    }

    /**
     * One risk-info category that shows only the coordinate, built without the server.
     */
    public JSONObject generateRiskInfoCoordinateObject(LatLng coordinate) throws JSONException {
        final JSONObject row = new JSONObject();
        row.put("type", "coordinate");
        row.put("description", Util.getStringFromLatLng(coordinate));
        final JSONObject category = new JSONObject();
        category.put("title", MapDataSource.getInstance().getRiskIntoTitle());
        category.put("rows", new JSONArray().put(row));
        return category;
    }

    /**
     * From the device location to the destination. The callback always gets an object,
     * {"routes":[]} on error.
     */
    public void fetchDirection(LatLng destination, WebAPIResponseListener listener) {
        // The origin is the device location at the moment of the call.
        final LatLng origin = DeviceLocation.getInstance().getLatLng();
        // Each point is sent as "lat,lng" with six decimals, for example 35.0 and 139.0 give
        // "35.000000,139.000000".
        sendForJSON(client, get(apiURL("/api/direction",
                "origin", coordinate(origin.latitude) + "," + coordinate(origin.longitude),
                "destination", coordinate(destination.latitude) + "," + coordinate(destination.longitude))
        ), (response, error) -> listener.onCompleted(response != null ? response : JSONWrapper.createObject(new Object[] { "routes", new JSONArray() }), error));
    }

    /**
     * href is the absolute URL of a geography item. The callback always gets an object,
     * {"sections":[]} on error.
     */
    public void fetchShelterDetail(String href, WebAPIResponseListener listener) {
        // href is parsed as it is. An unparsable href gives INVALID_URL.
        sendForJSON(client, get(url(href)), (response, error) -> listener.onCompleted(response != null ? response : emptySections(), error));
    }

    /**
     * The caller builds the whole URL. On error the callback gets a non-empty object, because the
     * list merges every page into the first.
     */
    public void fetchGeography(String urlString, WebAPIResponseListener listener) {
        // The fallback carries an empty sections array and the error message under "error".
        sendForJSON(client, get(url(urlString)), (response, error) -> listener.onCompleted(
                response != null ? response : JSONWrapper.createObject(new Object[] { "sections", new JSONArray(), "error", error.getMessage() }),
                error
        ));
    }

    // ------------------------------------------------------------------------
    // Settings
    // ------------------------------------------------------------------------

    public void fetchDisasterInfoAreaSettingPrefectures(WebAPIGenericListener listener) {
        sendForJSON(client, get(apiURL("/api/areas/prefectures", "lang", lang())), (response, error) -> {
            // Stored even when null, so a failed load clears the previous list.
            disasterInfoAreaSettingPrefecturesDataSource = response;
            disasterInfoAreaSettingPrefecturesDataSourceTranslator = translator("setDisasterInfoAreaSettingPrefecturesDataSource", response, "configuration_translate_rules_for_disaster_info_area_setting_prefectures");
            listener.onCompleted(error);
        });
    }

    public void fetchDisasterInfoAreaSettingCities(int prefectureCode, WebAPIGenericListener listener) {
        // Locale.US keeps the code in ASCII digits whatever the device locale, for example 13
        // gives /api/areas/prefectures/13/cities.
        sendForJSON(client, get(apiURL(String.format(Locale.US, "/api/areas/prefectures/%d/cities", prefectureCode), "lang", lang())), (response, error) -> {
            disasterInfoAreaSettingCitiesDataSource = response;
            disasterInfoAreaSettingCitiesDataSourceTranslator = translator("setDisasterInfoAreaSettingCitiesDataSource", response, "configuration_translate_rules_for_disaster_info_area_setting_cities");
            listener.onCompleted(error);
        });
    }

    /**
     * Prefectures without a prefecture, its cities without a city, otherwise the areas of the
     * city. The callback always gets an array, [] on error.
     */
    public void fetchRadioAreaSettingGeography(@Nullable JSONWrapper prefecture, @Nullable JSONWrapper city, WebAPIResponseListener listener) {
        // apiURL drops null codes. That is how the three levels are chosen.
        sendForJSON(client, get(apiURL("/api/radio_areas",
                "lang", lang(),
                "prefecture", prefecture == null ? null : prefecture.getStr("code", null),
                "city", city == null ? null : city.getStr("code", null))
        ), (response, error) -> listener.onCompleted(response != null ? response : new JSONWrapper(new JSONArray()), error));
    }

    public void fetchRadioAreaSetting(WebAPIGenericListener listener) {
        sendForJSON(client, get(apiURL("/api/radio_settings", "uuid", uuid())), (response, error) -> {
            // A failed request leaves the held list as it was.
            storeRadioAreaSetting(response);
            listener.onCompleted(error);
        });
    }

    /**
     * The local list changes only when the server answers, so a delete followed at once by an
     * add still sees the area as it was.
     */
    public void pushRadioAreaSettingAddRequest(JSONWrapper area, WebAPIGenericListener listener) {
        final JSONWrapper body = JSONWrapper.createObject(new Object[] { "uuid", uuid(), "area", area.asObject() });
        // Sent on serialClient, so an add queued after a delete reaches the server after that
        // delete.
        sendForJSON(serialClient, post(apiURL("/api/radio_settings"), body), (response, error) -> {
            storeRadioAreaSetting(response);
            listener.onCompleted(error);
        });
    }

    public void pushRadioAreaSettingDeleteRequest(JSONWrapper area, WebAPIGenericListener listener) {
        // A missing area_id is dropped by createObject or sent as null, depending on JSONWrapper.
        final JSONWrapper body = JSONWrapper.createObject(new Object[] { "uuid", uuid(), "area_id", area.getStr("area_id", null) });
        sendForJSON(serialClient, post(apiURL("/api/radio_settings/delete"), body), (response, error) -> {
            storeRadioAreaSetting(response);
            listener.onCompleted(error);
        });
    }

    /**
     * On failure the previous list is kept, because the area list iterates it without a null
     * check. The copy in UserDefaults gives the radio areas of the disaster-info bind; its change
     * signal refetches that bind.
     */
    private void storeRadioAreaSetting(@Nullable JSONWrapper response) {
        if (response == null) return;
        radioAreaSettingDataSource = response;
        UserDefaults.getInstance().setRadioArea(response);
    }

    // ------------------------------------------------------------------------
    // Push notification
    // ------------------------------------------------------------------------

    /**
     * Runs from the token worker, possibly in a process with no activity, so it touches neither
     * DeviceNetwork nor the screens. The replaced token is dropped once the server has it.
     */
    public void sendDeviceToken(WebAPIGenericListener listener) {
        final List<String> settings;
        try {
            // A settings error fails through the main handler, just like a request error.
            settings = PushNotificationSetting.getInstance().toList();
        } catch (JSONException e) {
            fail(listener, new WebAPIException(WebAPIError.WEB_API_ERROR_GENERIC_INVALID_PARAMETER, e.getMessage(), e));
            return;
        }
        final JSONWrapper body = JSONWrapper.createObject(new Object[] {
                "uuid", uuid(),
                "token", UserDefaults.getInstance().getDeviceToken(),
                "old_token", UserDefaults.getInstance().getDeviceTokenWillDelete(),
                "platform", "android",
                "lang", lang(),
                "area_codes", areaCodes(),
                "settings", new JSONArray(settings),
        });
        // Sent on serialClient, so token and push-setting updates reach the server in call order.
        sendForJSON(serialClient, post(apiURL("/api/device_token"), body), (response, error) -> {
            // Cleared only on success, so a failed send carries the old token again next time.
            if (error == null) UserDefaults.getInstance().setDeviceTokenWillDelete(null);
            listener.onCompleted(error);
        });
    }

    public void pushSettingOfPushNotification(WebAPIGenericListener listener) {
        final List<String> settings;
        try {
            settings = PushNotificationSetting.getInstance().toList();
        } catch (JSONException e) {
            fail(listener, new WebAPIException(WebAPIError.WEB_API_ERROR_GENERIC_INVALID_PARAMETER, e.getMessage(), e));
            return;
        }
        final JSONWrapper body = JSONWrapper.createObject(new Object[] {
                "uuid", uuid(),
                "token", UserDefaults.getInstance().getDeviceToken(),
                "settings", new JSONArray(settings),
                "area_codes", areaCodes(),
        });
        // Shares the serial client with sendDeviceToken, so the two never overlap.
        sendForJSON(serialClient, post(apiURL("/api/push_settings"), body), (response, error) -> listener.onCompleted(error));
    }

    public void fetchPushNotificationPayloadDetail(String id, WebAPIResponseListener listener) {
        sendForJSON(client, get(apiURL("/api/notifications/" + id, "lang", lang())), listener);
    }

    // ------------------------------------------------------------------------
    // Person finder
    // ------------------------------------------------------------------------

    /**
     * The photos of the results are downloaded before the listener is called; a photo that fails
     * leaves the placeholder and does not fail the search.
     */
    public void searchPersonFinder(String keyword, WebAPIGenericListener listener) {
        sendForJSON(client, get(apiURL("/api/person_finder/search", "q", keyword)), (response, error) -> {
            // Stored before the photos are fetched, so the list can be read while they load. It is
            // null on failure.
            personFinderSearchDataSource = response;
            if (response == null) {
                listener.onCompleted(error);
                return;
            }
            final List<String> photos = new ArrayList<>();
            for (JSONWrapper person : response) {
                photos.add(person.getStr("pfif:photo_url", null));
            }
            // Photo errors are dropped, and the search reports success.
            fetchImages(photos, e -> listener.onCompleted(null));
        });
    }

    public void enrollPersonFinder(WebAPIGenericListener listener) {
        final String pfif = PersonFinderEnrollDataSource.getInstance().getXMLStringOfPFIF();
        // The body is the PFIF XML string from the enroll data source, sent as application/xml.
        sendForJSON(client, post(apiURL("/api/person_finder/enroll"), pfif, MEDIA_TYPE_XML), (response, error) -> listener.onCompleted(error));
    }

    // ------------------------------------------------------------------------
    // Images, sounds, monuments and AI advice
    // ------------------------------------------------------------------------

    /**
     * Downloads the images not held yet and stores each under the string given (a relative path
     * is fetched from the asset host). The listener gets the first error, once all are done.
     */
    public void fetchImages(List<String> urls, WebAPIGenericListener listener) {
        final List<String> keys = new ArrayList<>();
        for (String key : urls) {
            // Skips nulls, images already held and duplicates. For example, [a, null, a, b] with a
            // already held fetches only b.
            if (key != null && !assetImages.containsKey(key) && !keys.contains(key)) keys.add(key);
        }
        if (keys.isEmpty()) {
            // Posted, so the listener is called asynchronously even when there is nothing to
            // fetch.
            handler.post(() -> listener.onCompleted(null));
            return;
        }
        // One-element arrays give the callbacks counters they can change. All the callbacks run on
        // the main thread, so no lock is needed.
        final int[] remaining = { keys.size() };
        final WebAPIException[] firstError = { null };
        for (String key : keys) {
            // getURLForAsset keeps absolute URLs and prefixes relative ones with the asset host. A
            // null result becomes INVALID_URL.
            sendForBytes(client, get(url(URLFactory.getURLForAsset(key))), (bytes, error) -> {
                WebAPIException exception = error;
                if (bytes != null) {
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        assetImages.put(key, bitmap);
                    } else {
                        exception = new WebAPIException(WebAPIError.WEB_API_ERROR_INVALID_RESPONSE, "Can't decode the image of " + key);
                    }
                }
                // Fills the slot only while it is empty, so the earliest error reported is the one
                // kept.
                if (firstError[0] == null) firstError[0] = exception;
                remaining[0]--;
                // Reached once, when the last request answers, whether it succeeded or not.
                if (remaining[0] == 0) listener.onCompleted(firstError[0]);
            });
        }
    }

    /**
     * The sound is kept in the cache directory under the MD5 of its URL and reused from there.
     */
    public void fetchDisasterInfoDetailSound(String urlString, WebAPIFileListener listener) {
        // The file name is the MD5 of the URL plus the URL's extension, for example <md5>.mp3 in
        // the sound folder for an .mp3 URL. The same URL always maps to the same file.
        final File file = new File(new File(context.getCacheDir(), "sound"), Util.MD5(urlString) + "." + MimeTypeMap.getFileExtensionFromUrl(urlString));
        // A cached file is returned without any request.
        if (file.exists()) {
            handler.post(() -> listener.onCompleted(file, null));
            return;
        }
        sendForBytes(client, get(url(urlString)), (bytes, error) -> {
            if (error != null) {
                listener.onCompleted(null, error);
                return;
            }
            // Creates the sound folder on first use.
            file.getParentFile().mkdirs();
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(bytes);
            } catch (IOException e) {
                // A partly written file is removed so that a later call does not take it as
                // cached.
                file.delete();
                listener.onCompleted(null, new WebAPIException(WebAPIError.WEB_API_ERROR_INVALID_RESPONSE, e.getMessage(), e));
                return;
            }
            listener.onCompleted(file, null);
        });
    }

    public void fetchMonumentMeta(WebAPIResponseListener listener) {
        sendForJSON(client, get(apiURL("/api/monument/meta")), listener);
    }

    public void fetchMonumentData(WebAPIResponseListener listener) {
        sendForJSON(client, get(apiURL("/api/monument/data")), listener);
    }

    /**
     * Delivers every answer. While the advice is being prepared (status 100) it asks again after
     * CHATGPT_POLLING_INTERVAL, at most CHATGPT_POLLING_MAX_COUNT times in all.
     */
    public void pollChatGPT(Integer messageID, WebAPIChatGPTListener listener) {
        // count starts at 1 for this first request.
        pollChatGPT(messageID, listener, 1);
    }

    private void pollChatGPT(Integer messageID, WebAPIChatGPTListener listener, int count) {
        final JSONWrapper body = JSONWrapper.createObject(new Object[] { "uuid", uuid(), "lang", lang() });
        sendForJSON(client, post(apiURL("/api/chatgpt/" + messageID), body), (response, error) -> {
            // Every answer is delivered, intermediate ones and errors included.
            listener.onCompleted(messageID, response, error);
            // Repeats only on an answer with status 100. An error or any other status ends the
            // polling, and the request with count 20 is the last.
            if (response != null && response.getInt("status", 0) == 100 && count < CHATGPT_POLLING_MAX_COUNT) {
                handler.postDelayed(() -> pollChatGPT(messageID, listener, count + 1), CHATGPT_POLLING_INTERVAL);
            }
        });
    }

    // ------------------------------------------------------------------------
    // Checks
    // ------------------------------------------------------------------------

    /**
     * True when some section of the {"sections":[{"results":[...]}]} source has a result.
     */
    public boolean webAPICivilProtectionShelterDataSourceHasValidResults(@Nullable JSONWrapper dataSource) {
        return !results(dataSource).isEmpty();
    }

    /**
     * True when the location info carries a civil-protection alert issued within the last 30
     * minutes (any age while the debug switch is on).
     */
    public boolean webAPILocationInfoDataSourceHasValidCivilProtectionInfo(@Nullable JSONWrapper locationInfoDataSource) {
        if (locationInfoDataSource == null || !locationInfoDataSource.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            return false;
        }
        // The times carry no zone, so they are read as Asia/Tokyo time.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        for (JSONWrapper disaster : locationInfoDataSource.getArray("disaster", new JSONArray())) {
            // Skips null entries and entries without an alert object.
            final JSONWrapper alert = disaster == null ? null : disaster.getObject("alert");
            if (alert == null || !"CivilProtection".equals(alert.getStr("commons_category", null))) {
                continue;
            }
            // Checked after the category, so only CivilProtection alerts count, even in debug.
            if (Debug.getInstance().isDebugCivilProtection()) {
                return true;
            }
            try {
                // A missing issued_at parses from "" and fails. The failure is logged and that
                // alert is skipped.
                final Date issuedAt = simpleDateFormat.parse(alert.getStr("issued_at", ""));
                // A time in the future gives a negative age and counts as valid.
                if (issuedAt != null && new Date().getTime() - issuedAt.getTime() <= CIVIL_PROTECTION_VALID_INTERVAL) {
                    return true;
                }
            } catch (ParseException e) {
                Log.e(TAG, "webAPILocationInfoDataSourceHasValidCivilProtectionInfo: ", e);
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------
    // Getters and setters
    // ------------------------------------------------------------------------
    public LiveData<WebAPIBindStatus> getBindStatus() {
        return bindStatus;
    }

    public LiveData<WebAPIBindStatus> getBindImageStatus() {
        return bindImageStatus;
    }

    public JSONWrapper getLocationInfoDataSource() {
        return locationInfoDataSource;
    }

    public JSONWrapper getOpenedShelterDataSource() {
        return openedShelterDataSource;
    }

    public JSONWrapper getOptionableShelterDataSource() {
        return optionableShelterDataSource;
    }

    public void setOptionableShelterDataSource(@Nullable JSONWrapper optionableShelterDataSource) {
        // Replaces the held source. The next home fetch overwrites it.
        this.optionableShelterDataSource = optionableShelterDataSource;
    }

    public JSONWrapper getAEDDataSource() {
        return AEDDataSource;
    }

    public JSONWrapper getCivilProtectionShelterDataSource() {
        return civilProtectionShelterDataSource;
    }

    public JSONWrapper getMapAlertDataSource() {
        return mapAlertDataSource;
    }

    public JSONWrapper getElevationDataSource() {
        return elevationDataSource;
    }

    public JSONWrapper getReverseGeocodeDataSource() {
        return reverseGeocodeDataSource;
    }

    public JSONWrapper getAreaInfoDataSource() {
        return areaInfoDataSource;
    }

    /**
     * Called by the Translator through reflection, with null when the translation failed.
     */
    public void setAreaInfoDataSource(@Nullable JSONWrapper areaInfoDataSource) {
        this.areaInfoDataSource = areaInfoDataSource;
    }

    public JSONWrapper getTimelineDataSources() {
        return timelineDataSources;
    }

    public void setTimelineDataSources(@Nullable JSONWrapper timelineDataSources) {
        // Also called back by the translator built in the disaster-info fetch, through the setter
        // name passed there.
        this.timelineDataSources = timelineDataSources;
    }

    public JSONWrapper getRadioDataSource() {
        return radioDataSource;
    }

    public void setRadioDataSource(@Nullable JSONWrapper radioDataSource) {
        // Also called back by the radio translator, through its setter name.
        this.radioDataSource = radioDataSource;
    }

    public JSONWrapper getRadioAreaSettingDataSource() {
        return radioAreaSettingDataSource;
    }

    public JSONWrapper getDisasterInfoAreaSettingPrefecturesDataSource() {
        return disasterInfoAreaSettingPrefecturesDataSource;
    }

    public void setDisasterInfoAreaSettingPrefecturesDataSource(@Nullable JSONWrapper disasterInfoAreaSettingPrefecturesDataSource) {
        // Also called back by the prefecture translator, through its setter name.
        this.disasterInfoAreaSettingPrefecturesDataSource = disasterInfoAreaSettingPrefecturesDataSource;
    }

    public JSONWrapper getDisasterInfoAreaSettingCitiesDataSource() {
        return disasterInfoAreaSettingCitiesDataSource;
    }

    public void setDisasterInfoAreaSettingCitiesDataSource(@Nullable JSONWrapper disasterInfoAreaSettingCitiesDataSource) {
        // Also called back by the city translator, through its setter name.
        this.disasterInfoAreaSettingCitiesDataSource = disasterInfoAreaSettingCitiesDataSource;
    }

    public JSONWrapper getPersonFinderSearchDataSource() {
        return personFinderSearchDataSource;
    }

    public Translator getAreaInfoDataSourceTranslator() {
        return areaInfoDataSourceTranslator;
    }

    public Translator getTimelineDataSourcesTranslator() {
        return timelineDataSourcesTranslator;
    }

    public Translator getRadioDataSourceTranslator() {
        return radioDataSourceTranslator;
    }

    public Translator getDisasterInfoAreaSettingPrefecturesDataSourceTranslator() {
        return disasterInfoAreaSettingPrefecturesDataSourceTranslator;
    }

    public Translator getDisasterInfoAreaSettingCitiesDataSourceTranslator() {
        return disasterInfoAreaSettingCitiesDataSourceTranslator;
    }

    public Map<String, Bitmap> getAssetImages() {
        // Returns the live map itself. fetchImages adds to it, and callers read images from it.
        return assetImages;
    }

    public Map<String, String> getEmbededAssetImages() {
        return embededAssetImages;
    }

    /**
     * host:port of the API server, as shown in the debug information.
     */
    public String getHostname() {
        final HttpUrl url = url(apiBaseURL);
        // A missing or unparsable base gives null. HttpUrl fills in the scheme's default port, so
        // https without a port shows :443.
        return url == null ? null : url.host() + ":" + url.port();
    }

    /**
     * host[:port] of the hazard tile server, without scheme.
     */
    public String getStaticMapHostname() {
        return staticMapHostname;
    }

    /**
     * type is the full row type "debug_bind_error_api_<source>". While on, that bind source is
     * treated as failed.
     */
    public boolean getDebugBindErrorAPI(String type) {
        final Boolean value = debugBindErrorAPI.get(type);
        // An unset switch reads as false.
        return value != null && value;
    }

    public void setDebugBindErrorAPI(String type, boolean value) {
        debugBindErrorAPI.put(type, value);
    }

    public List<String> getBindURLs() {
        return bindURLs;
    }

    // ------------------------------------------------------------------------
    // Utilities
    // ------------------------------------------------------------------------
    @Nullable
    private JSONWrapper debugBind(String source, @Nullable JSONWrapper dataSource) {
        // With the switch on, the source is stored as null, exactly as if its request had failed.
        return getDebugBindErrorAPI(DEBUG_BIND_ERROR_API + source) ? null : dataSource;
    }

    @Nullable
    private Translator translator(String setter, @Nullable JSONWrapper dataSource, String rules) {
        // The translator receives this instance and the setter name, through which it writes its
        // result back.
        return dataSource == null ? null : new Translator(context, this, setter, dataSource, rules);
    }

    private void upsertOptionableShelters(@Nullable JSONWrapper dataSource) {
        // results() tolerates null and wrong shapes, so nothing is stored in those cases.
        for (JSONWrapper node : results(dataSource)) {
            OptionableShelter.upsert(context, node);
        }
    }

    /**
     * Every result of every section of a {"sections":[{"results":[...]}]} source; empty for null
     * or another shape.
     */
    private static ArrayList<JSONWrapper> results(@Nullable JSONWrapper dataSource) {
        final ArrayList<JSONWrapper> results = new ArrayList<>();
        if (dataSource == null || !dataSource.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            return results;
        }
        for (JSONWrapper section : dataSource.getArray("sections", new JSONArray())) {
            // Sections that are not objects, and null results, are skipped instead of failing the
            // whole list.
            if (section == null || !section.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) continue;
            for (JSONWrapper node : section.getArray("results", new JSONArray())) {
                if (node != null) results.add(node);
            }
        }
        return results;
    }

    private static ArrayList<JSONWrapper> list(JSONWrapper array) {
        final ArrayList<JSONWrapper> list = new ArrayList<>();
        for (JSONWrapper item : array) {
            list.add(item);
        }
        return list;
    }

    private static JSONWrapper emptySections() {
        return JSONWrapper.createObject(new Object[] { "sections", new JSONArray() });
    }

    private static JSONArray areaCodes() {
        final List<String> codes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodesAsList();
        // A null list gives an empty array, so area_codes is always sent.
        return codes == null ? new JSONArray() : new JSONArray(codes);
    }

    private static String coordinate(Double value) {
        // Six decimals in Locale.US, so 1.23456789 gives "1.234568" with a dot even on locales
        // that use commas.
        return String.format(Locale.US, "%.6f", value);
    }

    private static String lang() {
        return Language.getLanguageCodeForWebAPI();
    }

    private static String uuid() {
        return UserDefaults.getInstance().getUUID();
    }

    private HttpUrl mapURL(LatLng coordinate) {
        // radius and limit come from the user's settings on every call.
        return apiURL("/api/map",
                "lat", coordinate(coordinate.latitude),
                "lng", coordinate(coordinate.longitude),
                "radius", String.valueOf(UserDefaults.getInstance().getRadius()),
                "limit", String.valueOf(UserDefaults.getInstance().getLimit()),
                "lang", lang());
    }

    /**
     * query alternates names and values; a null value leaves its parameter out. Null when no API
     * host is configured.
     */
    @Nullable
    private HttpUrl apiURL(String path, String... query) {
        // A missing or unparsable base gives null, and get and post turn that into a null request.
        final HttpUrl url = url(apiBaseURL == null ? null : apiBaseURL + path);
        if (url == null) return null;
        final HttpUrl.Builder builder = url.newBuilder();
        // Reads two items at a time, and a trailing name without a value is ignored. For example,
        // ("lat","1.0","city",null) adds only lat=1.0.
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null) builder.addQueryParameter(query[i], query[i + 1]);
        }
        return builder.build();
    }

    @Nullable
    private static HttpUrl url(@Nullable String urlString) {
        return urlString == null ? null : HttpUrl.parse(urlString);
    }

    @Nullable
    private static Request get(@Nullable HttpUrl url) {
        return url == null ? null : new Request.Builder().url(url).build();
    }

    @Nullable
    private static Request post(@Nullable HttpUrl url, JSONWrapper body) {
        return post(url, body.asObject().toString(), MEDIA_TYPE_JSON);
    }

    @Nullable
    private static Request post(@Nullable HttpUrl url, String body, MediaType mediaType) {
        // The string is encoded with the media type's charset, which is UTF-8 for both types used
        // here.
        return url == null ? null : new Request.Builder().url(url).post(RequestBody.create(body, mediaType)).build();
    }

    private void fail(WebAPIGenericListener listener, WebAPIException error) {
        // Posted rather than called directly, so these listeners see the same asynchronous
        // delivery as network errors.
        handler.post(() -> listener.onCompleted(error));
    }

    /**
     * The listener gets the body of a 2xx answer, on the main thread. A null request means the
     * URL could not be built.
     */
    private void sendForBytes(OkHttpClient httpClient, @Nullable Request request, WebAPIBytesListener listener) {
        if (request == null) {
            // A null request is reported as INVALID_URL on the main thread without touching the
            // client.
            handler.post(() -> listener.onCompleted(null, new WebAPIException(WebAPIError.WEB_API_ERROR_GENERIC_INVALID_URL, "The URL is invalid or not configured.")));
            return;
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The message names the URL, so the logs show which request failed.
                final WebAPIException error = new WebAPIException(WebAPIError.WEB_API_ERROR_NETWORK_FAILURE, request.url() + ": " + e.getMessage(), e);
                handler.post(() -> listener.onCompleted(null, error));
            }

            @Override public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path, the non-2xx return included.
                try (ResponseBody body = response.body()) {
                    // Any code outside 2xx fails. For example, 404 gives HTTP_STATUS with "HTTP
                    // 404".
                    if (!response.isSuccessful()) {
                        final WebAPIException error = new WebAPIException(WebAPIError.WEB_API_ERROR_HTTP_STATUS, request.url() + ": HTTP " + response.code());
                        handler.post(() -> listener.onCompleted(null, error));
                        return;
                    }
                    // The whole body is read on the OkHttp thread, and only the delivery moves to
                    // the main thread.
                    final byte[] bytes = body.bytes();
                    handler.post(() -> listener.onCompleted(bytes, null));
                } catch (IOException e) {
                    // A read error partway through the body is reported as a network failure.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * The listener gets the parsed JSON object or array, or null and the error.
     */
    private void sendForJSON(OkHttpClient httpClient, @Nullable Request request, WebAPIResponseListener listener) {
        sendForBytes(httpClient, request, (bytes, error) -> {
            if (error != null) {
                listener.onCompleted(null, error);
                return;
            }
            final JSONWrapper response;
            try {
                // The body is decoded as UTF-8 regardless of any charset in the response header.
                response = JSONWrapper.parse(new String(bytes, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                listener.onCompleted(null, new WebAPIException(WebAPIError.WEB_API_ERROR_INVALID_RESPONSE, request.url() + ": The response is not JSON.", e));
                return;
            }
            listener.onCompleted(response, null);
        });
    }

    /**
     * Sends the requests side by side and calls the listener once all have answered. Their URLs
     * are kept for the debug copy of the bind request.
     */
    private void sendForJSONs(Request[] requests, WebAPIResponsesListener listener) {
        // Cleared on each call, so only the latest group's URLs remain. Null requests are left
        // out.
        bindURLs.clear();
        for (Request request : requests) {
            if (request != null) bindURLs.add(request.url().toString());
        }
        // Indexed by request, so each answer keeps its request's slot whatever order they finish
        // in.
        final JSONWrapper[] responses = new JSONWrapper[requests.length];
        final WebAPIException[] firstError = { null };
        final int[] remaining = { requests.length };
        for (int i = 0; i < requests.length; i++) {
            final int index = i;
            // Always the main client, so bind requests run side by side. A null request still
            // counts and fails with INVALID_URL.
            sendForJSON(client, requests[i], (response, error) -> {
                responses[index] = response;
                // Fills the slot only while it is empty, so the earliest error reported is the one
                // passed on.
                if (firstError[0] == null) firstError[0] = error;
                remaining[0]--;
                // Fires once, when the last request answers. An empty request array would never
                // reach this point.
                if (remaining[0] == 0) listener.onCompleted(responses, firstError[0]);
            });
        }
    }
}

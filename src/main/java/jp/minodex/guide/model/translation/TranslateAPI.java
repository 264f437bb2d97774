/*
 * Translates the string values inside a JSON document and hands back a document of the same shape.
 * translateDataSource loads a list of JSONPath rules from a raw resource and applies them one
 * after another. Each rule selects string values, which are sent in POST batches of at most 20.
 * The returned texts are then mapped back into the same positions, and the resulting JSON is
 * passed to the next rule. Every step continues from a network callback, so the final delegate
 * runs on an OkHttp worker thread. The single instance exists only after
 * applicationWillEnterForeground has been called. Errors from all steps collect in one list that
 * is given to the delegate.
 */
package jp.minodex.guide.model.translation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.minodex.guide.model.url.URLFactory;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateAPI {

    private final static String TAG = TranslateAPI.class.getSimpleName();

    private static final String TRANSLATION_API_KEY = "YOUR_TRANSLATION_API_KEY";

    /**
     * Connect timeout in milliseconds (10 × 1000 = 10000), applied to each batch request.
     */
    private static final int TRANSLATION_API_CONNECTION_TIMEOUT_INTERVAL = 10 * 1000; // 10 seconds.

    private final Context context;
    /**
     * Created on the first translateDataSource call of this instance and appended to by every rule
     * and batch after that. A new instance from applicationWillEnterForeground starts with it
     * null.
     */
    private List<Exception> exceptions;

    // ------------------------------------------------------------------------
    // Error Definition
    // ------------------------------------------------------------------------
    public static class TranslationException extends Exception {
        /**
         * Says which kind of failure occurred. The message is kept separately because super() is
         * called without one.
         */
        private final TranslationError error;
        private final String message;

        public TranslationException(TranslationError error, String message) {
            super();
            this.error = error;
            this.message = message;
        }

        public TranslationError getError() {
            return error;
        }

        @Override
        public String getMessage() {
            // Returns the message passed to the constructor, because the superclass holds none.
            return this.message;
        }
    }

    /**
     * Failure kinds: the source was not an object or array, no rules were loaded, the endpoint URL
     * was null, or the returned count did not match the requested count.
     */
    public static enum TranslationError {
        TRANSLATION_GENERIC_UNKNOWN,
        TRANSLATION_GENERIC_INVALID_DATA_SOURCE,
        TRANSLATION_GENERIC_INVALID_RULE,
        TRANSLATION_GENERIC_INVALID_URL,
    }

    // ------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------
    public interface TranslationStringListNextListener {
        /**
         * Call on completed a translation.
         */
        public void onNext();
    }
    /**
     * Only signals that all batches have finished. The results themselves are in the lists shared
     * by the batch chain.
     */
    private interface TranslationStringListWithOffsetResultListener {
        void onCompleted();
    }

    private interface TranslationStringListResultListener {
        void onCompleted(List<String> translations, List<Exception> exceptions);
    }
    private interface TranslationNextListener {
        void onNext(String json);
    }

    public interface TranslationResultListener {
        void onCompleted(JSONWrapper translations, List<Exception> exceptions);
    }

    // ------------------------------------------------------------------------
    // Instance
    // ------------------------------------------------------------------------
    private static TranslateAPI instance;

    /**
     * Private, so the instance can only come from applicationWillEnterForeground.
     */
    private TranslateAPI(Context context) {
        this.context = context;
    }

    /**
     * Throws a RuntimeException until applicationWillEnterForeground has created the instance.
     */
    public static TranslateAPI getInstance() {
        if (instance == null) throw new RuntimeException(TAG + " should be initialized!");
        return instance;
    }

    public static void applicationWillEnterForeground(Context context) {
        // Replaces any earlier instance, so a callback still running keeps adding to the old
        // instance's error list.
        instance = new TranslateAPI(context);
    }

    public static void applicationDidEnterBackground(Context context) {
        // nop.
    }

    public void translateDataSource(@NonNull JSONWrapper dataSource, @Nullable final String languageCode, @Nullable final String rulesFileName, @Nullable final TranslationResultListener delegate) {
        if (exceptions == null) exceptions = new ArrayList<>();

        Object javaObject = null;
        JSONWrapper.JSONWrapperType type = null;
        // Only OBJECT and ARRAY sources are accepted, because the result is later parsed back as
        // the same type. Any other type leaves javaObject null.
        if (dataSource.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            javaObject = dataSource.asObject();
            type = JSONWrapper.JSONWrapperType.OBJECT;
        }
        if (dataSource.type.equals(JSONWrapper.JSONWrapperType.ARRAY)) {
            javaObject = dataSource.asArray();
            type = JSONWrapper.JSONWrapperType.ARRAY;
        }

        if (javaObject == null) {
            exceptions.add(new TranslationException(
                    TranslationError.TRANSLATION_GENERIC_INVALID_DATA_SOURCE,
                    "The dataSource can't be converted to JSONObject or JSONArray."
            ));
            if (delegate != null) delegate.onCompleted(null, exceptions);
            return;
        }

        final String json = javaObject.toString();
        final List<String> rules = new ArrayList<>();
        try {
            final String packageName = this.context.getPackageName();
            // rulesFileName is looked up as a raw resource name. Its JSON must hold a "contents"
            // array of JSONPath strings, applied in array order.
            final int resId = this.context.getResources().getIdentifier(rulesFileName, "raw", packageName);
            final JSONWrapper jsonWrapper = Util.readJSONObject(this.context, resId);
            for (JSONWrapper rule : jsonWrapper.getArray("contents", null)) {
                rules.add(rule.asStr());
            }
        } catch (JSONException e) {
            exceptions.add(e);
        }

        // An empty or failed rules load ends the call at once, passing a null result and the
        // collected errors to the delegate.
        if (rules.size() < 1) {
            exceptions.add(new TranslationException(
                    TranslationError.TRANSLATION_GENERIC_INVALID_RULE,
                    "The rules size is 0. Failed to load rules file(" + rulesFileName + ")."
            ));
            if (delegate != null) delegate.onCompleted(null, exceptions);
            return;
        }

        // Starts the rule chain at index 0 with the serialized source.
        translateDataSource(type, json, languageCode, rules, 0, delegate);
    }

    /**
     * Applies rules.get(index) and then continues with index + 1. After the last rule, nextRule parses
     * the result back into the same type as the source.
     */
    private void translateDataSource(@NonNull final JSONWrapper.JSONWrapperType type, @NonNull final String json, @Nullable final String languageCode, @NonNull final List<String> rules, final int index, @Nullable final TranslationResultListener delegate) {
        // Each rule moves on only from inside a callback, so rules run strictly one after another.
        // With 3 rules the chain runs for index 0, then 1, then 2. At index 2, 2 + 1 < 3 is false,
        // so the text is parsed and given to the delegate.
        final TranslationNextListener nextRule = (String translatedJson) -> {
            if (index + 1 < rules.size()) {
                translateDataSource(type, translatedJson, languageCode, rules, index + 1, delegate);
                return;
            }

            JSONWrapper translations = null;
            try {
                if (type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
                    JSONObject jsonObject = new JSONObject(translatedJson);
                    translations = new JSONWrapper(jsonObject);
                }
                if (type.equals(JSONWrapper.JSONWrapperType.ARRAY)) {
                    JSONArray jsonArray = new JSONArray(translatedJson);
                    translations = new JSONWrapper(jsonArray);
                }
            } catch (JSONException e) {
                exceptions.add(e);
            }

            delegate.onCompleted(translations, exceptions);
        };

        final String jsonPath = rules.get(index);

        final List<String> targets = new ArrayList<>();
        Object result = null;
        try {
            // JsonPath returns a single value for a definite path and a List for a path with
            // wildcards or filters. Values that are not strings are ignored by the checks below.
            result = JsonPath.read(json, jsonPath);
        } catch (PathNotFoundException e) {
            // A missing key counts as no match.
        }
        if (result instanceof String) targets.add((String) result);
        if (result instanceof List) {
            for (Object one : (List<?>) result) {
                if (one instanceof String) targets.add((String) one);
            }
        }

        // When nothing matches, the JSON goes to the next rule unchanged and no request is made.
        if (targets.size() < 1) {
            nextRule.onNext(json);
            return;
        }

        translate(targets, languageCode, (List<String> translations, List<Exception> exceptions) -> {
            // The lambda parameter hides the field, hence this.exceptions. Any error in this
            // rule's batches throws away all of its translations and keeps the JSON unchanged for
            // this rule.
            if (exceptions != null && exceptions.size() > 0) {
                this.exceptions.addAll(exceptions);
                nextRule.onNext(json);
                return;
            }

            // The positional mapping below needs exactly one text per target. For example, 5
            // targets with 4 returned texts leaves this rule unapplied.
            if (translations.size() != targets.size()) {
                this.exceptions.add(new TranslationException(
                        TranslationError.TRANSLATION_GENERIC_UNKNOWN,
                        "The translations size doesn't match the targets size."
                ));
                nextRule.onNext(json);
                return;
            }

            // Replace each matched value with the next translation, in match order.
            final int[] i = {0};
            // map visits the matches in the same order as read did. Values that are not strings
            // are returned as they are, without moving the counter, mirroring how targets were
            // filtered. For example, matches ["a", 3, "b"] give the targets [a, b], so "a" becomes
            // text 0, 3 is kept, and "b" becomes text 1.
            DocumentContext context = JsonPath.parse(json);
            context = context.map(jsonPath, (Object currentValue, Configuration configuration) -> {
                if (!(currentValue instanceof String)) return currentValue;
                final String translation = translations.get(i[0]);
                i[0]++;
                return translation;
            });

            nextRule.onNext(context.jsonString());
        });
    }

    /**
     * Fresh result and error lists are made for each rule's string list. The offset overload fills
     * them batch by batch before the delegate sees them.
     */
    private void translate(@NonNull final List<String> strings, @Nullable final String languageCode, @Nullable final TranslationStringListResultListener delegate) {
        List<Exception> exceptions = new ArrayList<>();
        List<String> translations = new ArrayList<>();
        TranslateAPI.this.translate(strings, 0, languageCode, translations, exceptions, () -> delegate.onCompleted(translations, exceptions));
    }

    private void translate(@NonNull final List<String> strings, final int offset, @Nullable final String languageCode, final List<String> translations, final List<Exception> exceptions, @Nullable final TranslationStringListWithOffsetResultListener delegate) {
        // At most 20 strings go into one request.
        final int maxRequest = 20;
        final int size = strings.size();
        final int fromIndex = offset;
        // Example: with 45 strings, the batches cover 0–20, 20–40 and 40–45. After the third batch
        // the next offset, 60, is not below 45, so the chain completes.
        final int toIndex = fromIndex + Math.min(size - fromIndex, maxRequest);

        final List<String> requests = strings.subList(fromIndex, toIndex);

        // The request body is a JSON array with one {"Text": string} object per string, in list
        // order.
        final JSONArray jsonArray = new JSONArray();
        for (String one : requests) {
            final JSONObject json = new JSONObject();
            try {
                json.put("Text", one);
                jsonArray.put(json);
            } catch (JSONException e) {
                exceptions.add(e);
            }
        }

        // Runs after every batch, whether it succeeded or not, so later batches are still sent.
        // Texts are appended in batch order because each batch starts only when the previous one
        // has finished.
        final TranslationStringListNextListener nextBatch = () -> {
            final int nextIndex = fromIndex + maxRequest;
            if (nextIndex < strings.size()) {
                translate(strings, nextIndex, languageCode, translations, exceptions, delegate);
                return;
            }
            delegate.onCompleted();
        };

        final String urlString = URLFactory.getURLStringForMicrosoftTextTranslateWithTo(languageCode);
        // A null URL skips the request for this batch, but the chain still moves on to the next
        // batch.
        if (urlString == null) {
            exceptions.add(new TranslationException(
                    TranslationError.TRANSLATION_GENERIC_INVALID_URL,
                    "URLString is null."
            ));
            nextBatch.onNext();
            return;
        }

        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());
        final Request request = new Request.Builder()
                .url(urlString)
                .addHeader("X-Minodex-Translate-Authentication", TRANSLATION_API_KEY)
                .post(body)
                .build();
        final long timeout = (long) TRANSLATION_API_CONNECTION_TIMEOUT_INTERVAL;
        // Each batch builds its own client with only the connect timeout changed.
        final OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();

        // enqueue returns at once. The callbacks, and so everything chained after them, run on an
        // OkHttp background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // onResponse also runs for error statuses. A body that is not a JSON array makes
                // extractTranslations throw, and the error is recorded for the batch.
                String body = Objects.requireNonNull(response.body()).string();
                try {
                    List<String> extracted = extractTranslations(body);
                    translations.addAll(extracted);
                } catch (JSONException e) {
                    exceptions.add(e);
                }
                nextBatch.onNext();
            }

            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                exceptions.add(e);
                nextBatch.onNext();
            }
        });
    }


    // ------------------------------------------------------------------------
    // Utilities
    // ------------------------------------------------------------------------
    private static List<String> extractTranslations(String response) throws JSONException {
        // Expects an array of objects, each holding a "translations" array of objects with a
        // "text" string. Every text found is added in order, so an entry with two translations
        // adds two. For example, [{"translations":[{"text":"Hi"}]}] gives ["Hi"]. Entries that
        // lack those keys are skipped without any error.
        final JSONArray array = new JSONArray(response);
        final List<String> translations = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            if (!(array.get(i) instanceof JSONObject)) continue;

            final JSONObject json = array.getJSONObject(i);
            if (!json.has("translations") || !(json.get("translations") instanceof JSONArray)) continue;

            final JSONArray translationsArray = json.getJSONArray("translations");
            for (int k = 0; k < translationsArray.length(); k++) {
                // A translations element that is not an object throws JSONException, which fails
                // the whole batch.
                final JSONObject localisedJson = translationsArray.getJSONObject(k);
                if (!localisedJson.has("text") || !(localisedJson.get("text") instanceof String)) continue;
                final String translation = localisedJson.getString("text");
                translations.add(translation);
            }
        }

        return translations;
    }

}

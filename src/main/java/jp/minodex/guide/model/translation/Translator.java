/*
 * Switches a target object's displayed JSON between the original and a translation by calling a
 * named setter on it through reflection. The first translate call copies the original, requests
 * the translation through TranslateAPI, caches the result and applies it. Later calls alternate
 * between the copy and the cached translation without using the network. For the cached switches,
 * the delegate is posted to the main thread after an animation delay. For a network result it is
 * called right after the result has been applied on the main thread. TranslateAPI must already be
 * initialized before the first call.
 */
package jp.minodex.guide.model.translation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import jp.minodex.guide.R;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Translator {

    private static final String TAG = Translator.class.getSimpleName();

    private Context context;

    private Handler handler;

    /**
     * The object must have a public method named by setter that takes one JSONWrapper. Each switch
     * passes the chosen data to that method.
     */
    private Object object;
    private String setter;

    private JSONWrapper origin;
    /**
     * An independent copy, made by serializing and reparsing the origin. It is both the input sent
     * for translation and the data restored when switching back.
     */
    private JSONWrapper japanese; // for translation.
    /**
     * Null until a translation result arrives. After that it serves every later switch to the
     * translated data.
     */
    private JSONWrapper translated;

    private String rules;

    /**
     * True while the translated data is the one applied through the setter.
     */
    private boolean isDone;

    public Translator(@NonNull Context context, @NonNull Object object, @NonNull String setter, @NonNull JSONWrapper dataSource, @NonNull String rules) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());

        this.object = object;
        this.setter = setter;

        this.origin = dataSource;
        this.rules = rules;

        this.japanese = null;
        this.translated = null;

        this.isDone = false;
    }

    public interface WebAPITranslatorGenericListener {
        public void onCompleted();
    }

    public void translate(@Nullable final WebAPITranslatorGenericListener delegate) {
        if (isDone) {
            // restore the original data source.
            try {
                replace(japanese);
                isDone = false;
            } catch (Exception e) {
                Log.e(TAG, "translate: ", e);
            } finally {
                if (delegate != null) {
                    // The delay is the animation_duration_long integer resource, in milliseconds,
                    // as postDelayed expects.
                    this.handler.postDelayed(delegate::onCompleted, this.context.getResources().getInteger(R.integer.animation_duration_long));
                }
            }
        } else if (translated != null) {
            // replace data source with the already translated data.
            try {
                replace(translated);
                isDone = true;
            } catch (Exception e) {
                Log.e(TAG, "translate: ", e);
            } finally {
                if (delegate != null) {
                    this.handler.postDelayed(delegate::onCompleted, this.context.getResources().getInteger(R.integer.animation_duration_long));
                }
            }
        } else {
            // Runs only while nothing has been translated yet. A null result leaves
            // translated null, so after restoring, the next call requests the translation again.
            if (!backup()) {
                // backup fails only when the origin is neither an object nor an array, or when
                // copying it fails. Nothing is requested in that case.
                Log.e(TAG, "translateAreaInfo: Can't backup origin data source. The origin data source must be Object or Array.");
                if (delegate != null) {
                    this.handler.postDelayed(delegate::onCompleted, this.context.getResources().getInteger(R.integer.animation_duration_long));
                }
                return;
            }

            // The TranslateAPI callback arrives on a network thread. handler.post moves it to the
            // main thread before the cache and the setter are touched.
            TranslateAPI.getInstance().translateDataSource(this.japanese, Language.getLanguageCodeForTranslateAPI(), this.rules, (result, exceptions) -> this.handler.post(() -> {
                translated = result;

                try {
                    // A return inside try still runs the finally block, so the delegate is called
                    // even when no translation came back.
                    if (translated == null) return;
                    replace(translated);
                    isDone = true;
                } catch (Exception e) {
                    Log.e(TAG, "translate: ", e);
                } finally {
                    // Called with no delay, on the main thread, where handler has brought the API
                    // result for the setter too.
                    if (delegate != null) delegate.onCompleted();
                }
            }));
        }
    }

    private void replace(@Nullable JSONWrapper jsonWrapper) throws Exception {
        // getMethod finds only public methods, inherited ones included, whose single parameter is
        // exactly JSONWrapper. Any failure is thrown to translate, which logs it.
        Method setterMethod = object.getClass().getMethod(setter, JSONWrapper.class);
        setterMethod.invoke(object, jsonWrapper);
    }

    private boolean backup() {
        try {
            // Any type other than OBJECT or ARRAY falls through and returns false, leaving
            // japanese null.
            if (origin.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
                // Keep type that indicate Array or Object.
                japanese = new JSONWrapper(new JSONObject(origin.asObject().toString()));
                return true;
            }
            if (origin.type.equals(JSONWrapper.JSONWrapperType.ARRAY)) {
                // Keep type that indicate Array or Object.
                japanese = new JSONWrapper(new JSONArray(origin.asArray().toString()));
                return true;
            }
        } catch (JSONException e) {
            Log.e(TAG, "backupAreaInfo: ", e);
        }
        return false;
    }

    public boolean isDone() {
        return isDone;
    }
}

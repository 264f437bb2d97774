/*
 * Keeps alert action handlers in a map keyed by random UUID strings, so Alert.Action stores only
 * the key and fetches the Runnable later. getInstance throws until applicationWillEnterForeground
 * has run. Each such call replaces the instance and drops every stored handler.
 */
package jp.minodex.java.ui.model;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

/**
 * This class is singleton
 */
public class AlertActionManager {
    private static final String TAG = AlertActionManager.class.getSimpleName();
    private static AlertActionManager instance;
    @SuppressWarnings("unused")
    private final Context context;
    private HashMap<String, Runnable> repository;

    private AlertActionManager(Context context) {
        this.context = context;
    }

    public static AlertActionManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(TAG + " should be initialized!");
        }
        return instance;
    }

    public static void applicationDidEnterBackground(Context context) {
        // nop
    }

    public static void applicationWillEnterForeground(Context context) {
        // start with a fresh repository
        instance = new AlertActionManager(context);
        instance.repository = new HashMap<>();
    }

    public String put(Runnable action) {
        // Null handlers are not stored, and the null key they get makes get return null too.
        if (action == null) {
            return null;
        }
        String key = UUID.randomUUID().toString();
        this.repository.put(key, action);
        return key;
    }

    public Runnable get(String key) {
        if (key == null) {
            return null;
        }
        Runnable action = this.repository.get(key);
        // Removing the entry makes each handler retrievable only once; a second get with the same
        // key returns null.
        this.repository.remove(key);
        return action;
    }
}

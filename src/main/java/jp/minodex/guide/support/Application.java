/*
 * Sets up the process when it starts and holds state shared across the app. onCreate stores the
 * singleton and creates the activity list, then prepares UserDefaults, Firebase and Crashlytics.
 * It then reads the debug flag and default coordinates from a raw JSON resource, fixes the default
 * time zone and configures Realm. Last, it registers the process-level observer and the activity
 * callbacks. ApplicationActivityLifecycleCallbacks writes the activity list and the state field,
 * and ApplicationLifecycleObserver reads the list.
 */
package jp.minodex.guide.support;

import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import jp.minodex.guide.R;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.activity.BaseActivity;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;

public class Application extends android.app.Application {

	private static final String TAG = Application.class.getSimpleName();

	/**
	 * These public statics keep their initial values until onCreate reads the config, and keep
	 * them if the config read throws.
	 */
	public static boolean DEBUG = false;
	public static Double DEFAULT_LOCATION_LATITUDE = 35.689500;
	public static Double DEFAULT_LOCATION_LONGITUDE = 139.691750;

	/**
	 * Null until onCreate runs, so getInstance() is only usable after the process has created the
	 * Application.
	 */
	private static Application instance;

	public static Application getInstance() {
		return instance;
	}

	/**
	 * Kept so onTerminate can remove the same observer instance that onCreate added.
	 */
	private ApplicationLifecycleObserver lifecycleObserver;
	/**
	 * Starts as BACKGROUND (a process started for a push message has no activity);
	 * ApplicationActivityLifecycleCallbacks updates it as activities start and stop.
	 */
	private ApplicationActivityLifecycleCallbacks.ApplicationState state = ApplicationActivityLifecycleCallbacks.ApplicationState.BACKGROUND;
	/**
	 * Holds live BaseActivity objects in creation order, so the last element is the most recently
	 * created one still alive.
	 */
	private List<BaseActivity> activities;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "onCreate: ");

		instance = this;
		// Created before the activity callbacks are registered at the end of onCreate, so their
		// add() never finds a null list.
		activities = new ArrayList<>();

		// Called before UserDefaults.getInstance() is used for the Crashlytics user id on the
		// following lines.
		UserDefaults.applicationWillEnterForeground(this);

		FirebaseApp.initializeApp(this);
		FirebaseCrashlytics.getInstance().setUserId(UserDefaults.getInstance().getUUID());

		// デバッグフラグ等を読み込み
		try {
			// Each getter takes a fallback, so a missing key keeps the current value. If an
			// exception is thrown partway, assignments made before it stay.
			JSONWrapper config = Util.readJSONObject(this, R.raw.ggshelter_configuration_application);
			DEBUG                     = config.getBool("debug", false);
			DEFAULT_LOCATION_LATITUDE = config.getDouble("latitude", DEFAULT_LOCATION_LATITUDE);
			DEFAULT_LOCATION_LONGITUDE = config.getDouble("longitude", DEFAULT_LOCATION_LONGITUDE);
		} catch (JSONException e) {
			Log.e(TAG, "onCreate: ", e);
		}

		// Set up timezone
		TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
		// Changing the JVM default affects every later Calendar, Date and formatter that does not
		// name a zone.
		TimeZone.setDefault(timezone);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(timezone);

		// Set up Realm
		Realm.init(this);
		// When the schema changes, the stored Realm file is deleted instead of migrated, so local
		// data is lost.
		RealmConfiguration configuration = new RealmConfiguration.Builder()
				.deleteRealmIfMigrationNeeded()
				.build();
		Realm.setDefaultConfiguration(configuration);

		// フォアグランドに戻ってきたときの検出
		LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
		lifecycleObserver = new ApplicationLifecycleObserver(getApplicationContext());
		// ProcessLifecycleOwner reports the app as a whole, so the observer sees one
		// onStart/onStop per foreground/background switch rather than one per activity.
		lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

		// コールバックの設定
		registerActivityLifecycleCallbacks(new ApplicationActivityLifecycleCallbacks());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.e(TAG, "onTerminate: ");

		LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
		lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e(TAG, "onConfigurationChanged: ");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.e(TAG, "onLowMemory: ");
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// The level is one of the ComponentCallbacks2 TRIM_MEMORY constants.
		Log.e(TAG, "onTrimMemory: " + level);
	}

	/**
	 * First launch is inferred from saved area setting codes: a null object or a length of 0 gives
	 * true.
	 */
	public boolean applicationIsLaunchingAtFirstTime() {
		JSONWrapper settingCodes = UserDefaults.getInstance().getDisasterInfoAreaSettingCodes();
		return ( (settingCodes == null) || (settingCodes.length() < 1) );
	}

	public ApplicationActivityLifecycleCallbacks.ApplicationState getState() {
		return state;
	}

	public void setState(ApplicationActivityLifecycleCallbacks.ApplicationState state) {
		this.state = state;
	}

	/**
	 * Returns the field itself, which the activity callbacks add to and remove from directly.
	 */
	public List<BaseActivity> getActivities() {
		return activities;
	}
}

/*
 * Backs the push notification settings screen. applicationWillEnterForeground must run before
 * getInstance, which otherwise throws. It creates the instance and registers the raw
 * configuration's defaults in UserDefaults. getPushNotificationSettingInitialDataSource rebuilds
 * localized sections with each row's value read from UserDefaults, and toList reduces those to the
 * ids switched on. saveSetting stores new values and sends them through WebAPI.
 */
package jp.minodex.guide.model.push_notification;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationSetting {
	private static final String TAG = PushNotificationSetting.class.getSimpleName();

	private static PushNotificationSetting instance = null;

	private final Context context;
	/**
	 * Working copy for the settings screen; null until initializeEditingDataSource or
	 * setEditingDataSource is called.
	 */
	private JSONWrapper editingDataSource;

	private PushNotificationSetting(Context context) {
		this.context = context;
	}

	public static PushNotificationSetting getInstance() {
		if (instance == null) {
			throw new RuntimeException(TAG + " should be initialized!");
		}
		return instance;
	}

	public static void applicationWillEnterForeground(Context context) {
		// Every foreground entry replaces the instance, so any editing data source held by the
		// previous one is dropped.
		instance = new PushNotificationSetting(context);
		try {
			JSONWrapper source = Util.readJSONObject(context, R.raw.configuration_settings_push_notification_setting);
			UserDefaults.getInstance().enrollPushNotificationDefaultValue(source);
		} catch (JSONException e) {
			Log.e(TAG, "applicationWillEnterForeground: ", e);
		}
	}

	public static void applicationDidEnterBackground(Context context) {
	}

	public void initializeEditingDataSource() throws JSONException {
		editingDataSource = getPushNotificationSettingInitialDataSource(context);
	}

	public JSONWrapper getEditingDataSource() {
		return editingDataSource;
	}

	public void setEditingDataSource(JSONWrapper editingDataSource) {
		this.editingDataSource = editingDataSource;
	}

	public void saveSetting(JSONWrapper dataSource, WebAPI.WebAPIGenericListener listener) {
		// Values are stored first, so the toList log just below reflects what was saved.
		UserDefaults.getInstance().enrollPushNotificationValue(dataSource);
		try {
			Log.e(TAG, "saveSetting: " + toList().toString());
		} catch (JSONException e) {
			Log.e(TAG, "saveSetting: ", e);
		}
		WebAPI.getInstance().pushSettingOfPushNotification(listener);
	}

	/**
	 * Rebuilds from the raw file and UserDefaults rather than editingDataSource, so unsaved edits
	 * never appear here. A row with id 3 and value true adds "3"; rows missing either field, or
	 * set to false, are skipped.
	 */
	public List<String> toList() throws JSONException {
		List<String> list = new ArrayList<>();
		for (JSONWrapper section : getPushNotificationSettingInitialDataSource(context)) {
			for (JSONWrapper row : section.getArray("rows", null)) {
				Integer id = row.getInt("id", null);
				Boolean value = row.getBool("value", null);

				if (id == null ||
					value == null ||
					!value) {
					continue;
				}
				list.add(String.format(Locale.US, "%d", id));
			}
		}
		return list;
	}

	@NonNull
	public static JSONWrapper getPushNotificationSettingInitialDataSource(@NonNull Context context) throws JSONException {
		JSONWrapper data = Util.readJSONObject(context, R.raw.configuration_settings_push_notification_setting);
		JSONWrapper returnData = new JSONWrapper(new JSONArray());
		for (JSONWrapper dataSource : data.getArray("contents", null)) {
			if (dataSource.getStr("title", null) != null) {
				dataSource.put("title", Util.getStringFromUppercasedKey(context, dataSource.getStr("title", null)));
			}
			JSONWrapper rows = dataSource.getArray("rows", null);
			for (JSONWrapper row : rows) {
				// Rows without a type are left untouched: they get no localized title and no
				// stored value.
				if (row.getStr("type", null) == null) {
					continue;
				}
				if (row.getStr("title", null) != null) {
					row.put("title", Util.getStringFromUppercasedKey(context, row.getStr("title", null)));
				}
				JSONObject object = row.asObject();
				object.put("value", UserDefaults.getInstance().getPushNotificationValue(row.getStr("type", null)));
				row = new JSONWrapper(object);
			}
			// The localized footer is also copied onto the section's last row as "section_footer".
			// The null check covers a section whose last row can't be fetched.
			if (dataSource.getStr("footer", null) != null) {
				dataSource.put("footer", Util.getStringFromUppercasedKey(context, dataSource.getStr("footer", null)));
				JSONWrapper lastRow = rows.getObjectAt(rows.length() - 1, null);
				if (lastRow != null) {
					JSONObject object = lastRow.asObject();
					object.put("section_footer", dataSource.getStr("footer", null));
					lastRow = new JSONWrapper(object);
				}
			}
			returnData.add(dataSource.asObject());
		}
		return returnData;
	}

}

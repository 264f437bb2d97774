/*
 * Builds the Person Finder enrollment form from a raw JSON configuration, and turns the filled
 * form into a PFIF XML string. initialize must run first. It stores the Context and the localized
 * sections that getConfiguration hands out. The public getXMLStringOfPFIF later walks those
 * sections for the user's answers. Names, gender, group code and UUID come from UserDefaults, and
 * both timestamps pass through JST2GMT before they go into the template.
 */
package jp.minodex.guide.model.person_finder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.minodex.guide.R;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFinderEnrollDataSource {
	private static final String TAG = PersonFinderEnrollDataSource.class.getSimpleName();

	/**
	 * Lazily created by getInstance and shared by every caller, so the context and configuration
	 * persist between calls.
	 */
	private static PersonFinderEnrollDataSource instance = null;

	private Context context;
	/**
	 * Null until initialize runs; afterwards it is a JSON array of sections, each holding a "rows"
	 * array.
	 */
	private JSONWrapper configuration;

	private PersonFinderEnrollDataSource() {
	}

	public static PersonFinderEnrollDataSource getInstance() {
		if (instance == null) {
			instance = new PersonFinderEnrollDataSource();
		}
		return instance;
	}

	/**
	 * Replaces each section's title, and each row's title, description and placeholder, with the
	 * string resource its key names. Rows whose type starts with "info_" get live values:
	 * info_name from PersonFinderEditDataSource, info_gender from getGender, and info_coordinate
	 * from the coordinate argument. Calling it again rebuilds the whole configuration, so values
	 * stored in the previous rows are lost.
	 */
	public void initialize(Context context, String coordinate, JSONWrapper userState) throws JSONException {
		this.context = context;

		JSONWrapper source = Util.readJSONObject(context, R.raw.configuration_person_finder_enroll);
		JSONArray array = new JSONArray();
		for (JSONWrapper sectionSource : source.getArray("contents", new JSONArray())) {
			JSONObject section = sectionSource.asObject();
			if (sectionSource.getStr("title", null) != null) {
				section.put("title", Util.getStringFromUppercasedKey(this.context, sectionSource.getStr("title", null)));
			}

			JSONArray rows = new JSONArray();
			for (JSONWrapper rowSource : sectionSource.getArray("rows", new JSONArray())) {
				JSONObject row = rowSource.asObject();
				if (rowSource.getStr("title", null) != null) {
					row.put("title", Util.getStringFromUppercasedKey(this.context, rowSource.getStr("title", null)));
				}
				if (rowSource.getStr("description", null) != null) {
					row.put("description", Util.getStringFromUppercasedKey(this.context, rowSource.getStr("description", null)));
				}
				if (rowSource.getStr("placeholder", null) != null) {
					row.put("placeholder", Util.getStringFromUppercasedKey(this.context, rowSource.getStr("placeholder", null)));
				}
				// The type checks use startsWith, so any type that begins with one of these
				// prefixes matches, not only the exact string.
				if (rowSource.getStr("type", "").startsWith("info_")) {
					if (rowSource.getStr("type", "").startsWith("info_name")) {
						row.put("description", PersonFinderEditDataSource.getName(context));
					}
					if (rowSource.getStr("type", "").startsWith("info_gender")) {
						int gender = UserDefaults.getInstance().getSafetyGender();
						// With no gender stored (-1), continue skips rows.put, so the gender row
						// is left out of the form entirely.
						if (gender == -1) {
							continue;
						}
						row.put("description", getGender(context));
					}
					if (rowSource.getStr("type", "").startsWith("info_coordinate")) {
						row.put("description", coordinate);
					}
				}
				// When a user state is supplied, the radio group becomes a read-only info row. Its
				// description is the formatted state title, falling back to the state's "name" and
				// then to "".
				if (rowSource.getStr("type", "").equals("radio_group_user_state") && userState != null) {
					row.put("type", "info_user_state");
					row.put("description", String.format(Locale.US, context.getString(R.string.title_for_person_finder_enroll_value_of_fixed_user_state), userState.getStr("title", userState.getStr("name", ""))));
					row.remove("options");
				}
				// Only rows with two or more options get localized option titles and a fresh
				// options array.
				if (rowSource.getArray("options", new JSONArray()).length() > 1) {
					JSONArray options = new JSONArray();
					for (JSONWrapper optionSource : rowSource.getArray("options", new JSONArray())) {
						JSONObject option = optionSource.asObject();
						if (optionSource.getStr("title", null) != null) {
							option.put("title", Util.getStringFromUppercasedKey(this.context, optionSource.getStr("title", null)));
						}
						options.put(option);
					}
					row.put("options", options);
				}
				rows.put(row);
			}
			section.put("rows", rows);
			array.put(section);
		}

		configuration = new JSONWrapper(array);
	}

	/**
	 * Returns null for -1. A value of 1 picks the "female" string and every other value picks
	 * "male"; both are looked up by resource name in the app package.
	 */
	@Nullable
	private static String getGender(Context context) {
		int gender = UserDefaults.getInstance().getSafetyGender();
		if (gender == -1) {
			return null;
		}
		return context.getString(
			(gender == 1)
				? context.getResources().getIdentifier("female", "string", context.getPackageName())
				: context.getResources().getIdentifier("male", "string", context.getPackageName())
		);
	}

	public JSONWrapper getConfiguration() {
		return configuration;
	}

	/**
	 * Both family and given names must be stored; alternate names, gender and group code are
	 * optional.
	 */
	public static boolean canEnroll() {
		return UserDefaults.getInstance().getSafetyFamilyName() != null &&
			UserDefaults.getInstance().getSafetyGivenName() != null;
	}

	/**
	 * Reads the answers from the sections built by initialize, so initialize must already have
	 * run. When several rows share a type, the last one visited wins.
	 */
	public String getXMLStringOfPFIF() {
		//region 投稿内容を抽出
		String state = null;
		String medical = null;
		Integer expire = null;
		String coordinate = null;
		for (JSONWrapper dataSource : getConfiguration()) {
			for (JSONWrapper rowSource : dataSource.getArray("rows", new JSONArray())) {
				// The stored "value" is the index of the selected option, and the state becomes
				// that option's localized title.
				if (rowSource.getStr("type", "").equals("radio_group_user_state")) {
					Integer index = rowSource.getInt("value", null);
					if (index != null && rowSource.getArray("options", new JSONArray()).length() > 0) {
						state = rowSource.getArray("options", new JSONArray()).getObjectAt(index, new JSONObject()).getStr("title", null);
					}
				}
				if (rowSource.getStr("type", "").equals("info_user_state")) {
					state = rowSource.getStr("description", null);
				}
				if (rowSource.getStr("type", "").equals("picker_group_expiration")) {
					// The row's "value" is the chosen option's day count (WillPresentExpiration
					// stores it), which is later added to today to give the expiry date.
					expire = rowSource.getInt("value", null);
				}
				if (rowSource.getStr("type", "").equals("info_coordinate")) {
					coordinate = rowSource.getStr("description", null);
				}
				// Only a non-null note replaces medical, so with no note the second part of the
				// combined note becomes "".
				if (rowSource.getStr("type", "").equals("text_area_note")) {
					String value = rowSource.getStr("value", null);
					if (value != null) {
						medical = value;
					}
				}
			}
		}
		//endregion

		return getXMLStringOfPFIF(String.format(Locale.US, "%s\n\n%s", state, (medical == null) ? "" : medical), expire, coordinate);
	}

	/**
	 * The template is filled by position, so the argument order here must match the order of its
	 * placeholders; the empty strings fill slots left blank. The record id is the publisher prefix
	 * plus the user's UUID, and the note id appends "-note-" and the entry date to that id.
	 */
	private String getXMLStringOfPFIF(final String note, final Integer expire, final String coordinate) {
		String identifiedURL = "publisher.example";
		String author = "\u5168\u56fd\u907f\u96e3\u6240\u30ac\u30a4\u30c9";
		String currentUserUnique = String.format(Locale.US, "%s/%s", identifiedURL, UserDefaults.getInstance().getUUID());
		String template = Util.readString(context, R.raw.template_of_person_finder_enroll_pfif);
		// The name is "family given" when a given name exists, otherwise the family name alone.
		// The alternate name follows the same rule and becomes "" when absent.
		String name = UserDefaults.getInstance().getSafetyFamilyName();
		if (UserDefaults.getInstance().getSafetyGivenName() != null) {
			name = String.format(Locale.US, "%s %s", UserDefaults.getInstance().getSafetyFamilyName(), UserDefaults.getInstance().getSafetyGivenName());
		}
		String alternateName = UserDefaults.getInstance().getSafetyAlternateFamilyName();
		if (UserDefaults.getInstance().getSafetyAlternateGivenName() != null) {
			alternateName = String.format(Locale.US, "%s %s", UserDefaults.getInstance().getSafetyAlternateFamilyName(), UserDefaults.getInstance().getSafetyAlternateGivenName());
		}
		String entryDate = getUTCEntryDateAsString();
		String expiryDate = getUTCExpiryDateAsString(expire);
		// Gender maps 0 to "male", and any other value except null or -1 to "female".
		return String.format(Locale.US, template,
			currentUserUnique, entryDate, expiryDate,
			author, "", "", author, "", "",
			name, "",
			(UserDefaults.getInstance().getSafetyGroupCode() != null) ? UserDefaults.getInstance().getSafetyGroupCode() : "", (alternateName == null) ? "" : alternateName,
			note,
			(UserDefaults.getInstance().getSafetyGender() != null && !UserDefaults.getInstance().getSafetyGender().equals(-1)) ? (UserDefaults.getInstance().getSafetyGender().equals(0) ? "male" : "female") : "", "", "", "", "", "", "", "", "", "", "",
			String.format(Locale.US, "%s-note-%s", currentUserUnique, entryDate),
			currentUserUnique, "", "", "", "", "", entryDate, "", "", "", "", coordinate, "", ""
		);
	}

	/**
	 * Parses the text as a JST wall-clock time, subtracts nine hours from the resulting instant,
	 * and formats it in GMT with the same pattern. The 'Z' in the pattern is a quoted literal, not
	 * a zone. Unparseable input is logged and yields "".
	 */
	public static String JST2GMT(final String datetime) {
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("JST"));
		try {
			Date date = sdf.parse(datetime);
			Date d = new Date(date.getTime() - (9 * 3600 * 1000));
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			return f.format(d);
		} catch (ParseException e) {
			Log.e(TAG, "Exception occured.", e);
		}
		return "";
	}

	private static String getUTCEntryDateAsString() {
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// The current time is formatted in the device's default zone, with a literal Z appended so
		// it matches the pattern JST2GMT parses.
		return JST2GMT(sdf.format(new Date()) + "Z");
	}

	private static String getUTCExpiryDateAsString(final Integer expire) {
		Calendar c = Calendar.getInstance();
		// Calendar.add carries across month and year ends, so adding 30 days late in the year
		// lands in the next year.
		c.add(Calendar.DAY_OF_YEAR, expire);

		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		return JST2GMT(sdf.format(c.getTime()) + "Z");
	}

}

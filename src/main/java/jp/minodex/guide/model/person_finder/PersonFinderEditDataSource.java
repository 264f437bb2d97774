/*
 * Builds the editable form for a person-finder entry. One of two raw JSON templates is chosen by
 * whether a safety group code is stored, and its title, description and option keys are replaced
 * with localized strings. Rows are filled from UserDefaults and then, when an earlier form is
 * passed in, from that form's values at the same content and row positions. The result lives in a
 * process-wide singleton's configuration, which the UI edits; validate and hasFilledName publish
 * through canSave whether both name fields are non-empty. save writes the row values back to
 * UserDefaults, and getName formats the stored name with any alternate names in parentheses.
 */
package jp.minodex.guide.model.person_finder;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.Locale;

import javax.annotation.Nonnull;

import jp.minodex.guide.R;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFinderEditDataSource {

    private static final String TAG = PersonFinderEditDataSource.class.getSimpleName();
    /**
     * A single shared instance, so the static hasFilledName and getName see whatever form
     * initialize built last.
     */
    private static PersonFinderEditDataSource instance;

    private Context context;
    private JSONWrapper configuration;
    /**
     * Created lazily so that observers and initialize share one LiveData object whichever touches
     * it first.
     */
    private MutableLiveData<Boolean> canSave;
    public MutableLiveData<Boolean> getCanSave() {
        if (canSave == null) {
            canSave = new MutableLiveData<>();
        }
        return canSave;
    }

    private PersonFinderEditDataSource() {}

    public static PersonFinderEditDataSource getInstance() {
        if (instance == null) {
            instance = new PersonFinderEditDataSource();
        }
        return instance;
    }

    /**
     * Must run before validate, save or hasFilledName, which iterate the configuration and find it
     * null until then. Calling it again rebuilds the form from scratch.
     */
    public void initialize(Context context, JSONWrapper original) throws JSONException {
        this.context = context;
        // read configuration
        boolean hasSafetyGroupCode = UserDefaults.getInstance().getSafetyGroupCode() != null;
        // Stored defaults decide the template: with a group code the group-code layout is used.
        int configurationResId = hasSafetyGroupCode
                ? R.raw.configuration_person_finder_edit_group_code
                : R.raw.configuration_person_finder_edit;
        JSONWrapper templateConfiguration = Util.readJSONObject(this.context, configurationResId);
        // rewrite configuration with string resources
        JSONArray contents = new JSONArray();
        int contentIndex = 0;
        // contentIndex and rowIndex count positions in the template so that rows of original are
        // matched by position, not by type. A row of a different type at the same index
        // contributes nothing, because each copy below also checks the template row's type.
        for (JSONWrapper content : templateConfiguration.getArray("contents", new JSONArray())) { // view
            // The template object is edited in place and then appended to the new contents array.
            JSONObject entry = content.asObject();
            // title
            if (content.getStr("title", null) != null) {
                entry.put("title", Util.getStringFromUppercasedKey(context, content.getStr("title")));
            }
            // rows
            JSONArray rows = new JSONArray();
            int rowIndex = 0;
            for (JSONWrapper row : content.getArray("rows", new JSONArray())) {
                JSONObject rowEntry = row.asObject(); // row
                // type
                rowEntry.put("type", row.getStr("type", ""));
                // title
                if (row.getStr("title", null) != null) {
                    rowEntry.put("title", Util.getStringFromUppercasedKey(context, row.getStr("title", "")));
                }
                // description
                if (row.getStr("type", "").startsWith("about_") && row.getStr("description", null) != null) {
                    rowEntry.put("description", Util.getStringFromUppercasedKey(context, row.getStr("description", "")));
                }
                // options
                if (row.getStr("type", "").startsWith("button_group_")) {
                    JSONArray options = new JSONArray();
                    for (JSONWrapper option : row.getArray("options", new JSONArray())) {
                        JSONObject optionEntry = option.asObject();
                        optionEntry.put("title", Util.getStringFromUppercasedKey(context, option.getStr("title", "")));
                        // theme
                        if (option.getStr("type", "").equals("button_generate_group_code")) {
                            optionEntry.put("color", StyleManager.getInstance().getViewColorOrange());
                            optionEntry.put("dark_color", StyleManager.getInstance().getViewColorDarkOrange());
                            optionEntry.put("light_color", StyleManager.getInstance().getViewColorLightOrange());
                        }
                        if (option.getStr("type", "").equals("button_send_group_code")) {
                            optionEntry.put("color", StyleManager.getInstance().getViewColorBlue());
                            optionEntry.put("dark_color", StyleManager.getInstance().getViewColorDarkBlue());
                            optionEntry.put("light_color", StyleManager.getInstance().getViewColorLightBlue());
                        }
                        options.put(optionEntry);
                    }
                    rowEntry.put("options", options);
                }
                // options
                if (row.getStr("type", "").startsWith("radio_group_")) {
                    JSONArray options = new JSONArray();
                    for (JSONWrapper option : row.getArray("options", new JSONArray())) {
                        JSONObject optionEntry = option.asObject();
                        optionEntry.put("title", Util.getStringFromUppercasedKey(context, option.getStr("title", "")));
                        options.put(optionEntry);
                    }
                    rowEntry.put("options", options);
                }
                // data
                if (row.getStr("type", "").startsWith("label_")) {
                    String code = UserDefaults.getInstance().getSafetyGroupCode();
                    if (row.getStr("type", "").equals("label_group_code")) {
                        if (code != null) {
                            rowEntry.put("title", code);
                        }
                    }
                }
                // data (first name)
                if (row.getStr("type", "").equals("text_field_first_name")) {
                    if (UserDefaults.getInstance().getSafetyFamilyName() != null) {
                        rowEntry.put("value", UserDefaults.getInstance().getSafetyFamilyName());
                    }
                }
                // data (last name)
                if (row.getStr("type", "").equals("text_field_last_name")) {
                    if (UserDefaults.getInstance().getSafetyGivenName() != null) {
                        rowEntry.put("value", UserDefaults.getInstance().getSafetyGivenName());
                    }
                }
                // data (first alternate name)
                if (row.getStr("type", "").equals("text_field_first_alternate_name")) {
                    if (UserDefaults.getInstance().getSafetyAlternateFamilyName() != null) {
                        rowEntry.put("value", UserDefaults.getInstance().getSafetyAlternateFamilyName());
                    }
                }
                // data (last alternate name)
                if (row.getStr("type", "").equals("text_field_last_alternate_name")) {
                    if (UserDefaults.getInstance().getSafetyAlternateGivenName() != null) {
                        rowEntry.put("value", UserDefaults.getInstance().getSafetyAlternateGivenName());
                    }
                }
                // data (gender)
                if (row.getStr("type", "").equals("radio_group_gender")) {
                    if (UserDefaults.getInstance().getSafetyGender() != null) {
                        rowEntry.put("value", UserDefaults.getInstance().getSafetyGender());
                    }
                }
                // data (previous input)
                if (original != null) {
                    JSONWrapper originalContent = original.getObjectAt(contentIndex, new JSONObject());
                    JSONWrapper originalRow = originalContent.getArray("rows", new JSONArray()).getObjectAt(rowIndex, new JSONObject());
                    // data (first name)
                    if (row.getStr("type", "").equals("text_field_first_name") && originalRow.getStr("value", null) != null) {
                        rowEntry.put("value", originalRow.getStr("value"));
                    }
                    // data (last name)
                    if (row.getStr("type", "").equals("text_field_last_name") && originalRow.getStr("value", null) != null) {
                        rowEntry.put("value", originalRow.getStr("value"));
                    }
                    // data (first alternate name)
                    if (row.getStr("type", "").equals("text_field_first_alternate_name") && originalRow.getStr("value", null) != null) {
                        rowEntry.put("value", originalRow.getStr("value"));
                    }
                    // data (last alternate name)
                    if (row.getStr("type", "").equals("text_field_last_alternate_name") && originalRow.getStr("value", null) != null) {
                        rowEntry.put("value", originalRow.getStr("value"));
                    }
                    // data (gender)
                    if (row.getStr("type", "").equals("radio_group_gender") && originalRow.getInt("value", null) != null) {
                        rowEntry.put("value", originalRow.getInt("value"));
                    }
                }
                rows.put(rowEntry);
                rowIndex++;
            }
            entry.put("rows", rows);
            // entry
            contents.put(entry);
            contentIndex++;
        }
        // apply new configuration
        this.configuration = new JSONWrapper(contents);
        // can save?
        getCanSave().setValue(hasFilledName());
    }

    public void validate() {
        getCanSave().setValue(hasFilledName());
    }

    /**
     * Concatenates the values of every matching row, so a name counts as filled when any row of
     * that type has text. For example, first name "A" with an empty last name gives false.
     */
    public static boolean hasFilledName() {
        StringBuilder familyName = new StringBuilder();
        StringBuilder givenName = new StringBuilder();
        for (JSONWrapper content : getInstance().getConfiguration()) { // view
            for (JSONWrapper row : content.getArray("rows", new JSONArray())) {
                if (row.getStr("type", "").equals("text_field_first_name")) {
                    familyName.append(row.getStr("value", ""));
                }
                if (row.getStr("type", "").equals("text_field_last_name")) {
                    givenName.append(row.getStr("value", ""));
                }
            }
        }
        return familyName.toString().length() != 0 && givenName.toString().length() != 0;
    }

    /**
     * First and last names are written only when non-empty, so clearing them keeps the old stored
     * values. Empty alternate names are stored as null, and a gender row without an int value
     * stores -1.
     */
    public void save() {
        for (JSONWrapper content : configuration) { // view
            for (JSONWrapper row : content.getArray("rows", new JSONArray())) {
                // data (first name)
                if (row.getStr("type", "").equals("text_field_first_name") && row.getStr("value", "").length() > 0) {
                    UserDefaults.getInstance().setSafetyFamilyName(row.getStr("value", ""));
                }
                // data (last name)
                if (row.getStr("type", "").equals("text_field_last_name") && row.getStr("value", "").length() > 0) {
                    UserDefaults.getInstance().setSafetyGivenName(row.getStr("value", ""));
                }
                // data (first alternate name)
                if (row.getStr("type", "").equals("text_field_first_alternate_name")) {
                    if (row.getStr("value", "").length() > 0) {
                        UserDefaults.getInstance().setSafetyAlternateFamilyName(row.getStr("value", ""));
                    } else {
                        UserDefaults.getInstance().setSafetyAlternateFamilyName(null);
                    }
                }
                // data (last alternate name)
                if (row.getStr("type", "").equals("text_field_last_alternate_name")) {
                    if (row.getStr("value", "").length() > 0) {
                        UserDefaults.getInstance().setSafetyAlternateGivenName(row.getStr("value", ""));
                    } else {
                        UserDefaults.getInstance().setSafetyAlternateGivenName(null);
                    }
                }
                // data (gender)
                if (row.getStr("type", "").equals("radio_group_gender")) {
                    UserDefaults.getInstance().setSafetyGender(row.getInt("value", -1));
                }
            }
        }
    }

    public JSONWrapper getConfiguration() {
        return configuration;
    }

    @Nonnull
    public static String getName(Context context) {
        String familyName = UserDefaults.getInstance().getSafetyFamilyName();
        String givenName = UserDefaults.getInstance().getSafetyGivenName();
        String alternateFamilyName = UserDefaults.getInstance().getSafetyAlternateFamilyName();
        String alternateGivenName = UserDefaults.getInstance().getSafetyAlternateGivenName();
        // fallback
        if ((familyName == null || familyName.length() < 1 || givenName == null || givenName.length() < 1)
                && getInstance().getConfiguration() != null) {
            for (JSONWrapper content : getInstance().getConfiguration()) { // view
                for (JSONWrapper row : content.getArray("rows", new JSONArray())) {
                    // data (first name)
                    if (row.getStr("type", "").equals("text_field_first_name")) {
                        familyName = row.getStr("value", "");
                    }
                    // data (last name)
                    if (row.getStr("type", "").equals("text_field_last_name")) {
                        givenName = row.getStr("value", "");
                    }
                }
            }
        }
        // Returns "" only when a main name is still null, which happens when there is no form to
        // fall back on.
        if (familyName == null || givenName == null) {
            return "";
        }
        // With stored "A" and "B" this gives "A B", an alternate family name "C" makes it "A
        // B(C)", and both alternates "C" and "D" give "A B(C D)".
        String result = String.format(Locale.US, "%s %s", familyName, givenName);
        if (alternateFamilyName != null) {
            result = String.format(Locale.US, "%s %s(%s)", familyName, givenName, alternateFamilyName); // only alternate first name
        } else if (alternateGivenName != null) {
            result = String.format(Locale.US, "%s %s(%s)", familyName, givenName, alternateGivenName); // only alternate last name
        }
        // Runs after the single-alternate branch and overwrites its result when both alternate
        // names are set.
        if (alternateFamilyName != null && alternateGivenName != null) {
            result = String.format(Locale.US, "%s %s(%s %s)", familyName, givenName, alternateFamilyName, alternateGivenName); // all alternate names
        }
        return result;
    }

}

/*
 * Process-wide singleton holding map configuration. It keeps the tile, marker and hazard option
 * lists as LiveData loaded from raw JSON resources, plus marker bitmaps, annotation image names
 * and the location used for risk info. initialize must run first: until then the stored context,
 * icons and names are null, and the instance methods that read the context fail. Marker options
 * can be swapped for presets (default, AED/civil protection/monument off, civil protection only,
 * opened shelter only), each built by re-reading the marker options resource and published through
 * updateMarkerOptions. The isTurnedOn checks read whatever marker options value is current.
 */
package jp.minodex.guide.model.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.minodex.guide.R;
import jp.minodex.guide.model.hardware.gps.DeviceLocation;
import jp.minodex.guide.view.MapTextMarkerIcon;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;

public class MapDataSource {
    private static final String TAG = MapDataSource.class.getSimpleName();

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static MapDataSource instance;

    /**
     * This coordinate is only returned once a title has been set; see getRiskIntoCoordinate.
     */
    private LatLng riskIntoCoordinate;
    private String riskIntoTitle;

    /**
     * The LiveData is created lazily, so callers can observe it before initialize has filled it.
     */
    public MutableLiveData<JSONWrapper> getTileOptions() {
        if(this.tileOptions == null){
            this.tileOptions = new MutableLiveData<>();
        }
        return tileOptions;
    }

    private MutableLiveData<JSONWrapper> tileOptions;

    public MutableLiveData<JSONWrapper> getMarkerOptions() {
        if(markerOptions == null){
            markerOptions = new MutableLiveData<>();
        }
        return markerOptions;
    }

    private MutableLiveData<JSONWrapper> markerOptions;

    public MutableLiveData<JSONWrapper> getHazardOptions() {
        if(hazardOptions == null){
            hazardOptions = new MutableLiveData<>();
        }
        return hazardOptions;
    }

    private MutableLiveData<JSONWrapper> hazardOptions;

    /**
     * The Context passed to initialize. It is used later for string resources and for the preset
     * update methods.
     */
    private Context context;

    private MapDataSource(){
    }

    public static MapDataSource getInstance() {
        if(instance == null){
            instance = new MapDataSource();
        }
        return instance;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread, so initialize must be too. Each
     * option list is the "contents" array of its resource, or an empty array when that key is
     * absent. A JSONException at any step skips everything after it, which can leave the icons,
     * annotation names and monument icon null.
     */
    public void initialize(Context context){
        this.context = context;

        try {
            this.getTileOptions().setValue(Util.readJSONObject(context, R.raw.configuration_map_tile_options).getArray("contents", new JSONArray()));
            this.getMarkerOptions().setValue(getDefaultMarkerOptions(context));
            this.getHazardOptions().setValue(Util.readJSONObject(context, R.raw.configuration_map_hazard_options).getArray("contents", new JSONArray()));

            // This must be assigned before the next line, which reads it to build the icons.
            this.openedShelterConfigurations = Util.readJSONObject(context, R.raw.configuration_map_opened_shelter_configurations);
            this.generateOpenedShelterIcons();

            // Maps annotation pin keys to drawable resource names, filled by an anonymous HashMap
            // subclass initializer.
            this.annotationImageNames = new HashMap<String,String>(){{
                put("ShelterPinBlue",
                        "ic_marker_water_supply_institution");
                put("ShelterPinGreen",
                        "ic_marker_evacuation_site");
                put("ShelterPinOrange",
                        "ic_marker_medial_institution");
                put("ShelterPinRed",
                        "ic_marker_designated_shelter");
                put("ShelterPinAed",
                        "ic_marker_a_e_d");
                put("ShelterPinTemporaryStay",
                        "ic_marker_temporary_shelter");
                put("ShelterPinTsunamiRefuge",
                        "ic_marker_tsunami_shelter");
                put("ShelterPinTemple",
                        "ic_marker_temples_for_disaster");
                put("ShelterPinCivilProtectionEmergency",
                        "ic_marker_civil_protection_temporary_shelter");
                put("ShelterPinCivilProtectionOther",
                        "ic_marker_civil_protection_shelter");
            }};
            this.monumentIcon = Util.getBitmapFromVectorDrawableName(context, "ic_marker_monument");

        } catch (JSONException e) {
            Log.e(TAG, "initialize: ", e);
        }
    }

    private Map<String, Bitmap> opendShelterIcons;
    private Map<String, String> annotationImageNames;
    private Bitmap monumentIcon;

    /**
     * Builds a text badge bitmap for each of the fixed status IDs 100, 200, 300, 400 and 999. An
     * ID whose configuration entry is not an object, or lacks title or AR_color, gets no entry.
     * Lookups for that ID then return null.
     */
    private void generateOpenedShelterIcons(){
        this.opendShelterIcons = new HashMap<>();

        for(String ID: new ArrayList<>(Arrays.asList("100","200","300","400","999"))){
            JSONWrapper configuration = this.openedShelterConfigurations.getObject(ID, null);
            if(configuration == null) continue;
            if(configuration.getStr("title", null) == null) continue;
            if(configuration.getStr("AR_color", null) == null) continue;
            String title = Util.getStringFromUppercasedKey(this.context, configuration.getStr("title", ""));
            // AR_color is stored without a leading '#', so "FF0000" becomes "#FF0000". The
            // "000000" default is not reached here because a missing AR_color was skipped above.
            int color = StyleManager.getColorFromRGB(
                    "#" + configuration.getStr("AR_color", "000000")
            );
            MapTextMarkerIcon icon = new MapTextMarkerIcon(this.context);
            icon.setText(title);
            icon.setTextColor(StyleManager.getInstance().getViewColorWhite());
            icon.setBackground(color);
            icon.setStrokeWidth((int)StyleManager.getInstance().getBorderWidthM());
            icon.setStrokeDrawable(StyleManager.getInstance().getViewColorWhite());

            // The icon is never attached to a window, so it is measured here with UNSPECIFIED
            // specs. This gives it a size fitted to its text and stroke before it is drawn into a
            // bitmap.
            icon.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

            Bitmap bitmap = Util.getBitmapFromView(icon);

            this.opendShelterIcons.put(ID, bitmap);
        }
    }

    public JSONWrapper getOpenedShelterConfigurations() {
        return openedShelterConfigurations;
    }

    /**
     * Replacing the configuration does not rebuild opendShelterIcons; those still reflect the
     * configuration loaded in initialize.
     */
    public void setOpenedShelterConfigurations(JSONWrapper openedShelterConfigurations) {
        this.openedShelterConfigurations = openedShelterConfigurations;
    }

    private JSONWrapper openedShelterConfigurations;

    public Map<String, Bitmap> getOpendShelterIcons() {
        return opendShelterIcons;
    }

    public Map<String, String> getAnnotationImageNames() {
        return annotationImageNames;
    }

    /**
     * The choice depends on the title, not the coordinate. Until a non-null title is set, this
     * returns the device's current location even if a coordinate was stored. Setting the title
     * back to null reverts to the device location, so set both values together.
     */
    public LatLng getRiskIntoCoordinate() {
        return riskIntoTitle == null ? DeviceLocation.getInstance().getLatLng() : riskIntoCoordinate;
    }

    public void setRiskIntoCoordinate(LatLng riskIntoCoordinate) {
        this.riskIntoCoordinate = riskIntoCoordinate;
    }

    /**
     * Falls back to a fixed string resource when no title is set. This needs the context stored by
     * initialize.
     */
    public String getRiskIntoTitle() {
        return this.riskIntoTitle == null ? this.context.getString(R.string.title_for_risk_info_user_location) : this.riskIntoTitle;
    }

    public void setRiskIntoTitle(String title) {
        this.riskIntoTitle = title;
    }

    public Bitmap getMonumentIcon() {
        return monumentIcon;
    }

    /**
     * Altitude wins over address when both exist. Altitude 12.345 yields the elevation label, a
     * space, then "12.3m", using Locale.US so the decimal mark is a period. The method returns
     * null when the item has neither field.
     */
    public static String getOptionableShelterSubtitle(Context context, JSONWrapper item){
        if(item.getDouble("altitude", null) != null){
            return String.format(
                    Locale.US,
                    "%s %s",
                    context.getString(R.string.subtitle_callout_elevation),
                    String.format(
                            Locale.US,
                            "%.1fm",
                            item.getDouble("altitude")
                    )
            );
        } else if(item.getStr("address", null) != null){
            return item.getStr("address");
        }
        return null;
    }

    /**
     * annotationId 16 maps to the temporary civil protection shelter title and 17 to the civil
     * protection shelter title. A missing id reads as -1 and gives null.
     */
    public static String getCivilProtectionShelterSubtitle(Context context, JSONWrapper item){
        if(item.getInt("annotationId",-1) == 16){
            return context.getString(R.string.title_for_marker_options_row_of_civil_protection_temporary_shelter);
        } else if(item.getInt("annotationId",-1) == 17){
            return context.getString(R.string.title_for_marker_options_row_of_civil_protection_shelter);
        }
        return null;
    }

    /**
     * Static, so it works without initialize. It returns the "contents" array, an empty array when
     * that key is absent, or null if the resource cannot be parsed.
     */
    public static JSONWrapper getDefaultMarkerOptions(Context context){
        try {
            return Util.readJSONObject(context, R.raw.configuration_map_marker_options).getArray("contents", new JSONArray());
        } catch (JSONException e){
            Log.e(TAG, "setDefaultMarkerOption: ", e);
            return null;
        }
    }

    /**
     * Turns every top-level option on, along with each sub-option under marker_evacuation_site.
     * Afterwards it turns off the civil protection, monument and AED types. Because the specific
     * writes come after the general one, they override it.
     */
    public static JSONWrapper getTurnedOffAEDAndCivilProtectionAndMonument(Context context){
        try {
            JSONWrapper options = getDefaultMarkerOptions(context);

            if(options == null) return null;

            for(JSONWrapper option: options){
                option.asObject().put("on", true);
                if(option.getStr("type", "").equals("marker_evacuation_site")){
                    if(option.getArray("options", new JSONArray()).length() > 0){
                        for(JSONWrapper suboption: option.getArray("options", new JSONArray())){
                            suboption.asObject().put("on", true);
                        }
                    }
                }

                if(option.getStr("type", "").equals("marker_civil_protection_temporary_shelter")||
                        option.getStr("type", "").equals("marker_civil_protection_shelter")||
                        option.getStr("type", "").equals("marker_monument")||
                        option.getStr("type", "").equals("marker_aed")){
                    option.asObject().put("on", false);
                }
            }
            return options;
        } catch (JSONException e){
            Log.e(TAG, "setDefaultMarkerOption: ", e);
            return null;
        }
    }

    /**
     * Turns every option off, including the evacuation site sub-options, then switches on only the
     * two civil protection shelter types.
     */
    public static JSONWrapper getTurnedOnCivilProtection(Context context){
        try {
            JSONWrapper options = getDefaultMarkerOptions(context);

            if(options == null) return null;

            for(JSONWrapper option: options){
                option.asObject().put("on", false);
                if(option.getStr("type", "").equals("marker_evacuation_site")){
                    if(option.getArray("options", new JSONArray()).length() > 0){
                        for(JSONWrapper suboption: option.getArray("options", new JSONArray())){
                            suboption.asObject().put("on", false);
                        }
                    }
                }

                if(option.getStr("type", "").equals("marker_civil_protection_temporary_shelter")||
                    option.getStr("type", "").equals("marker_civil_protection_shelter")){
                    option.asObject().put("on", true);
                }
            }
            return options;
        } catch (JSONException e){
            Log.e(TAG, "setDefaultMarkerOption: ", e);
            return null;
        }
    }

    /**
     * Turns every option off, including the evacuation site sub-options, then switches on only
     * marker_opened_shelter.
     */
    public static JSONWrapper getTurnedOnOpenedShelter(Context context){
        try {
            JSONWrapper options = getDefaultMarkerOptions(context);

            if(options == null) return null;

            for(JSONWrapper option: options){
                option.asObject().put("on", false);
                if(option.getStr("type", "").equals("marker_evacuation_site")){
                    if(option.getArray("options", new JSONArray()).length() > 0){
                        for(JSONWrapper suboption: option.getArray("options", new JSONArray())){
                            suboption.asObject().put("on", false);
                        }
                    }
                }

                if(option.getStr("type", "").equals("marker_opened_shelter")){
                    option.asObject().put("on", true);
                }
            }
            return options;
        } catch (JSONException e){
            Log.e(TAG, "setDefaultMarkerOption: ", e);
            return null;
        }
    }


    /**
     * removeObservers drops every observer of sourceOwner, not only the one passed in, so those
     * observers miss this setValue. Observers of other owners are notified as usual. The observer
     * is re-attached only when both arguments are non-null. LiveData then delivers the new value
     * to it once the owner is at least started. A preset that failed passes null, which observers
     * receive as the value.
     */
    public void updateMarkerOptions(JSONWrapper options, LifecycleOwner sourceOwner, Observer<JSONWrapper> observer){
        if(sourceOwner != null)this.getMarkerOptions().removeObservers(sourceOwner);

        this.getMarkerOptions().setValue(options);
        if(sourceOwner != null && observer != null)this.getMarkerOptions().observe(sourceOwner, observer);
    }

    /**
     * All four preset updates use the context stored by initialize.
     */
    public void updateDefaultMarkerOption(LifecycleOwner sourceOwner, Observer<JSONWrapper> observer){
        this.updateMarkerOptions(getDefaultMarkerOptions(this.context), sourceOwner, observer);
    }

    public void updateTurnedOffAEDAndCivilProtection(LifecycleOwner sourceOwner, Observer<JSONWrapper> observer){
        this.updateMarkerOptions(getTurnedOffAEDAndCivilProtectionAndMonument(this.context), sourceOwner, observer);
    }

    public void updateOptionsTurnedOnCivilProtection(LifecycleOwner sourceOwner, Observer<JSONWrapper> observer){
        this.updateMarkerOptions(getTurnedOnCivilProtection(this.context), sourceOwner, observer);
    }

    public void updateOptionsTurnedOnOpenedShelter(LifecycleOwner sourceOwner, Observer<JSONWrapper> observer){
        this.updateMarkerOptions(getTurnedOnOpenedShelter(this.context), sourceOwner, observer);
    }


    /**
     * True only when both civil protection types are present and switched on. If a type appears
     * more than once, its last entry decides. The result is false before any value is set.
     */
    public boolean isTurnedOnCivilProtection(){
        JSONWrapper options = this.getMarkerOptions().getValue();

        if(options == null) return false;

        boolean civilProtectionTemporaryShelter = false;
        boolean civilProtectionShelter = false;

        for(JSONWrapper option: options){
            if(option.getStr("type", "").equals("marker_civil_protection_temporary_shelter")){
                civilProtectionTemporaryShelter = option.getBool("on", false);
            }

            if(option.getStr("type", "").equals("marker_civil_protection_shelter")){
                civilProtectionShelter = option.getBool("on", false);
            }
        }

        return civilProtectionTemporaryShelter && civilProtectionShelter;
    }

    /**
     * The first marker_opened_shelter entry decides the result. If no such entry exists, the
     * result is false.
     */
    public boolean isTurnedOnOpenedShelter(){
        JSONWrapper options = this.getMarkerOptions().getValue();

        if(options == null) return false;

        for(JSONWrapper option: options){
            if(option.getStr("type", "").equals("marker_opened_shelter")){
                return option.getBool("on", false);
            }
        }
        return false;
    }
}

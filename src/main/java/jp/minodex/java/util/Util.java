/*
 * Static helpers shared across an Android app: reading raw resources and assets into strings or
 * JSON, merging JSON, opening the app's private shared preferences, hashing, formatting dates and
 * coordinates, turning URIs, vector drawables and views into bitmaps, geodesic bearing and
 * distance math, and runtime permission requests. The class keeps no mutable state, so its methods
 * can be called in any order; what they need comes in as arguments, most often a Context. Some
 * helpers build on others: readString feeds both JSON readers, getDirection and getDistance feed
 * getOppositeCoordinate, and the private circumference and per-second helpers feed the four
 * latitude/longitude offset methods.
 */
package jp.minodex.java.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Matcher;

import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    /**
     * Used as the log tag and as the prefix of the RuntimeException messages thrown for null
     * arguments, with no separator, so a message reads "Utilcontext is null !".
     */
    private static final String TAG = "Util";

    /**
     * Shared by toDate and toString(Date), so text written by one parses back with the other at
     * second precision.
     */
    private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Minute-precision pattern used only by toStringForOccuredAt; no method here parses it back.
     */
    private static final String DATETIME_FORMAT_FOR_OCCURED_AT = "yyyy-MM-dd HH:mm";

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Utility functions to read values from resources.
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Reads a value from resource file.
     */
    public static String readString(Context context, int resId) {
        // Checked up front so a missing Context fails with a named message instead of a bare
        // NullPointerException from getResources.
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        InputStream inputStream = context.getResources().openRawResource(resId);
        // Scanner drops each line terminator, and the loop appends "\n" after every line, so CRLF
        // endings become "\n" and the result always ends with a newline; an empty resource gives
        // "".
        Scanner scanner = new Scanner(inputStream);
        StringBuilder stringBuilder = new StringBuilder();
        while (scanner.hasNextLine()) {
            stringBuilder.append(scanner.nextLine());
            stringBuilder.append("\n");
        }
        // Closing the Scanner also closes the raw resource stream it wraps.
        scanner.close();
        return stringBuilder.toString();
    }
    /**
     * Reads a JSONObject from resource file.
     */
    public static JSONWrapper readJSONObject(Context context, int resId) throws JSONException {
        // A parse failure comes back to the caller as JSONException; readJSONArray below works the
        // same way for arrays.
        return new JSONWrapper(new JSONObject(readString(context, resId)));
    }

    /**
     * Reads a JSONArray from resource file.
     */
    public static JSONWrapper readJSONArray(Context context, int resId) throws JSONException {
        return new JSONWrapper(new JSONArray(readString(context, resId)));
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Utility functions for JSON manipulations.
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Merges an array of JSONObject.
     */
    public static JSONObject mergeJSONObject(JSONObject[] jsonObjects) {
        // Objects are folded left to right, so later inputs win for plain values; when a key
        // already holds an object, the two are merged recursively, and arrays are joined with
        // earlier elements first. Example: {"a":1,"b":{"x":1}} then {"a":2,"b":{"y":2}} gives
        // {"a":2,"b":{"x":1,"y":2}}.
        final JSONObject merged = new JSONObject();
        for (JSONObject obj : jsonObjects) {
            // names() returns null for an object with no keys, so an empty input object makes
            // requireNonNull throw NullPointerException, which the JSONException catch below does
            // not handle.
            for (String key : toStringJSONArrayList(Objects.requireNonNull(obj.names()))) {
                try {
                    Object value = obj.get(key);
                    if (merged.has(key)) {
                        // Only the incoming value's type is tested; the cast of the value already
                        // in merged assumes both sides have the same type.
                        if (obj.get(key) instanceof JSONObject) {
                            value = mergeJSONObject(new JSONObject[]{
                                    (JSONObject) merged.get(key), (JSONObject) obj.get(key)
                            });
                        }
                        if (obj.get(key) instanceof JSONArray) {
                            value = mergeJSONArray(new JSONArray[]{
                                    (JSONArray) merged.get(key), (JSONArray) obj.get(key)
                            });
                        }
                    }
                    // For any other pairing, such as a number arriving over an object, the
                    // incoming value replaces the earlier one.
                    merged.put(key, value);
                } catch (JSONException e) {
                    // A JSONException on one key is logged and that key skipped; the remaining
                    // keys and objects are still merged.
                    Log.e(TAG, "merge: ", e);
                }
            }
        }
        return merged;
    }

    /**
     * Merges an array of JSONArray.
     */
    public static JSONArray mergeJSONArray(JSONArray[] jsonArrays) {
        // Plain concatenation in argument order with no removal of duplicates: [1,2] and [2,3]
        // give [1,2,2,3].
        final JSONArray merged = new JSONArray();
        for (JSONArray array : jsonArrays) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    merged.put(array.get(i));
                } catch (JSONException e) {
                    Log.e(TAG, "merge: ", e);
                }
            }
        }
        return merged;
    }

    /**
     * Converts a JSONArray to a generic list of String.
     */
    public static List<String> toStringJSONArrayList(JSONArray jsonArray) {
        // Any element that getString rejects is skipped after printing a stack trace, so the list
        // can be shorter than the array, and later indexes no longer line up with the array.
        List<String> list = new ArrayList<>();
        for(int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////
    // Utility functions for SharedPreferences.
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the default SharedPreferences.Editor.
     */
    public static SharedPreferences.Editor getDefaultSharedPreferencesEditor(Context context) {
        // Each call returns a new Editor on the shared file; nothing is stored until the caller
        // commits or applies it.
        return getDefaultSharedPreferences(context).edit();
    }

    /**
     * Gets the default SharedPreferences.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Every caller gets the same file, because the name and mode come from the two fixed
        // helpers below; the name matches the one AndroidX PreferenceManager uses for its default
        // preferences.
        return context.getSharedPreferences(
                getDefaultSharedPreferencesName(context), getDefaultSharedPreferencesMode());
    }

    /**
     * Returns the default shared preference name.
     */
    private static String getDefaultSharedPreferencesName(Context context) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        // Example: package "com.example.app" gives the file name "com.example.app_preferences".
        return context.getPackageName() + "_preferences";
    }

    /**
     * Returns the default shared preference mode.
     */
    @SuppressWarnings("SameReturnValue")
    private static int getDefaultSharedPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    /**
     * Converts a string to MD5.
     */
    public static String MD5(String md5) {
        // The digest covers the bytes from getBytes(), which use the platform default charset
        // (UTF-8 on Android), so the same text always gives the same 32-character lowercase hex
        // string.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(md5.getBytes());
            byte[] array = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                // Masking with 0xff turns a signed byte into 0..255 before formatting, and the
                // loop left-pads to two digits: byte -1 becomes "ff" and byte 10 becomes "a", then
                // "0a".
                StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xff));
                while (hex.length() < 2) {
                    hex.insert(0, "0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, in which case the caller receives ""
        // rather than an exception.
        return "";
    }

    /**
     * Converts a string to a date object.
     */
    public static Date toDate(String date) throws ParseException {
        // Null or "" returns null instead of throwing; any other text that does not match the
        // pattern throws ParseException. The text is read in the device's default time zone.
        if(date != null && date.length() > 0) {
            // A new SimpleDateFormat per call, because SimpleDateFormat is not thread-safe and a
            // shared instance could corrupt concurrent parses.
            SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT, Locale.ENGLISH);
            return sdf.parse(date);
        } else {
            return null;
        }
    }

    /**
     * Converts a date to string.
     */
    public static String toString(Date date) {
        if (date == null) {
            // Null maps to "" here, unlike toString(Location), which returns null.
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT, Locale.ENGLISH);
            return sdf.format(date);
        }
    }

    /**
     * Converts a date to string.
     */
    public static String toStringForOccuredAt(Date date) {
        if (date == null) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT_FOR_OCCURED_AT, Locale.ENGLISH);
            return sdf.format(date);
        }
    }

    /**
     * Converts a location to a coordinate string.
     */
    public static String toString(Location location) {
        if (location == null) {
            return null;
        } else {
            // Locale.US keeps '.' as the decimal separator on every device: latitude 12.5 and
            // longitude -45.25 become "12.500000, -45.250000".
            return String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Converts a date object to a calendar object.
     *
     * In case a date is null, the current time is used.
     */
    public static Calendar toCalendar(Date date) {
        // The Calendar uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        return calendar;
    }

    /**
     * Converts a UTC string to a string in the device's default time zone.
     */
    public static String getJSTFromUTCString(String utcString) throws ParseException {
        // Parses the UTC string.
        SimpleDateFormat fromUTCFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The input must end in a literal 'Z'; setting UTC on the parser makes the parsed instant
        // correct, while the output formatter keeps the device zone, so on a UTC+9 device
        // 00:00:00Z becomes 09:00:00 the same day.
        fromUTCFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Format to a string.
        SimpleDateFormat toJSTFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // A mismatched input throws ParseException; requireNonNull turns a null parse result into
        // a NullPointerException.
        return toJSTFormat.format(Objects.requireNonNull(fromUTCFormat.parse(utcString)));
    }

    /**
     * Gets a local image.
     */
    public static Bitmap getImageFromLocal(Context context, Uri uri) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        // Asks the content provider for the DATA column, a file path, then decodes the file at
        // that path.
        String[] filePath = new String[]{MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, filePath, null, null, null);
        String imagePath;
        try {
            // Only the first row is read; the finally block closes the cursor even when reading
            // the column throws.
            cursor.moveToFirst();
            imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
        } finally {
            cursor.close();
        }
        // decodeFile returns null when the file is missing or cannot be decoded as an image.
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * Gets a cloud image.
     */
    public static Bitmap getImageFromCloud(Context context, Uri uri) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        String authority = uri.getAuthority();
        // URIs without an authority are not opened at all and the method returns null.
        if (authority != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                // Returning inside the try still runs the finally block, so the stream is closed
                // after decoding; decodeStream returns null for data it cannot decode.
                return BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                // A URI that cannot be opened is logged, and the method returns null.
                Log.e(TAG, "getImageUrlWithAuthority: ", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, "getImageUrlWithAuthority: ", e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts a drawable to a bitmap.
     */
    @SuppressWarnings ("DuplicatedCode")
    public static Bitmap getBitmapFromVectorDrawableName(Context context, String name) {
        try {
            // The resource is looked up by name at runtime; an unknown name gives id 0,
            // getDrawable then throws, and the catch below turns that into a logged null.
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // A drawable that is not a VectorDrawable fails this cast, and the failure is also
            // caught and returned as null.
            VectorDrawable vectorDrawable = (VectorDrawable) ResourcesCompat.getDrawable(context.getResources(), id, null);
            if (vectorDrawable == null) return null;
            // The bitmap takes the drawable's intrinsic size in pixels, so the icon keeps its
            // declared size at the device density.
            Bitmap bitmap = Bitmap.createBitmap(
                    vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without bounds the drawable would draw at zero size; these bounds make it fill the
            // whole bitmap.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromVectorDrawableName: ", e);
            Log.e(TAG, "getBitmapFromVectorDrawableName: " + name);
        }
        return null;
    }

    /**
     * Converts a drawable to a bitmap.
     */
    @SuppressWarnings ("DuplicatedCode")
    public static Bitmap getBitmapFromVectorDrawableName(Context context, String name, int color) {
        try {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            VectorDrawable vectorDrawable = (VectorDrawable) ResourcesCompat.getDrawable(context.getResources(), id, null);
            if (vectorDrawable == null) return null;
            // SRC_ATOP keeps the icon's own alpha but replaces its colors with the given color, so
            // opaque parts become one solid tint.
            vectorDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            Bitmap bitmap = Bitmap.createBitmap(
                    vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromVectorDrawableName: ", e);
            Log.e(TAG, "getBitmapFromVectorDrawableName: " + name);
        }
        return null;
    }

    /**
     * Converts a drawable to a bitmap.
     */
    @SuppressWarnings ("DuplicatedCode")
    public static Bitmap getBitmapFromVectorDrawableName(Context context, String name, int color, int width, int height) {
        try {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            VectorDrawable vectorDrawable = (VectorDrawable) ResourcesCompat.getDrawable(context.getResources(), id, null);
            if (vectorDrawable == null) return null;
            // Color the icon.
            vectorDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // Create a bitmap of custom size.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable is stretched to width by height, so a size with a different aspect
            // ratio distorts the icon; a zero or negative size makes createBitmap throw, and the
            // catch returns null.
            vectorDrawable.setBounds(0, 0, width, height);
            vectorDrawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromVectorDrawableName: ", e);
            Log.e(TAG, "getBitmapFromVectorDrawableName: " + name);
        }
        return null;
    }

    /**
     * Converts a view to a bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Measured sizes are 0 until the view has been measured, so an unmeasured view gives null
        // instead of an empty bitmap.
        if (view.getMeasuredWidth() >= 1 && view.getMeasuredHeight() >= 1) {
            Bitmap bitmap = Bitmap.createBitmap(
                    view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Gets a base64 image.
     */
    public static String getBase64Image(Context context, Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // NO_WRAP keeps the base64 on one line, so the result can be used directly as a data URI,
        // such as an HTML img source.
        return "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Returns a localized string in strings.xml.
     *
     * @param uppercasedKey An uppercased key in strings.xml.
     */
    public static String getStringFromUppercasedKey(Context context, String uppercasedKey) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        if (uppercasedKey == null) return null;
        // Locale.US avoids locale-specific lowercasing, such as the Turkish dotless i:
        // "WELCOME_TITLE" becomes "welcome_title" and is looked up as a string resource.
        String key = uppercasedKey.toLowerCase(Locale.US);
        String packageName = context.getPackageName();
        // An unknown key gives id 0, getString then throws, and after logging the method throws
        // RuntimeException, so it returns null only for a null key.
        int resId = context.getResources().getIdentifier(key, "string", packageName);
        try {
            return context.getString(resId);
        } catch (Exception e) {
            Log.e(TAG, "getStringFromUppercasedKey: ", e);
            Log.e(TAG, "getStringFromUppercasedKey: lowercasedKey=" + key);
        }
        throw new RuntimeException("Failed to read key.");
    }

    /**
     * Checks if a string represents a coordinate or not.
     */
    public static boolean isCoordinate(String coordinate) {
        // Example: " 12.5 , -45.25 " becomes ["12.5","-45.25"] and is accepted. Components after
        // the second are ignored, so "1,2,3" is also accepted.
        List<String> comps = getCommaSeparatedSafeComponents(coordinate);
        if (comps.size() < 2) return false;
        return isValidLatitude(comps.get(0)) && isValidLongitude(comps.get(1));
    }

    /**
     * Splits a comma separated string into comps.
     */
    public static List<String> getCommaSeparatedSafeComponents(String input) {
        // All whitespace is removed, not only at the ends, so "1 2,3" becomes "12,3". split drops
        // trailing empty strings ("1,2," gives two parts). A null input throws
        // NullPointerException, and the returned list has a fixed size.
        return Arrays.asList(input.replaceAll("\\s+","").split(","));
    }

    /**
     * Checks if a latitude is valid or not.
     */
    private static boolean isValidLatitude(String latitude) {
        try {
            double value = Double.parseDouble(latitude);
            // The bounds are exclusive, so a latitude of exactly 90 or -90 is rejected; "NaN"
            // parses but fails both comparisons.
            return value > -90 && value < 90;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isValidLatitude: ", e);
            return false;
        }
    }

    /**
     * Checks if a longitude is valid or not.
     */
    private static boolean isValidLongitude(String longitude) {
        try {
            double value = Double.parseDouble(longitude);
            // Exclusive bounds reject exactly 180 and -180 as well.
            return value > -180 && value < 180;
        } catch (NumberFormatException e) {
            Log.e(TAG, "isValidLongitude: ", e);
            return false;
        }
    }

    /**
     * Converts a coordinate to a comma separated string.
     */
    @SuppressWarnings("SameParameterValue")
    private static String getStringFromCoordinate(String format, Double latitude, Double longitude) {
        // %f with no precision prints six decimals, and Locale.US keeps '.' as the separator.
        return String.format(Locale.US, format, latitude, longitude);
    }

    /**
     * Converts a coordinate to a comma separated string.
     */
    public static String getStringFromLatLng(LatLng latLng) {
        // Gives the same text as toString(Location) would for the same coordinates, since "%f" and
        // "%.6f" both print six decimals.
        return (latLng == null) ? null : getStringFromCoordinate("%f, %f", latLng.latitude, latLng.longitude);
    }

    /**
     * Converts a location to a comma separated string.
     */
    public static String getStringFromLocation(Location location) {
        return (location == null) ? null : getStringFromCoordinate("%f, %f", location.getLatitude(), location.getLongitude());
    }

    /**
     * Converts a location to a latitude longitude object.
     */
    public static LatLng getLatLngFromLocation(Location location) {
        // Only latitude and longitude are carried over; a null location throws
        // NullPointerException.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Converts a latitude longitude object to a location object.
     */
    public static Location getLocationFromLatLng(String name, LatLng latLng) {
        // The name becomes the Location's provider string; only latitude and longitude are set, so
        // the other fields keep their defaults.
        Location location = new Location(name);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    /**
     * Gets an opposite coordinate.
     */
    @SuppressWarnings("unused")
    public static LatLng getOppositeCoordinate(LatLng from, LatLng to) {
        // Reflects `to` through `from`: the bearing from `from` to `to` is reversed and the same
        // distance is stepped from `from`. The distance is in meters, rounded to one decimal.
        double direction = getDirection(from.latitude, from.longitude, to.latitude, to.longitude);
        double distance = getDistance(from.latitude, from.longitude, to.latitude, to.longitude, 1);
        direction += 180.0;
        // The bearing is in [0, 360), so after adding 180 it lies in [180, 540); subtracting 360
        // brings it back, and a value of exactly 360 is left as is, which points the same way as
        // 0.
        if (direction > 360) direction -= 360;
        direction = direction * Math.PI / 180.0;
        // cos gives the north component and sin the east component. Meters become degrees of
        // latitude through a fixed factor, and degrees of longitude through 360 over the length of
        // the circle at the new latitude. Example: a target 100 m due north gives bearing 0,
        // reversed to 180, so the result lies about 100 m south.
        double latitude  = from.latitude  + distance * Math.cos(direction) * 0.000008983134531656096;
        double longitude = from.longitude + distance * Math.sin(direction) * (360 / (Math.cos(Math.PI * latitude / 180.0) * 6378.15E3 * 2 * Math.PI));
        return new LatLng(latitude, longitude);
    }

    /**
     * Gets a direction to.
     */
    public static double getDirection(LatLng from, LatLng to) {
        return getDirection(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    /**
     * Gets a direction from [lat1,lng1] to [lat2,lng2].
     */
    public static double getDirection(double lat1, double lng1, double lat2, double lng2) {
        // The result is the initial bearing in degrees clockwise from north, normalized to
        // [0, 360) by the steps below.
        double y = Math.sin(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)) * Math.cos(lat2 * (Math.PI / 180.0));
        double x = Math.cos(lat1 * (Math.PI / 180.0)) * Math.sin(lat2 * (Math.PI / 180.0)) - Math.sin(lat1 * (Math.PI / 180.0)) * Math.cos(lat2 * (Math.PI / 180.0)) * Math.cos(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0));
        // atan2 gives radians in (-180°, 180°], converted here to degrees. Example: due east along
        // the equator has y = sin(Δλ) > 0 and x = 0, which gives 90.
        double t = 180.0 * Math.atan2(y, x) / Math.PI;
        // Adding 360 to a negative angle gives a value in (180, 360]; rounding of a tiny negative
        // angle can yield exactly 360, which the modulo below maps to 0.
        t = (t < 0.0) ? t + 360.0 : t;
        double deg = t % 360.0;
        deg = (360.0 <= deg) ? deg - 360.0 : deg;
        deg = (deg < 0) ? deg + 360.0 : deg;
        return deg;
    }

    /**
     * Gets the distance from [lat1,lng1] to [lat2,lng2].
     */
    public static double getDistance(LatLng from, LatLng to, int round) {
        return getDistance(from.latitude, from.longitude, to.latitude, to.longitude, round);
    }

    /**
     * Gets the distance from [lat1,lng1] to [lat2,lng2].
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2, int round) {
        double distance;
        // Points closer than 0.00001 degrees on both axes count as the same point. This also keeps
        // acos away from arguments that rounding pushes just past 1 (which gives NaN), and avoids
        // dividing by sin(delta / 2) squared when delta is 0.
        if (Math.abs(lat1 - lat2) < 0.00001 && Math.abs(lng1 - lng2) < 0.00001) {
            // Coincident points return exactly 0, whatever round is.
            distance = 0.0;
        } else {
            // Equatorial radius in meters.
            double a = 6378140.0;
            // One minus the flattening.
            double r = 0.9966471416431749;
            // The flattening divided by 8.
            double f8 = 0.00041910729460312884;
            // Only the cosine of this difference is used below, so the order of the two longitudes
            // does not matter.
            double deltaLng = lng1 * (Math.PI / 180.0) - lng2 * (Math.PI / 180.0);
            // Scaling the tangent by one minus the flattening turns each geodetic latitude into a
            // reduced latitude on the auxiliary sphere.
            double u1 = Math.atan(Math.tan(lat1 * (Math.PI / 180.0)) * r);
            double u2 = Math.atan(r * Math.tan(lat2 * (Math.PI / 180.0)));
            double cu = Math.cos(u1);
            double cu2 = Math.cos(u2);
            double su = Math.sin(u1);
            double su2 = Math.sin(u2);
            // The central angle between the reduced points comes from the spherical law of
            // cosines.
            double delta = Math.acos(su * su2 + cu * cu2 * Math.cos(deltaLng));
            double sd = Math.sin(delta);
            // The spherical angle is corrected by flattening terms weighted by the squared sum and
            // squared difference of the reduced-latitude sines, then multiplied by the equatorial
            // radius to give meters.
            double unroundedDistance = (delta + f8 * ((sd - delta) * Math.pow(su + su2, 2.0) / Math.pow(Math.cos(delta / 2.0), 2.0)
                    - (sd + delta) * Math.pow(su - su2, 2.0) / Math.pow(Math.sin(delta / 2.0), 2.0))) * a;
            // Rounds to the given number of decimal places.
            double scale = Math.pow(10, round);
            // Example: with round 1, 1234.5678 m times 10 is 12345.678, which rounds to 12346 and
            // divides back to 1234.6; round 0 gives whole meters.
            distance = Math.round(unroundedDistance * scale / 1.0) / scale;
        }
        return distance;
    }

    /**
     * Used as the full north-south distance that one full turn of latitude covers.
     */
    private static double getEarthCircumferenceByLatitude() {
        // Meridian circumference in meters.
        return 3.994065076778445E07;
    }

    /**
     * Circumference of the circle of latitude: a circle of radius b times the cosine of the
     * latitude. It shrinks to 0 at the poles (±90), where the callers below would divide by zero.
     */
    private static double getEarthCircumferenceByLongitude(double latitude) {
        double b = 6356752.0;
        // Example: at latitude 60 the cosine is 0.5, so the result is 6356752 × 0.5 × 2π ≈ 1.997E7
        // m.
        return (b * Math.cos(latitude / 180 * Math.PI) * 2.0 * Math.PI);
    }

    private static double convertSecondToDegree() {
        // A second of arc is 1/3600 of a degree.
        return (1.0 / 3600.0);
    }

    private static double getMeterPerSecondByLatitude() {
        // The circumference divided by the 1,296,000 arc-seconds in a circle: 3.994065076778445E7
        // / 1296000 ≈ 30.82 m per arc-second of latitude.
        return getEarthCircumferenceByLatitude() / (3600.0 * 360.0);
    }

    private static double getMeterPerSecondByLongitde(double latitude) {
        // Same division for the circle at the given latitude: at 60° it is about 1.997E7 / 1296000
        // ≈ 15.41 m per arc-second of longitude.
        return getEarthCircumferenceByLongitude(latitude) / (3600.0 * 360.0);
    }

    /**
     * Gets a latitude from the current coordinate to a north/south meters.
     */
    @SuppressWarnings("unused")
    public static double getLatitudeFrom(double latitude, double meters) {
        // Meters divided by meters-per-second give seconds, and times 1/3600 give degrees. abs
        // means the sign of meters is ignored and the result is always to the south: 1000 m gives
        // about 32.45 s, or about 0.009014°.
        return (latitude - Math.abs(meters / getMeterPerSecondByLatitude() * convertSecondToDegree()));
    }

    /**
     * Gets a latitude from the current coordinate to a north/south meters.
     */
    @SuppressWarnings("unused")
    public static double getLatitudeTo(double latitude, double meters) {
        // Mirror of getLatitudeFrom: it always moves north, so the two together give the south and
        // north edges of a box around a center.
        return (latitude + Math.abs(meters / getMeterPerSecondByLatitude() * convertSecondToDegree()));
    }

    /**
     * Gets a longitude from the current coordinate to a west/east meters.
     */
    @SuppressWarnings("unused")
    public static double getLongitudeFrom(double longitude, double latitude, double meters) {
        // The longitude step depends on latitude: at 60°, 1000 m is about 64.9 s, or about
        // 0.01803° to the west.
        return (longitude - Math.abs(meters / getMeterPerSecondByLongitde(latitude) * convertSecondToDegree()));
    }

    /**
     * Gets a longitude from the current coordinate to a west/east meters.
     */
    @SuppressWarnings("unused")
    public static double getLongitudeTo(double longitude, double latitude, double meters) {
        // Mirror of getLongitudeFrom: it always moves east by the same latitude-dependent amount.
        return (longitude + Math.abs(meters / getMeterPerSecondByLongitde(latitude) * convertSecondToDegree()));
    }

    /**
     * Hides a software keyboard.
     */
    public static void hideSoftwareKeyboard(AppCompatActivity activity) {
        if (activity == null) throw new RuntimeException(TAG + "activity is null !");
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so without a focused view nothing is
        // hidden. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with the forced flag.
        if ((inputManager != null) && (activity.getCurrentFocus() != null)) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks if an asset is existed or not.
     */
    public static boolean isAssetExists(Context context, String assetURL) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        try {
            // Opening and at once closing the asset checks that it exists without reading it; any
            // IOException, including a missing file, gives false after logging.
            context.getAssets().open(assetURL).close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "assetExists: ", e);
        } catch (IOException e) {
            Log.e(TAG, "assetExists: ", e);
        }
        return false;
    }

    /**
     * Reads a string from asset.
     */
    public static String readAssetString(Context context, String assetURL) {
        if (context == null) throw new RuntimeException(TAG + "context is null !");
        AssetManager am = context.getAssets();
        InputStream inputStream;
        try {
            // The path is relative to the assets root; an asset that cannot be opened gives null
            // rather than an exception.
            inputStream = am.open(assetURL);
        } catch (IOException e) {
            Log.e(TAG, "readAssetString: ", e);
            return null;
        }

        // Unlike readString, lines are joined with no separator, so line breaks are lost: "a\nb"
        // reads as "ab". Closing the Scanner also closes the asset stream.
        Scanner scanner = new Scanner(inputStream);
        StringBuilder stringBuilder = new StringBuilder();
        while (scanner.hasNextLine()) {
            stringBuilder.append(scanner.nextLine());
        }
        scanner.close();
        return stringBuilder.toString();
    }

    /**
     * Reads a string from an HTML asset.
     */
    public static String readAssetHTML(Context context, String assetURL, String css) {
        String buf = Util.readAssetString(context, assetURL);
        if (buf == null) return null;
        // Only the first exact occurrence of the "%@" style placeholder is replaced, and a
        // template without it comes back unchanged. quoteReplacement escapes '$' and '\' in the
        // CSS so replaceFirst inserts it literally.
        if (css == null) return buf;
        // Replaces the css.
        return buf.replaceFirst("<style type=\"text/css\">%@</style>", Matcher.quoteReplacement("<style type=\"text/css\">" + css+ "</style>"));
    }

    /**
     * Gets the google play services installation status.
     */
    public static boolean isGooglePlayServicesInstalled(Context context, GoogleApiAvailabilityUserResolvableErrorListener listener) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        // Any status other than SUCCESS returns false; the listener is called only when the error
        // is one the user can resolve, so it must not be null in that case.
        int statusCode = googleApi.isGooglePlayServicesAvailable(context);
        if (statusCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (googleApi.isUserResolvableError(statusCode)) {
                listener.onUserResolvableError();
            }
        }
        return false;
    }

    /**
     * Lets the caller react, for example by showing the Play services resolution dialog, when
     * isGooglePlayServicesInstalled reports a user-resolvable error.
     */
    public interface GoogleApiAvailabilityUserResolvableErrorListener {
        void onUserResolvableError();
    }

    /**
     * Prints a very long log using Level.e.
     */
    @SuppressWarnings("SameParameterValue")
    public static void printLongLogE(String TAG, String prefix, String message) {
        // Logcat cuts off very long entries, so the message is sent in 1000-character pieces. The
        // loop runs length/1000 + 1 times: 2500 chars give 0-1000, 1000-2000 and 2000-2500, while
        // exactly 2000 also logs a final empty piece with only the prefix.
        int maxLogSize = 1000;
        for(int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            end = end > message.length() ? message.length() : end;
            Log.e(TAG, prefix + message.substring(start, end));
        }
    }

    /**
     * Implemented by callers; the request methods below only ever call onGranted, and only when
     * nothing needs to be asked.
     */
    public interface PermissionResultListener {
        /**
         * Is called while a permission is granted.
         */
        @SuppressWarnings("unused")
        void onGranted(String permission);
        /**
         * Is called while a permission is denied.
         */
        @SuppressWarnings("unused")
        void onDenied(String permission);
        /**
         * Gets a list of permission which is granted.
         */
        @SuppressWarnings("unused")
        List<String> getGrantedPermisssions();
        /**
         * Gets a list of permission which is denied.
         */
        @SuppressWarnings("unused")
        List<String> getDeniedPermisssions();
    }

    /**
     * Requests permissions.
     */
    public static void requestPermissions(AppCompatActivity activity,
                                          ActivityResultLauncher<String[]> requestPermissionLauncher,
                                          List<String> requestPermissionList,
                                          PermissionResultListener listener) {
        // Prepares a list of permission which is denied.
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are collected, so the system dialog never asks again
        // for ones the app already holds.
        for (String permission : requestPermissionList) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Requests permission.
        if (permissionList.size() > 0) {
            // The results arrive later through the launcher's own callback, not through the
            // listener, and onGranted is not called here even for the permissions that were
            // already granted.
            requestPermissionLauncher.launch(permissionList.toArray(new String[]{}));
        } else {
            // Everything is already granted, so onGranted runs at once for each requested
            // permission, in list order.
            for (String permission : requestPermissionList) {
                listener.onGranted(permission);
            }
        }
    }

    /**
     * Request permission.
     */
    public static void requestPermission(AppCompatActivity activity,
                                         ActivityResultLauncher<String> requestPermissionLauncher,
                                         String requestPermission,
                                         PermissionResultListener listener) {
        // Prepares permission.
        if (ActivityCompat.checkSelfPermission(activity, requestPermission) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives later through the launcher's callback; the listener is called
            // only in the already-granted branch.
            requestPermissionLauncher.launch(requestPermission);
        } else {
            listener.onGranted(requestPermission);
        }
    }
}

/*
 * Turns a search query into a fake location. WillSearch parses the query as a coordinate pair, or
 * geocodes it with the device Geocoder and takes the first match. On success the point is stored
 * in UserDefaults and the fake-location flag is set; on failure a toast shows a fixed message.
 * Both paths then ask the activity, as a FragmentListener, to update its state. WillClose, through
 * the no-argument overload, finishes the activity.
 */
package jp.minodex.guide.event;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.event.FragmentEvent;
import jp.minodex.java.ui.event.FragmentListener;
import jp.minodex.java.util.Util;

public enum FakeLocationEvent {
    WillClose,
    WillSearch;

    private static final String TAG = FakeLocationEvent.class.getSimpleName();

    public void execute(AppCompatActivity activity) {
        switch (this) {
            case WillClose:
                activity.finish();
                break;
            case WillSearch:
                break;
        }
    }

    public void execute(AppCompatActivity activity, String query) {
        switch (this) {
            case WillClose:
                break;
            case WillSearch: {
                // The listener is called synchronously, so the Geocoder lookup blocks the thread
                // that called execute.
                FakeLocationEventSearchListener listener = new FakeLocationEventSearchListener() {
                    @Override
                    public void onCompleted(double latitude, double longitude) {
                        LatLng thisLatLng = new LatLng(latitude, longitude);
                        // The location is saved before the flag is enabled, and the state update
                        // is dispatched after both.
                        UserDefaults.getInstance().setFakeLocation(thisLatLng);
                        UserDefaults.getInstance().setFakeLocationEnabled(true);
                        ((FragmentListener)activity).onDispatchEvent(FragmentEvent.WillUpdateState);
                    }

                    @Override
                    public void onFailed(FakeLocationEventException exception) {
                        ((FragmentListener)activity).onDispatchEvent(FragmentEvent.WillUpdateState);
                        // The toast text comes from the overridden getMessage, so it shows the
                        // stored message.
                        Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
                // A query accepted by Util.isCoordinate is split by
                // Util.getCommaSeparatedSafeComponents; component 0 is parsed as latitude and
                // component 1 as longitude, and Geocoder is skipped.
                if (Util.isCoordinate(query)) {
                    List<String> components = Util.getCommaSeparatedSafeComponents(query);
                    listener.onCompleted(Double.parseDouble(components.get(0)), Double.parseDouble(components.get(1)));
                    return;
                }
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                try {
                    // At most one result is requested; an empty list is turned into an exception
                    // so that it shares the failure path.
                    List<Address> response = geocoder.getFromLocationName(query, 1);
                    if (response.size() < 1) {
                        throw new Exception("No requested address.");
                    }
                    listener.onCompleted(response.get(0).getLatitude(), response.get(0).getLongitude());
                } catch (Exception e) {
                    Log.e(TAG, "execute: ", e);
                    listener.onFailed(new FakeLocationEventException(FakeLocationEventError.FAKE_LOCATION_EVENT_ERROR_GENERIC_UNKNOWN, "Unexpected error occured."));
                    return;
                }
                break;
            }
        }
    }

    /**
     * Error codes carried by FakeLocationEventException; the search path in this enum produces
     * only GENERIC_UNKNOWN.
     */
    public enum FakeLocationEventError {
        FAKE_LOCATION_EVENT_ERROR_GENERIC_INVALID_RESPONSE_STATUS,
        FAKE_LOCATION_EVENT_ERROR_GENERIC_INVALID_RESPONSE,
        FAKE_LOCATION_EVENT_ERROR_GENERIC_INVALID_URL,
        FAKE_LOCATION_EVENT_ERROR_GENERIC_TIMEOUT,
        FAKE_LOCATION_EVENT_ERROR_TRANSLATE_INVALID_RULES,
        FAKE_LOCATION_EVENT_ERROR_GENERIC_UNKNOWN
    }

    /**
     * super() is called without a message, so getMessage is overridden to return the stored one.
     */
    public static class FakeLocationEventException extends Exception {
        private final FakeLocationEventError error;
        private final String message;
        public FakeLocationEventException(FakeLocationEventError error, String message) {
            super();
            this.error = error;
            this.message = message;
        }

        public FakeLocationEventError getError() {
            return error;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Routes both the coordinate result and the Geocoder result through the same success and
     * failure handling.
     */
    private interface FakeLocationEventSearchListener {
        void onCompleted(double latitude, double longitude);
        void onFailed(FakeLocationEventException exception);
    }
}

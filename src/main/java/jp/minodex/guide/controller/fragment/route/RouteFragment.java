/*
 * Shows the route screen for one shelter: it parses the shelter JSON from the arguments, asks
 * WebAPI for directions to that shelter's coordinates, and passes the result to the map and
 * navigation-bar children. The direction is stored through Temporary, and only the returned key
 * travels in the children's "direction" argument, next to the original "shelter" string. The
 * children read their arguments in their own updateState, so their arguments must be set before
 * they refresh.
 */
package jp.minodex.guide.controller.fragment.route;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRouteBinding;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.event.IndicatorEvent;
import jp.minodex.java.ui.event.IndicatorListener;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteFragment extends RouteBaseFragment {

    private static final String TAG = "RouteFragment";
    private FragmentRouteBinding binding;
    private JSONWrapper shelter;
    private JSONWrapper direction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        if (getArguments() != null) {
            String shelterString = getArguments().getString("shelter", null);

            Log.e(TAG, "onCreateView: " + shelterString);

            // With no "shelter" argument, or with JSON that fails to parse, nothing is fetched and
            // the screen only refreshes its state.
            if (shelterString != null) {
                try {
                    this.shelter = new JSONWrapper(new JSONObject(shelterString));

                    // If this instance already holds a direction, building the view again does not
                    // send a second request.
                    if (this.direction == null) {
                        fetch();
                    }
                } catch (JSONException e) { Log.e(TAG, "onResume: ", e); }
            }
        }

        updateState();

        return view;
    }

    private void fetch() {
        // Either key spelling is accepted, and "latitude" or "longitude" wins when both spellings
        // exist. If either coordinate is missing under both names, no request is made and no
        // indicator is shown.
        Double latitude = shelter.getDouble("latitude", null);
        if (latitude == null) {
            latitude = shelter.getDouble("lat", null);
        }

        Double longitude = shelter.getDouble("longitude", null);
        if (longitude == null) {
            longitude = shelter.getDouble("lng", null);
        }

        if (latitude != null && longitude != null) {
            LatLng latLng = new LatLng(latitude, longitude);

            IndicatorListener indicatorListener = (IndicatorListener) requireActivity();
            indicatorListener.onDispatchEvent(IndicatorEvent.WillPresentIndicator);

            // The host activity must implement IndicatorListener. The indicator shown above is
            // hidden only in this callback, after both children get their arguments, or at once
            // when the user has gone back before the answer came.
            WebAPI.getInstance().fetchDirection(latLng, (direction, error) -> {
                if (error != null) {
                    Log.e(TAG, "onResume: ", error);
                }
                // A detached fragment has no usable child fragment manager or context, so the
                // callback only hides the indicator and drops the result.
                if (!isAdded()) {
                    indicatorListener.onDispatchEvent(IndicatorEvent.WillHideIndicator);
                    return;
                }

                Bundle args = new Bundle();
                if (getArguments() != null) {
                    args.putString("shelter", getArguments().getString("shelter", null));
                }
                Log.e(TAG, "fetch: " + direction.toString());
                this.direction = direction;
                // Temporary.putObject returns the key string that the children later pass to
                // Temporary.getObject.
                args.putString("direction", Temporary.putObject(requireContext(), this.direction));

                // Both children must already exist in this layout under R.id.map and
                // R.id.navigation_bar. If either is missing, requireNonNull throws inside the
                // callback.
                Objects.requireNonNull((RouteMapFragment)Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.map)).setArguments(args);
                Objects.requireNonNull((RouteNavigationBarFragment)Objects.requireNonNull(getChildFragmentManager()).findFragmentById(R.id.navigation_bar)).setArguments(args);

                ((IndicatorListener)requireActivity()).onDispatchEvent(IndicatorEvent.WillHideIndicator);

                updateState();
            });
        }
    }

    @Override
    public void updateState() {
        updateAsMainState();
    }
}

/*
 * Shows a route summary title and a back button. updateState first resets the title to the default
 * string. Once arguments exist, it loads the direction from Temporary by the "direction" key and
 * shows the first leg's distance and duration text. The back button sends RouteEvent.WillBack to
 * the host activity, which must implement RouteListener.
 */
package jp.minodex.guide.controller.fragment.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentRouteNavigationBarBinding;
import jp.minodex.guide.event.RouteEvent;
import jp.minodex.guide.event.RouteListener;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteNavigationBarFragment extends RouteBaseFragment {

    private static final String TAG = "RouteNavigationBarFragment";
    private FragmentRouteNavigationBarBinding binding;
    private JSONWrapper shelter;
    private JSONWrapper direction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_navigation_bar, container, false);
        binding.setStyleManager(StyleManager.getInstance());

        view = binding.getRoot();

        updateState();

        return view;
    }

    private JSONWrapper getRoutes() {
        return direction.getArray("routes", new JSONArray());
    }

    /**
     * Reads routes[0].legs[0] and returns "" when there is no route or no leg. Distance text "800
     * m" and duration text "10 mins" give "800 m 10 mins". A missing text leaves its half empty,
     * so a missing distance gives " 10 mins".
     */
    private String getTitle() {
        JSONWrapper routes = getRoutes();
        if (routes.length() < 1) return "";
        JSONWrapper routeObject = routes.getObjectAt(0, new JSONObject());
        JSONWrapper legs = routeObject.getArray("legs", new JSONArray());
        if (legs.length() < 1) return "";
        JSONWrapper leg = legs.getObjectAt(0, new JSONObject());
        JSONWrapper distance = leg.getObject("distance", new JSONObject());
        JSONWrapper duration = leg.getObject("duration", new JSONObject());

        return String.format(Locale.US, "%s %s", distance.getStr("text", ""), duration.getStr("text", ""));
    }

    @Override
    public void updateState() {
        // Returns before the view is inflated. Each later call sets the title afresh and replaces
        // the back button's click listener, so calling it again is harmless.
        if (view == null) return;

        ((TextView)view.findViewById(R.id.title)).setText(R.string.title_navigation_item_route_default);

        // Without arguments the default title stays. With arguments, the direction is looked up by
        // its Temporary key before the title is built from it.
        if (getArguments() != null) {
            String directionString = getArguments().getString("direction", null);
            this.direction = Temporary.getObject(requireContext(), directionString);
            ((TextView)view.findViewById(R.id.title)).setText(getTitle());
        }

        ((Button)view.findViewById(R.id.back_button)).setOnClickListener(view -> {
            ((RouteListener)requireActivity()).onDispatchEvent(RouteEvent.WillBack);
        });
    }
}

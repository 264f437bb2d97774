/*
 * Declares the typed binding for the fragment_person_finder_waypoint_map layout, exposing its
 * MapTouchDetector view and holding a StyleManager variable. Static inflate factories build the
 * view tree and binding together, and bind wraps a view already inflated from the layout. The
 * forms without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The subclass locates the
 * detector by its view id and implements setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderWaypointMapBinding extends ViewDataBinding {
    /**
     * Detector view taken from binding index 1 in the subclass, where it is found by its id rather
     * than by a binding tag.
     */
    @NonNull
    public final MapTouchDetector mapTouchDetector;

    /**
     * Null until set through setStyleManager or setVariable; getStyleManager returns it as stored.
     */
    @Bindable
    protected StyleManager mStyleManager;

    protected FragmentPersonFinderWaypointMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapTouchDetector mapTouchDetector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapTouchDetector = mapTouchDetector;
    }
    public abstract void setStyleManager(@Nullable StyleManager StyleManager);
    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // root must be non-null. With attachToRoot true the tree is added to it; with false, root
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPersonFinderWaypointMapBinding>inflateInternal(inflater, R.layout.fragment_person_finder_waypoint_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller must add the returned root to
        // a hierarchy.
        return ViewDataBinding.<FragmentPersonFinderWaypointMapBinding>inflateInternal(inflater, R.layout.fragment_person_finder_waypoint_map, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from this layout; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointMapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library bind the view as this layout, and the result is cast to
        // this type.
        return (FragmentPersonFinderWaypointMapBinding)bind(bindingComponent, view, R.layout.fragment_person_finder_waypoint_map);
    }
}

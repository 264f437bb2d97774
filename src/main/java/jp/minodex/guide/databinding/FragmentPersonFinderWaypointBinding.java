/*
 * Declares the typed binding for the fragment_person_finder_waypoint layout, exposing its root
 * FrameLayout as rootLayout and holding a StyleManager variable. Static inflate factories create
 * the view tree and its binding together, while bind wraps a view already inflated from this
 * layout. Every factory without a component argument takes DataBindingUtil's default component and
 * forwards to a deprecated overload, which passes the layout id to ViewDataBinding. The concrete
 * subclass supplies the view and implements setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderWaypointBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Null until setStyleManager or setVariable supplies a value; getStyleManager returns it
     * unchanged.
     */
    @Bindable
    protected StyleManager mStyleManager;

    protected FragmentPersonFinderWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setStyleManager(@Nullable StyleManager StyleManager);
    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static FragmentPersonFinderWaypointBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters and the caller attaches the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderWaypointBinding>inflateInternal(inflater, R.layout.fragment_person_finder_waypoint, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderWaypointBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root element's layout attributes have no container to apply
        // to until the view is added somewhere.
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderWaypointBinding>inflateInternal(inflater, R.layout.fragment_person_finder_waypoint, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderWaypointBinding bind(@NonNull android.view.View view) {
        // For a view inflated elsewhere from this layout; the default component is filled in.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderWaypointBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets the library bind the view as this layout before the result is cast to
        // this type.
        return (FragmentPersonFinderWaypointBinding)bind(bindingComponent, view, R.layout.fragment_person_finder_waypoint);
    }
}

/*
 * Typed handle for the view_disaster_info_area_tab layout: a LinearLayout named layout, a TextView
 * named title and a bindable StyleManager applied by subclasses. The static inflate and bind
 * methods are the entry points. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand the layout id to
 * ViewDataBinding. Callers then pass a StyleManager to the abstract setStyleManager.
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

public abstract class ViewDisasterInfoAreaTabBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Holds the manager set most recently; getStyleManager returns it, and it may be null.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two views are
     * stored as final fields.
     */
    protected ViewDisasterInfoAreaTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layout
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.title = title;
    }
    /**
     * The implementation stores the manager, marks it dirty and schedules a rebind.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }

    @NonNull
    public static ViewDisasterInfoAreaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoAreaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; root may be null.
        return ViewDataBinding.<ViewDisasterInfoAreaTabBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewDisasterInfoAreaTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoAreaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ViewDisasterInfoAreaTabBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_tab, null, false, bindingComponent);
    }
    @NonNull
    public static ViewDisasterInfoAreaTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoAreaTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from view_disaster_info_area_tab, since bind looks up
        // the binding for that layout id.
        return (ViewDisasterInfoAreaTabBinding)bind(bindingComponent, view, R.layout.view_disaster_info_area_tab);
    }
}

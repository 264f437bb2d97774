/*
 * Typed handle for the view_map_maker_evacuation_site_option_button layout, exposing an ImageView
 * icon and a TextView title, with a bindable StyleManager for subclasses to apply. It is obtained
 * through the static inflate and bind overloads. Those without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated variants, which give the layout id to
 * ViewDataBinding. Callers then set the StyleManager through the abstract setStyleManager.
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

public abstract class ViewMapMakerEvacuationSiteOptionButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Stores whatever setStyleManager was last given; getStyleManager returns it, possibly null.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; icon and title are
     * kept as final fields.
     */
    protected ViewMapMakerEvacuationSiteOptionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    /**
     * An implementation is expected to keep the manager and schedule a rebind.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }

    @NonNull
    public static ViewMapMakerEvacuationSiteOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapMakerEvacuationSiteOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; root may be null.
        return ViewDataBinding.<ViewMapMakerEvacuationSiteOptionButtonBinding>inflateInternal(inflater, R.layout.view_map_maker_evacuation_site_option_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMapMakerEvacuationSiteOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapMakerEvacuationSiteOptionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<ViewMapMakerEvacuationSiteOptionButtonBinding>inflateInternal(inflater, R.layout.view_map_maker_evacuation_site_option_button, null, false, bindingComponent);
    }
    @NonNull
    public static ViewMapMakerEvacuationSiteOptionButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapMakerEvacuationSiteOptionButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The returned binding is cast to this type, so view must have been inflated from
        // view_map_maker_evacuation_site_option_button.
        return (ViewMapMakerEvacuationSiteOptionButtonBinding)bind(bindingComponent, view, R.layout.view_map_maker_evacuation_site_option_button);
    }
}

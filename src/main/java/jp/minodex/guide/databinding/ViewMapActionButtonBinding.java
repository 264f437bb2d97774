/*
 * Typed handle for the view_map_action_button layout, exposing an ImageView icon and a TextView
 * title and holding a bindable StyleManager applied by subclasses. The static inflate and bind
 * overloads create or attach it. Those without a component use
 * DataBindingUtil.getDefaultComponent() and then pass the layout id to ViewDataBinding. Callers
 * style it through the abstract setStyleManager.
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

public abstract class ViewMapActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Most recent manager from setStyleManager; getStyleManager may return null.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * _localFieldCount is the number of observable fields tracked by the subclass.
     */
    protected ViewMapActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    /**
     * The implementation stores the manager and schedules a rebind.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }

    @NonNull
    public static ViewMapActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; root may be null.
        return ViewDataBinding.<ViewMapActionButtonBinding>inflateInternal(inflater, R.layout.view_map_action_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMapActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and left unattached for the caller to place.
        return ViewDataBinding.<ViewMapActionButtonBinding>inflateInternal(inflater, R.layout.view_map_action_button, null, false, bindingComponent);
    }
    @NonNull
    public static ViewMapActionButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapActionButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding found for view_map_action_button, so view must come from that layout.
        return (ViewMapActionButtonBinding)bind(bindingComponent, view, R.layout.view_map_action_button);
    }
}

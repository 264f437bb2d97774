/*
 * Typed handle for the view_disaster_info_category_tab layout, exposing its LinearLayout as layout
 * and its TextView as title, with a bindable StyleManager for subclasses to apply. Callers obtain
 * it through inflate or bind. Variants without a component fall back to
 * DataBindingUtil.getDefaultComponent() and then defer to ViewDataBinding with the layout id. The
 * StyleManager is supplied through the abstract setStyleManager.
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

public abstract class ViewDisasterInfoCategoryTabBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Last manager passed to setStyleManager, returned as-is by getStyleManager, and possibly
     * null.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ViewDisasterInfoCategoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layout
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.title = title;
    }
    /**
     * The implementation keeps the manager and schedules a rebind that applies its values.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }

    @NonNull
    public static ViewDisasterInfoCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the new view is added to root; a null root leaves it detached.
        return ViewDataBinding.<ViewDisasterInfoCategoryTabBinding>inflateInternal(inflater, R.layout.view_disaster_info_category_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewDisasterInfoCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller places the returned root view.
        return ViewDataBinding.<ViewDisasterInfoCategoryTabBinding>inflateInternal(inflater, R.layout.view_disaster_info_category_tab, null, false, bindingComponent);
    }
    @NonNull
    public static ViewDisasterInfoCategoryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDisasterInfoCategoryTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from view_disaster_info_category_tab; the result of bind is cast
        // to this type.
        return (ViewDisasterInfoCategoryTabBinding)bind(bindingComponent, view, R.layout.view_disaster_info_category_tab);
    }
}

/*
 * Defines the typed binding for a search-bar row, exposing its SearchView and a bindable
 * StyleManager. Each inflate or bind overload without a component looks up the default component,
 * and the other overloads pass the view_search_bar_cell layout id to the ViewDataBinding base
 * class, which returns the implementation for that layout.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewSearchBarCellBinding extends ViewDataBinding {
    @NonNull
    public final SearchView search;
    /**
     * Written by the implementation's setter, which is also responsible for requesting a rebind.
     */
    @Bindable
    protected StyleManager mStyleManager;

    /**
     * The local field count tells the base class how many observable fields the implementation
     * watches.
     */
    protected ViewSearchBarCellBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchView search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.search = search;
    }
    /**
     * Implementations store the value and schedule a rebind, and the parameter may be null.
     */
    public abstract void setStyleManager(@Nullable StyleManager styleManager);

    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }

    @NonNull
    public static ViewSearchBarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchBarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ViewSearchBarCellBinding)inflateInternal(inflater, R.layout.view_search_bar_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSearchBarCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchBarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the search row is detached until a caller adds it to a
        // container.
        return (ViewSearchBarCellBinding)inflateInternal(inflater, R.layout.view_search_bar_cell, null, false, bindingComponent);
    }
    @NonNull
    public static ViewSearchBarCellBinding bind(@NonNull View view) {
        // Binds a view already inflated from view_search_bar_cell using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchBarCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewSearchBarCellBinding)bind(bindingComponent, view, R.layout.view_search_bar_cell);
    }
}

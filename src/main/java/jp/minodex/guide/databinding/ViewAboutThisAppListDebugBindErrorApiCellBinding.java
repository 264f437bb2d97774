/*
 * Declares the typed binding for the view_about_this_app_list_debug_bind_error_api_cell layout: a
 * cell LinearLayout, title, description and footer TextViews and a SwitchButton, all exposed as
 * final fields, plus a bindable StyleManager. A subclass passes the five views to the protected
 * constructor in a fixed order. The static inflate and bind overloads hand the layout id and a
 * binding component to ViewDataBinding, which builds that subclass.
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
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewAboutThisAppListDebugBindErrorApiCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView footer;
    @NonNull
    public final jp.minodex.java.ui.view.SwitchButton switchButton;
    @NonNull
    public final android.widget.TextView title;
    
    // variables
        @Bindable
        protected StyleManager mStyleManager;
    
    
    /**
     * Views arrive in the order cell, description, footer, switchButton, title; the three TextView
     * slots share a type, so a swapped pair would compile but bind the wrong views.
     */
    protected ViewAboutThisAppListDebugBindErrorApiCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cell
        , android.widget.TextView description
        , android.widget.TextView footer
        , jp.minodex.java.ui.view.SwitchButton switchButton
        , android.widget.TextView title
        ) {
        // The super call comes first, so the views are stored only after the base binding is set
        // up.
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.description = description;
        this.footer = footer;
        this.switchButton = switchButton;
        this.title = title;
    }

    
    // getters
    public StyleManager getStyleManager() {
        // Returns null until a StyleManager has been stored.
        return mStyleManager;
    }
    
    // variable setters
    public abstract void setStyleManager(@Nullable StyleManager styleManager);

    
    // bindings
    @NonNull
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the cell is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ViewAboutThisAppListDebugBindErrorApiCellBinding>inflateInternal(inflater, R.layout.view_about_this_app_list_debug_bind_error_api_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the cell unattached and without parent
        // layout parameters.
        return ViewDataBinding.<ViewAboutThisAppListDebugBindErrorApiCellBinding>inflateInternal(inflater, R.layout.view_about_this_app_list_debug_bind_error_api_cell, null, false, bindingComponent);
    }
    @NonNull
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the cell layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugBindErrorApiCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here tells bind which binding class to build for the view.
        return (ViewAboutThisAppListDebugBindErrorApiCellBinding)bind(bindingComponent, view, R.layout.view_about_this_app_list_debug_bind_error_api_cell);
    }
}

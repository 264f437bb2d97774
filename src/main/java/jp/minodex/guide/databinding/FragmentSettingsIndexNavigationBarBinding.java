/*
 * Declares the typed binding for fragment_settings_index_navigation_bar, exposing the bar's two
 * LinearLayouts and its title TextView as final fields, plus a bindable StyleManager. A subclass
 * passes the three views to the protected constructor, which stores them once. getStyleManager
 * returns whatever setStyleManager last stored. The static inflate and bind overloads route
 * through the deprecated component-taking versions into ViewDataBinding, which inflates the layout
 * or wraps an existing view and returns the concrete subclass.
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

public abstract class FragmentSettingsIndexNavigationBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout navigationBar;
    @NonNull
    public final android.widget.LinearLayout navigationBarContent;
    @NonNull
    public final android.widget.TextView title;
    
    // variables
        @Bindable
        protected StyleManager mStyleManager;
    
    
    /**
     * View arguments come in the order navigationBar, navigationBarContent, title; the two
     * LinearLayouts share a type, so swapping them would compile but bind the wrong views.
     */
    protected FragmentSettingsIndexNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout navigationBar
        , android.widget.LinearLayout navigationBarContent
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.navigationBarContent = navigationBarContent;
        this.title = title;
    }

    
    // getters
    public StyleManager getStyleManager() {
        return mStyleManager;
    }
    
    // variable setters
    public abstract void setStyleManager(@Nullable StyleManager styleManager);

    
    // bindings
    @NonNull
    public static FragmentSettingsIndexNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsIndexNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_settings_index_navigation_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsIndexNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns the bar's root unattached, with no parent layout parameters.
        return ViewDataBinding.<FragmentSettingsIndexNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_settings_index_navigation_bar, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsIndexNavigationBarBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the navigation bar layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexNavigationBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSettingsIndexNavigationBarBinding)bind(bindingComponent, view, R.layout.fragment_settings_index_navigation_bar);
    }
}

/*
 * Declares the typed binding for the fragment_settings_index_list layout: a bindable StyleManager
 * reference and static factories that inflate that layout or wrap a view already inflated from it.
 * The non-deprecated factories delegate to the deprecated ones with DataBindingUtil's default
 * component. Those call ViewDataBinding's inflateInternal or bind with this layout id and return
 * the concrete subclass that implements setStyleManager. No view fields are exposed.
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

public abstract class FragmentSettingsIndexListBinding extends ViewDataBinding {
    // variables
        @Bindable
        protected StyleManager mStyleManager;
    
    
    /**
     * Takes no view arguments, so a subclass passes only the component, root and a local field
     * count.
     */
    protected FragmentSettingsIndexListBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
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
    public static FragmentSettingsIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSettingsIndexListBinding>inflateInternal(inflater, R.layout.fragment_settings_index_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsIndexListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the root view unattached and without
        // parent layout parameters.
        return ViewDataBinding.<FragmentSettingsIndexListBinding>inflateInternal(inflater, R.layout.fragment_settings_index_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsIndexListBinding bind(@NonNull View view) {
        // For a view that already exists, such as one inflated elsewhere from
        // fragment_settings_index_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsIndexListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here tells bind which binding class to build for the view.
        return (FragmentSettingsIndexListBinding)bind(bindingComponent, view, R.layout.fragment_settings_index_list);
    }
}

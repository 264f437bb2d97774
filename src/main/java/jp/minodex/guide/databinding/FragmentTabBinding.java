/*
 * Declares the typed binding for fragment_tab, holding an UnswipeableViewPager and a TabLayout as
 * final public fields plus a bindable StyleManager. The implementation class maps both views by id
 * and hands them to the protected constructor. The static inflate and bind overloads pass the
 * fragment_tab id and a binding component to ViewDataBinding and return that implementation.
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

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.UnswipeableViewPager;

public abstract class FragmentTabBinding extends ViewDataBinding {
    @NonNull
    public final UnswipeableViewPager pager;
    @NonNull
    public final TabLayout tabLayout;
    
    // variables
        @Bindable
        protected StyleManager mStyleManager;
    
    
    protected FragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UnswipeableViewPager pager
        , TabLayout tabLayout
        ) {
        // Assigns each view once; the fields are final and cannot be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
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
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the tab root unattached.
        return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentTabBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_tab.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTabBinding)bind(bindingComponent, view, R.layout.fragment_tab);
    }
}

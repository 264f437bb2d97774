/*
 * Declares the typed binding for the fragment_person_finder_search_list layout, holding a
 * StyleManager variable but exposing no views. Static factories either inflate the layout together
 * with its binding or wrap a view already inflated from it. Each factory without a component
 * argument takes DataBindingUtil's default component and forwards to the deprecated overload that
 * accepts one, and that overload passes the layout id on to ViewDataBinding. The concrete subclass
 * keeps the root privately and implements setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderSearchListBinding extends ViewDataBinding {
    @Bindable
    protected StyleManager mStyleManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
     * here passes 0.
     */
    protected FragmentPersonFinderSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setStyleManager(@Nullable StyleManager StyleManager);
    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static FragmentPersonFinderSearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // root must be non-null here. With attachToRoot true the new tree is added to root; with
        // false, root only supplies layout parameters and the caller attaches the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderSearchListBinding>inflateInternal(inflater, R.layout.fragment_person_finder_search_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderSearchListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view into a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderSearchListBinding>inflateInternal(inflater, R.layout.fragment_person_finder_search_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderSearchListBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout; the default component is filled in before
        // delegating.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentPersonFinderSearchListBinding)bind(bindingComponent, view, R.layout.fragment_person_finder_search_list);
    }
}

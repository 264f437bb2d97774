/*
 * Declares the typed binding for the fragment_person_finder_search_navigation_bar layout. It
 * exposes the close button, an outer and an inner LinearLayout and the title TextView as final
 * fields, next to a StyleManager variable. The subclass locates those views, passes them up
 * through this constructor and applies the style's font sizes to the button and the title. The
 * static inflate and bind factories fill in DataBindingUtil's default component when none is given
 * and forward to the deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package jp.minodex.guide.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderSearchNavigationBarBinding extends ViewDataBinding {
    /**
     * Button whose text size the subclass sets from getFontSize10.
     */
    @NonNull
    public final Button closeButton;
    /**
     * Outer container and root of the layout, taken from binding index 0 in the subclass.
     */
    @NonNull
    public final LinearLayout navigationBar;
    /**
     * Inner container, found by its view id rather than by a binding tag; the subclass therefore
     * never clears its tag.
     */
    @NonNull
    public final LinearLayout navigationBarContent;
    /**
     * Text view sized from getFontSize11.
     */
    @NonNull
    public final TextView title;

    /**
     * Written by the subclass setter, which also marks the binding dirty and requests a rebind so
     * the font sizes follow a new value.
     */
    @Bindable
    protected StyleManager mStyleManager;

    protected FragmentPersonFinderSearchNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , LinearLayout navigationBar
        , LinearLayout navigationBarContent
        , TextView title
    ) {
        // The four views are stored as passed; the subclass supplies them from its binding array,
        // in constructor order.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.navigationBar = navigationBar;
        this.navigationBarContent = navigationBarContent;
        this.title = title;
    }
    public abstract void setStyleManager(@Nullable StyleManager StyleManager);
    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // root must be non-null. With attachToRoot true the tree is added to root; with false,
        // root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderSearchNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_person_finder_search_navigation_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<FragmentPersonFinderSearchNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_person_finder_search_navigation_bar, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonFinderSearchNavigationBarBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the library binds the view as this layout, then casts the result
        // to this type.
        return (FragmentPersonFinderSearchNavigationBarBinding)bind(bindingComponent, view, R.layout.fragment_person_finder_search_navigation_bar);
    }
}

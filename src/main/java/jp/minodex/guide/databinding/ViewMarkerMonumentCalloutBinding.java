/*
 * Declares the views and the StyleManager variable for the monument marker callout layout. Static
 * helpers either inflate view_marker_monument_callout or attach to a view already inflated from
 * it. The helpers without a component argument fall back to the default component, and subclasses
 * supply setStyleManager along with the binding logic.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMarkerMonumentCalloutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView accessoryDisclosureIndicator;
    @NonNull
    public final android.widget.LinearLayout buttonRight;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Holds the StyleManager last set, possibly null. getStyleManager returns it as is.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * Takes the four views in declared order from the subclass, which found them in the inflated
     * tree, and keeps them in public final fields.
     */
    protected ViewMarkerMonumentCalloutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView accessoryDisclosureIndicator
        , android.widget.LinearLayout buttonRight
        , android.widget.TextView description
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessoryDisclosureIndicator = accessoryDisclosureIndicator;
        this.buttonRight = buttonRight;
        this.description = description;
        this.title = title;
    }
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewMarkerMonumentCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and it receives the view only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarkerMonumentCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewMarkerMonumentCalloutBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_marker_monument_callout, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMarkerMonumentCalloutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarkerMonumentCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root to a
        // container.
        return androidx.databinding.ViewDataBinding.<ViewMarkerMonumentCalloutBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_marker_monument_callout, null, false, component);
    }
    public static ViewMarkerMonumentCalloutBinding bind(@NonNull View view) {
        // Binds to an existing tree instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMarkerMonumentCalloutBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from view_marker_monument_callout, because the library
        // picks the binding from that layout id.
        return (ViewMarkerMonumentCalloutBinding)bind(component, view, jp.minodex.guide.R.layout.view_marker_monument_callout);
    }
}

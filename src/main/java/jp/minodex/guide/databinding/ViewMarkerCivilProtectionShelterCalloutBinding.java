/*
 * Declares the views and the StyleManager variable for the civil protection shelter marker
 * callout, and offers static inflate and bind entry points for that layout. The entry points
 * without a component argument use the default component and delegate to the deprecated overloads.
 * Those overloads hand the layout id to the data binding library, which creates the concrete
 * binding. Subclasses must implement setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMarkerCivilProtectionShelterCalloutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView accessoryDisclosureIndicator;
    @NonNull
    public final android.widget.ImageButton buttonLeft;
    @NonNull
    public final android.widget.LinearLayout buttonRight;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Last StyleManager set, possibly null. getStyleManager returns it unchanged.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * Receives the five views in the listed order, already located by the subclass, and keeps them
     * in public final fields so callers can reach them directly.
     */
    protected ViewMarkerCivilProtectionShelterCalloutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView accessoryDisclosureIndicator
        , android.widget.ImageButton buttonLeft
        , android.widget.LinearLayout buttonRight
        , android.widget.TextView description
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessoryDisclosureIndicator = accessoryDisclosureIndicator;
        this.buttonLeft = buttonLeft;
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
    public static ViewMarkerCivilProtectionShelterCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root receives the inflated view only when attachToRoot is true. Otherwise it just
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarkerCivilProtectionShelterCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewMarkerCivilProtectionShelterCalloutBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_marker_civil_protection_shelter_callout, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMarkerCivilProtectionShelterCalloutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarkerCivilProtectionShelterCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned binding's root is detached and the caller
        // must add it to a container.
        return androidx.databinding.ViewDataBinding.<ViewMarkerCivilProtectionShelterCalloutBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_marker_civil_protection_shelter_callout, null, false, component);
    }
    public static ViewMarkerCivilProtectionShelterCalloutBinding bind(@NonNull View view) {
        // Attaches to an existing view tree instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMarkerCivilProtectionShelterCalloutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_marker_civil_protection_shelter_callout, because the
        // library resolves the binding from that layout id.
        return (ViewMarkerCivilProtectionShelterCalloutBinding)bind(component, view, jp.minodex.guide.R.layout.view_marker_civil_protection_shelter_callout);
    }
}

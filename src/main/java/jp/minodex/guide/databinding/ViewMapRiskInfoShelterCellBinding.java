/*
 * Declares the typed view fields and the StyleManager variable for the map risk-info shelter cell
 * layout, plus static helpers that inflate that layout or attach to a view already inflated from
 * it. Each helper passes the layout id to the data binding library, which creates the concrete
 * binding. Subclasses hold the dirty-flag logic and must implement setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMapRiskInfoShelterCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView description;
    /**
     * Holds the last StyleManager given to setStyleManager, possibly null. It is read when
     * bindings run, and getStyleManager returns it unchanged.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * Stores the two views handed in by the subclass, which has already located them in the
     * inflated tree.
     */
    protected ViewMapRiskInfoShelterCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cell
        , android.widget.TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.description = description;
    }
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewMapRiskInfoShelterCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The overload below takes an explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapRiskInfoShelterCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewMapRiskInfoShelterCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_map_risk_info_shelter_cell, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMapRiskInfoShelterCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated detached, and its root layout attributes are not
        // resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMapRiskInfoShelterCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewMapRiskInfoShelterCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_map_risk_info_shelter_cell, null, false, component);
    }
    public static ViewMapRiskInfoShelterCellBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMapRiskInfoShelterCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from view_map_risk_info_shelter_cell, because
        // the library resolves the binding from that layout id.
        return (ViewMapRiskInfoShelterCellBinding)bind(component, view, jp.minodex.guide.R.layout.view_map_risk_info_shelter_cell);
    }
}

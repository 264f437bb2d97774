/*
 * Defines the typed binding for the radio-area setting row, exposing the cell, delete button and
 * title views plus a bindable StyleManager. The static inflate and bind methods supply the layout
 * resource and the default binding component, then delegate to the ViewDataBinding base class,
 * which returns the implementation bound to that layout.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewRadioAreaSettingCellBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cell;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final TextView title;
    /**
     * Written only by the implementation's setter, which also marks the bindings dirty and
     * requests a rebind.
     */
    @Bindable
    protected StyleManager mStyleManager;

    protected ViewRadioAreaSettingCellBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cell, Button deleteButton,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.deleteButton = deleteButton;
        this.title = title;
    }
    /**
     * A null value is accepted; the implementation then applies zero sizes and margins.
     */
    public abstract void setStyleManager(@Nullable StyleManager styleManager);

    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }

    /**
     * With attachToRoot true the inflated row is added to root at once; otherwise root only
     * supplies layout parameters.
     */
    @NonNull
    public static ViewRadioAreaSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed, so the result is cast straight to this type.
        return (ViewRadioAreaSettingCellBinding)inflateInternal(inflater, R.layout.view_radio_area_setting_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRadioAreaSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the row is inflated unattached and its root layout attributes have no
        // container to resolve against.
        return (ViewRadioAreaSettingCellBinding)inflateInternal(inflater, R.layout.view_radio_area_setting_cell, null, false, bindingComponent);
    }
    @NonNull
    public static ViewRadioAreaSettingCellBinding bind(@NonNull View view) {
        // Binds a view already inflated from view_radio_area_setting_cell, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewRadioAreaSettingCellBinding)bind(bindingComponent, view, R.layout.view_radio_area_setting_cell);
    }
}

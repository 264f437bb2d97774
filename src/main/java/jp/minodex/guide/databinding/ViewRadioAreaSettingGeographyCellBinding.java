/*
 * Defines the typed binding for a radio-area geography row: a cell, checkmark and chevron images,
 * a title and the unavailavity button, plus a bindable StyleManager. The inflate and bind
 * overloads that take no component fetch the default one and pass it on, and the remaining
 * overloads hand the layout id to the ViewDataBinding base class, which returns the matching
 * implementation.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewRadioAreaSettingGeographyCellBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cell;
    @NonNull
    public final ImageView checkmark;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button unavailavity;
    /**
     * Set only through the implementation's setter, which also flags the views for restyling.
     */
    @Bindable
    protected StyleManager mStyleManager;

    /**
     * The local field count passed to the base class says how many observable fields the
     * implementation tracks.
     */
    protected ViewRadioAreaSettingGeographyCellBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cell,
        ImageView checkmark, ImageView chevron, TextView title, Button unavailavity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.checkmark = checkmark;
        this.chevron = chevron;
        this.title = title;
        this.unavailavity = unavailavity;
    }
    /**
     * Null is allowed; the implementation then styles every view with zero sizes and margins.
     */
    public abstract void setStyleManager(@Nullable StyleManager styleManager);

    @Nullable
    public StyleManager getStyleManager() {
        return mStyleManager;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the row joins root
     * immediately.
     */
    @NonNull
    public static ViewRadioAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because this layout id maps to an implementation of this type.
        return (ViewRadioAreaSettingGeographyCellBinding)inflateInternal(inflater, R.layout.view_radio_area_setting_geography_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRadioAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the row is inflated detached and must be added to a container by
        // the caller.
        return (ViewRadioAreaSettingGeographyCellBinding)inflateInternal(inflater, R.layout.view_radio_area_setting_geography_cell, null, false, bindingComponent);
    }
    @NonNull
    public static ViewRadioAreaSettingGeographyCellBinding bind(@NonNull View view) {
        // Binds an existing view from view_radio_area_setting_geography_cell with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRadioAreaSettingGeographyCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewRadioAreaSettingGeographyCellBinding)bind(bindingComponent, view, R.layout.view_radio_area_setting_geography_cell);
    }
}

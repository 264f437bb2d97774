/*
 * Base class for the fake-location debug cell binding. It exposes the cell row, description,
 * indicator image, switch button and title views as final fields, and it holds the StyleManager
 * that the subclass's setStyleManager stores. The static inflate and bind overloads resolve to
 * inflateInternal or to the base bind with this layout's id. The shorter forms pass
 * DataBindingUtil's default component. The data binding runtime returns the concrete subclass
 * instance for this layout.
 */
package jp.minodex.guide.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAboutThisAppListDebugFakeLocationCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView indicator;
    @NonNull
    public final jp.minodex.java.ui.view.SwitchButton switchButton;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * The subclass passes in views it has already looked up, so the argument order must match the
     * field order here.
     */
    protected ViewAboutThisAppListDebugFakeLocationCellBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout cell
        , android.widget.TextView description
        , android.widget.ImageView indicator
        , jp.minodex.java.ui.view.SwitchButton switchButton
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.description = description;
        this.indicator = indicator;
        this.switchButton = switchButton;
        this.title = title;
    }
    /**
     * The implementation must store the value in mStyleManager, mark its dirty bit and request a
     * rebind, or the views keep their old style.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewAboutThisAppListDebugFakeLocationCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugFakeLocationCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; either way a non-null root
        // supplies the layout params.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListDebugFakeLocationCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_debug_fake_location_cell, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAboutThisAppListDebugFakeLocationCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugFakeLocationCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is not attached and gets no layout params from a
        // parent.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListDebugFakeLocationCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_debug_fake_location_cell, null, false, component);
    }
    @NonNull
    public static ViewAboutThisAppListDebugFakeLocationCellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugFakeLocationCellBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this type.
        return (ViewAboutThisAppListDebugFakeLocationCellBinding)bind(component, view, jp.minodex.guide.R.layout.view_about_this_app_list_debug_fake_location_cell);
    }
}

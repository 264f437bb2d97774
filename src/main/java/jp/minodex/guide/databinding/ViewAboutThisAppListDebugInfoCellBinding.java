/*
 * Base class for the debug info cell binding. It exposes the cell row, description and title views
 * as final fields, and it holds the StyleManager that the subclass's setStyleManager stores. The
 * static inflate and bind overloads forward to inflateInternal or to the base bind with this
 * layout's id, using DataBindingUtil's default component when none is given.
 */
package jp.minodex.guide.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAboutThisAppListDebugInfoCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Bindable styleManager property; it is null until set, and the getter returns it unchanged.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * Views arrive already looked up by the subclass, in the order of the fields declared above.
     */
    protected ViewAboutThisAppListDebugInfoCellBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout cell
        , android.widget.TextView description
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.description = description;
        this.title = title;
    }
    /**
     * The implementation must also mark its dirty bit and request a rebind for the new style to
     * reach the views.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewAboutThisAppListDebugInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The short form supplies the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root; the view is attached to it only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListDebugInfoCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_debug_info_cell, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAboutThisAppListDebugInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is detached.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListDebugInfoCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_debug_info_cell, null, false, component);
    }
    @NonNull
    public static ViewAboutThisAppListDebugInfoCellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListDebugInfoCellBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects the root view of this layout and casts the result to this type.
        return (ViewAboutThisAppListDebugInfoCellBinding)bind(component, view, jp.minodex.guide.R.layout.view_about_this_app_list_debug_info_cell);
    }
}

/*
 * Base class for the info cell binding. It exposes the cell row, description and title views as
 * final fields, and it holds the StyleManager that the subclass's setter stores. The static
 * inflate and bind overloads forward to inflateInternal or to the base bind with this layout's id,
 * using the default component when none is given.
 */
package jp.minodex.guide.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAboutThisAppListInfoCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Bindable styleManager property; it is null until set through the subclass.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;

    /**
     * The subclass supplies the mapped views in the same order as these fields.
     */
    protected ViewAboutThisAppListInfoCellBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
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
     * The implementation must store the value and request a rebind for the views to update.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewAboutThisAppListInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default binding component is used when none is given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params; the view is added to it only if attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListInfoCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_info_cell, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAboutThisAppListInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListInfoCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is returned detached.
        return androidx.databinding.ViewDataBinding.<ViewAboutThisAppListInfoCellBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.view_about_this_app_list_info_cell, null, false, component);
    }
    @NonNull
    public static ViewAboutThisAppListInfoCellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAboutThisAppListInfoCellBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The given view must be the root of this layout; the result is cast to this type.
        return (ViewAboutThisAppListInfoCellBinding)bind(component, view, jp.minodex.guide.R.layout.view_about_this_app_list_info_cell);
    }
}

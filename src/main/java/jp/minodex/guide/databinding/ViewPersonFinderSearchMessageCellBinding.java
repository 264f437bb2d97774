/*
 * Declares the view field and the StyleManager holder for the search message cell, and leaves
 * setStyleManager to a subclass. Each inflate and bind overload funnels into the library's
 * inflateInternal or bind with the layout view_person_finder_search_message_cell, then casts the
 * result back to this type. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

@SuppressWarnings("unchecked")
public abstract class ViewPersonFinderSearchMessageCellBinding extends ViewDataBinding {
    /**
     * This is the view the layout tags as message; it is set once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final android.widget.TextView message;
    /**
     * Read by getStyleManager and written by the subclass setter, which also schedules the rebind.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;
    protected ViewPersonFinderSearchMessageCellBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView message
    ) {
        super(bindingComponent, root, localFieldCount);
        this.message = message;
    }
    /**
     * An implementation stores the value and requests a rebind, so that the cell's spacing and
     * text size follow the new StyleManager.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewPersonFinderSearchMessageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to parent; either way the binding
        // itself is what gets returned.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPersonFinderSearchMessageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ViewPersonFinderSearchMessageCellBinding)inflateInternal(inflater, R.layout.view_person_finder_search_message_cell, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ViewPersonFinderSearchMessageCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPersonFinderSearchMessageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the root is inflated without layout params
        // from any container, so the caller sets them on attach.
        return (ViewPersonFinderSearchMessageCellBinding)inflateInternal(inflater, R.layout.view_person_finder_search_message_cell, null, false, bindingComponent);
    }

    public static ViewPersonFinderSearchMessageCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPersonFinderSearchMessageCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ViewPersonFinderSearchMessageCellBinding)bind(bindingComponent, view, R.layout.view_person_finder_search_message_cell);
    }
}

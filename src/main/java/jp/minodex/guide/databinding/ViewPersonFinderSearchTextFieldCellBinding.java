/*
 * Declares the search EditText, the title TextView and the StyleManager holder for the search
 * text-field cell, and leaves setStyleManager to a subclass. Every inflate and bind overload
 * resolves through the library's inflateInternal or bind with the layout
 * view_person_finder_search_text_field_cell, then casts the result to this type. The overloads
 * that take no component use DataBindingUtil's default component.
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
public abstract class ViewPersonFinderSearchTextFieldCellBinding extends ViewDataBinding {
    /**
     * The editable field that the layout tags as search; it is fixed at construction.
     */
    @NonNull
    public final android.widget.EditText search;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Holds the StyleManager that the subclass reads its sizes from; only the abstract setter is
     * expected to write it.
     */
    @Bindable
    protected jp.minodex.java.ui.model.StyleManager mStyleManager;
    /**
     * The view arguments come in the order search, then title, and a subclass must pass its slots
     * in that same order.
     */
    protected ViewPersonFinderSearchTextFieldCellBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.EditText search
        , @NonNull android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.search = search;
        this.title = title;
    }
    /**
     * An implementation stores the value, marks it dirty and requests a rebind, so that the
     * field's height and fonts follow it.
     */
    public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager);
    @Nullable
    public jp.minodex.java.ui.model.StyleManager getStyleManager() {
        return mStyleManager;
    }
    @NonNull
    public static ViewPersonFinderSearchTextFieldCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component; attachToParent decides whether the new root is
        // added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPersonFinderSearchTextFieldCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ViewPersonFinderSearchTextFieldCellBinding)inflateInternal(inflater, R.layout.view_person_finder_search_text_field_cell, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ViewPersonFinderSearchTextFieldCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPersonFinderSearchTextFieldCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the caller adds the root to a container
        // later.
        return (ViewPersonFinderSearchTextFieldCellBinding)inflateInternal(inflater, R.layout.view_person_finder_search_text_field_cell, null, false, bindingComponent);
    }

    public static ViewPersonFinderSearchTextFieldCellBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPersonFinderSearchTextFieldCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The returned binding is cast to this type from the layout-keyed bind call.
        return (ViewPersonFinderSearchTextFieldCellBinding)bind(bindingComponent, view, R.layout.view_person_finder_search_text_field_cell);
    }
}

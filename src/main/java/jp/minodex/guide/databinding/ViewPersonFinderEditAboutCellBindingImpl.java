/*
 * Implements the edit-about cell binding. The constructor maps six slots, registers the included
 * list-section binding and schedules a first pass. invalidateAll sets dirty bit 0x2 and
 * setStyleManager ORs in 0x1. When either is set, executeBindings applies the style manager's
 * margins and font size to the title, description, indicator and root. Invalidation, the pending
 * check, the lifecycle owner and each pass are all forwarded to the nested list-section binding.
 * Flag access is synchronized on the binding itself.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderEditAboutCellBindingImpl extends ViewPersonFinderEditAboutCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the list-section include sits at slot 4 under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {R.layout.view_list_section});
        // The cell view is found by its id and placed in slot 5. So it has no binding tag, and the
        // constructor leaves its tag alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell, 5);
    }
    // views
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;
    /**
     * Root LinearLayout, slot 0. It receives the start, top and end padding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ViewPersonFinderEditAboutCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a six-entry array, indices 0 to 5, from the include table, the id map and the
        // layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditAboutCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: cell 5, description 2, indicator 3, title 1. Changing these indices without
        // changing the layout would bind the wrong views or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on tag-located views. cell is skipped because it was found by
        // id.
        this.description.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        // Makes the include a child binding so its updates run as part of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.title.setTag(null);
        // Associates the root with this binding so a later bind on it returns this instance.
        setRootTag(root);
        // Without this first pass, the views keep their layout defaults until a style manager
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. That still meets the 0x3 mask, so a pass runs even without a
                // style manager and applies zeros everywhere.
                mDirtyFlags = 0x2L;
        }
        // A full refresh also covers the nested list-section binding.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns early while any bit is set. The nested binding is only checked after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. Every other id is ignored and reported back as false.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Stores the value first so the pass triggered below reads it. Null is allowed and
        // produces zero margins and size.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 1, which matches the id accepted by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. Bits set while this pass runs survive and cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double styleManagerFontSize11 = 0.0;
        double styleManagerMarginM = 0.0;
        double styleManagerMarginXS = 0.0;
        int intStyleManagerFontSize11 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginS = 0.0;

        // Either bit in 0x3 recomputes every style value.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null style manager leaves all values at 0.0.
            if (styleManager != null) {
                // read styleManager.marginM
                styleManagerMarginM = styleManager.getMarginM();
                // read styleManager.fontSize11
                styleManagerFontSize11 = styleManager.getFontSize11();
                // read styleManager.marginXS
                styleManagerMarginXS = styleManager.getMarginXS();
                // read styleManager.marginS
                styleManagerMarginS = styleManager.getMarginS();
            }


                // read (int) styleManager.fontSize11
                intStyleManagerFontSize11 = (int) styleManagerFontSize11;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Title and description share fontSize11, truncated by the int cast: for example, 11.5
            // becomes 11.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, intStyleManagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginS);
            // Description, indicator and title all get marginXS above and below.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.indicator, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.indicator, styleManagerMarginXS);
            // The root gets marginM at start, top and end, but no bottom padding.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView01, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView01, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView01, styleManagerMarginM);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, intStyleManagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXS);
        }
        // batch finished
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

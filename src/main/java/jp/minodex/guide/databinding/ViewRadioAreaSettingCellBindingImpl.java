/*
 * Styles a radio-area setting row, a title and a delete button plus an included list-section
 * layout, from a StyleManager. Construction maps the view tree into five indexed slots, keeps the
 * views and the child section binding, and marks everything dirty. setStyleManager sets bit 0x1
 * and invalidateAll sets bit 0x2, and each requests a rebind. executeBindings consumes those bits
 * under the object lock, reads the sizes once into locals, applies them to both views and finishes
 * by running the section's own bindings.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewRadioAreaSettingCellBindingImpl extends ViewRadioAreaSettingCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the title, 2 the delete button, 3 the included section and
        // 4 the cell, which is located by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewRadioAreaSettingCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must match the size declared for sIncludes, or the
        // constructor's casts would read the wrong indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewRadioAreaSettingCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find the bound views during mapping are dropped once the views are held in
        // fields.
        this.deleteButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones start value, with the single
                // invalidate-all bit, which the 0x3 mask still catches.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included section counts as pending for this row as well.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this row accepts; other ids return false so the caller knows
        // the variable was not applied.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // ORing preserves a pending invalidate-all bit while adding the style-manager bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The section binding gets the same lifecycle owner, so both bindings observe under one
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observed field exists and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags are zeroed atomically, so a bit set by a
            // concurrent setter is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager.fontSize11
        double styleManagerFontSize11 = 0.0;
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager.marginM
        double styleManagerMarginM = 0.0;
        // styleManager.fontSize9
        double styleManagerFontSize9 = 0.0;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.marginXS
        double styleManagerMarginXS = 0.0;
        // styleManager.marginS
        double styleManagerMarginS = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

            // If the StyleManager is null, the getters are skipped and every size stays 0.0.
            styleManagerJavaLangObjectNull = (styleManager) != (null);
            if (styleManagerJavaLangObjectNull) {


                styleManagerFontSize11 = styleManager.getFontSize11();
                styleManagerMarginM = styleManager.getMarginM();
                styleManagerFontSize9 = styleManager.getFontSize9();
                styleManagerMarginXS = styleManager.getMarginXS();
                styleManagerMarginS = styleManager.getMarginS();
            }
        }
        // Example: invalidateAll leaves flags at 0x2, and 0x2 & 0x3 is 2, so both views are
        // restyled even without a style-manager change.
        if ((dirtyFlags & 0x3L) != 0) {

            // The delete button gets the fontSize9 size truncated to an int, medium margin end and
            // small padding on all four sides.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.deleteButton, (int) styleManagerFontSize9);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.deleteButton, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.deleteButton, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.deleteButton, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.deleteButton, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.deleteButton, styleManagerMarginS);
            // The title gets the fontSize11 size, small vertical padding, medium start margin and
            // extra-small end margin.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

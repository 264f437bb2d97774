/*
 * Applies a StyleManager's font sizes and margins to a radio-area geography row: checkmark,
 * chevron, title and the unavailavity button, plus an included list-section layout. The
 * constructor maps the inflated tree into seven slots, keeps the views and the child section
 * binding, and invalidates everything so the first pass styles all views. setStyleManager and
 * invalidateAll set dirty bits and request a rebind. executeBindings consumes the bits under the
 * object lock, reads the sizes once, applies them, and then runs the section's bindings.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewRadioAreaSettingGeographyCellBindingImpl extends ViewRadioAreaSettingGeographyCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 title, 2 unavailavity, 3 chevron, 4 checkmark, 5 included
        // section, and 6 the cell, which is located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {5},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewRadioAreaSettingGeographyCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array in the slot order declared above, and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewRadioAreaSettingGeographyCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the parent's parameters, not in index order: cell
        // is slot 6 and title is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Tags that marked these views for mapping are cleared once each view has been stored in a
        // field.
        this.checkmark.setTag(null);
        this.chevron.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.title.setTag(null);
        this.unavailavity.setTag(null);
        setRootTag(root);
        // Gives the first executeBindings pass the invalidate-all bit, so every view is styled at
        // least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2, which still passes the 0x3 mask
                // used in executeBindings.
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
        // Pending work in the included section also makes this binding report pending.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised; any other id returns false and changes nothing.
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
            // OR keeps an invalidate-all bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child section is given the same lifecycle owner, so both bindings use one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter running concurrently sets a bit
            // that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager.marginM
        double styleManagerMarginM = 0.0;
        // styleManager.fontSize11
        double styleManagerFontSize11 = 0.0;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.marginS
        double styleManagerMarginS = 0.0;
        // styleManager.fontSize8
        double styleManagerFontSize8 = 0.0;
        // styleManager.marginXS
        double styleManagerMarginXS = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null StyleManager skips the getters, leaving every size at 0.0.
            styleManagerJavaLangObjectNull = (styleManager) != (null);
            if (styleManagerJavaLangObjectNull) {


                styleManagerMarginM = styleManager.getMarginM();
                styleManagerFontSize11 = styleManager.getFontSize11();
                styleManagerMarginS = styleManager.getMarginS();
                styleManagerFontSize8 = styleManager.getFontSize8();
                styleManagerMarginXS = styleManager.getMarginXS();
            }
        }
        // Example: after setStyleManager alone the flags are 0x1, which passes the 0x3 mask, so
        // all four views are restyled.
        if ((dirtyFlags & 0x3L) != 0) {

            // Checkmark and chevron each get only a small end margin.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.checkmark, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.chevron, styleManagerMarginS);
            // The title's font size is truncated to an int, so 11.5 becomes 11; it also gets small
            // vertical padding, medium start margin and extra-small end margin.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
            // The unavailavity button gets the truncated fontSize8 size, small end margin and
            // small padding on all four sides.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.unavailavity, (int) styleManagerFontSize8);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.unavailavity, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.unavailavity, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.unavailavity, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.unavailavity, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.unavailavity, styleManagerMarginS);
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

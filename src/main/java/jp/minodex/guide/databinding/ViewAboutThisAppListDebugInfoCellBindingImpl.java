/*
 * Binds the debug info cell, which includes a list-section layout, and applies StyleManager text
 * sizes and spacing to its title, description and an unnamed image view. The constructor maps 6
 * slots, clears view tags and calls invalidateAll so the first pass binds everything.
 * setStyleManager sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears these
 * bits under the object's lock, sets the views and then binds the included section.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewAboutThisAppListDebugInfoCellBindingImpl extends ViewAboutThisAppListDebugInfoCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include at root index 0: view_list_section, whose binding goes in slot 4 of 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // The cell view is looked up by id into slot 5 for the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;
    /**
     * The image in slot 3 has no id, so it is held only privately for the margin binding.
     */
    @Nullable
    private final android.widget.ImageView mboundView3;

    public ViewAboutThisAppListDebugInfoCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewAboutThisAppListDebugInfoCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 5 cell, 2 description, 1 title; slot 3 is the image and slot 4 the section. No
        // local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        // The image view gets its tag cleared like the other bound views, since it too is found by
        // a layout tag.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Applies the first full bind, with zeros if no StyleManager is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending bits with 0x2 loses nothing, because any bit in 0x3 triggers
                // the same updates.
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
        // A pending rebind in the included section also counts here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; a value that is not a StyleManager fails the cast.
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
            // OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means updates made during this pass are
            // left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginM = 0.0;
        double styleManagerMarginS = 0.0;
        double styleManagerFontSize11 = 0.0;
        double styleManagerFontSize10 = 0.0;
        int styleManagerFontSize11Int = 0;
        int styleManagerFontSize10Int = 0;

        // After the constructor the flags are 0x2 and 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null style manager leaves all sizes and spacings at zero.
                if (styleManager != null) {
                    // read styleManager.marginM
                    styleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    // read styleManager.marginS
                    styleManagerMarginS = styleManager.getMarginS();
                }
                // text sizes are bound as whole numbers
                styleManagerFontSize11Int = (int) styleManagerFontSize11;
                // Truncation toward zero, e.g. 9.99 becomes 9.
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, styleManagerFontSize11Int);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.description, styleManagerMarginS);
            // The image only gets an end margin of marginS.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.mboundView3, styleManagerMarginS);
            // The title uses the smaller fontSize10, and the description fontSize11.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
        }
        // The section's bindings run after this cell's own values are applied.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

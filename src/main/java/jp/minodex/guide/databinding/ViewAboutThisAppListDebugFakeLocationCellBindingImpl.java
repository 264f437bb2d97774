/*
 * Binds the fake-location debug cell, which includes a list-section layout, and applies
 * StyleManager text sizes and spacing to its title, description, indicator image and switch
 * button. The constructor maps the views into 7 slots, hands them to the base class, clears their
 * tags and calls invalidateAll. Setters only mark bits in mDirtyFlags, 0x1 for a new style manager
 * and 0x2 for a full rebind. executeBindings consumes those bits under the object's lock, sets the
 * values, then binds the included section.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewAboutThisAppListDebugFakeLocationCellBindingImpl extends ViewAboutThisAppListDebugFakeLocationCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include at root index 0: view_list_section, whose binding occupies slot 5 of the 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {5},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // The cell view has an id but no expression; slot 6 makes it available to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewAboutThisAppListDebugFakeLocationCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAboutThisAppListDebugFakeLocationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 6 cell, 2 description, 4 indicator, 3 switch button, 1 title; no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (jp.minodex.java.ui.view.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings has finished reading the layout tags, so they are cleared on each bound
        // view.
        this.description.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[5];
        // Links the included section as a child binding of this one.
        setContainedBinding(this.mboundView01);
        this.switchButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply values, which are zeros if no StyleManager has
        // been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2; this is harmless because both bits trigger the
                // same work.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this layout has dirty bits or the included section has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; other ids return false so the caller can
        // tell it was not handled.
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
            // OR so that a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included section gets the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so bits set afterwards wait
            // for the next pass.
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

        // Either bit, e.g. 0x1 & 0x3 = 1 or 0x2 & 0x3 = 2, leads to reading the style values.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null style manager leaves all values at 0.0.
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
                // Casting to int truncates, e.g. 10.5 becomes 10.
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The description gets fontSize11 and the title fontSize10; marginM is used for side
            // spacing and marginS for vertical spacing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, styleManagerFontSize11Int);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.description, styleManagerMarginS);
            // The indicator and switch button both get only an end margin of marginS.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.indicator, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.switchButton, styleManagerMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
        }
        // The included section's bindings run after this layout's own.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a list cell layout that includes a list-section layout, and pushes text sizes, margins and
 * paddings read from a StyleManager onto its title, description, footer and switch button. The
 * public constructor collects the layout's views into a 7-slot array, passes them to the base
 * class, clears their tags and calls invalidateAll so the first pass binds everything.
 * setStyleManager and invalidateAll only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object's lock, applies the values,
 * and then runs the included section's bindings. Bit 0x1 means the style manager changed and bit
 * 0x2 means a full rebind.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewAboutThisAppListDebugBindErrorApiCellBindingImpl extends ViewAboutThisAppListDebugBindErrorApiCellBinding  {

    /**
     * Describes one include under the root (index 0): the view_list_section layout, whose binding
     * goes into slot 5 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {5},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // The view with id cell has no binding expression, but it still gets a slot (6) so it can
        // be passed to the base class as the cell field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewAboutThisAppListDebugBindErrorApiCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills 7 slots; the slot numbers read by the private
        // constructor must match those set in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAboutThisAppListDebugBindErrorApiCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // has nothing to handle; slots map as 6 cell, 2 description, 4 footer, 3 switch button, 1
        // title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (jp.minodex.java.ui.view.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Bound views carry layout tags that mapBindings uses to find their slots; they are
        // cleared once each view is held in a field.
        this.description.setTag(null);
        this.footer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[5];
        // Registers the included section's binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.switchButton.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit with 0x2; executeBindings tests
                // both bits with the same mask, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        // The included section is invalidated too, so it rebinds in the same pass.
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
        // A pending rebind in the included section also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the style manager, belongs to this layout; any other id returns
        // false. A value of another type throws ClassCastException in the cast.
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
            // OR keeps a pending 0x2 bit from invalidateAll rather than overwriting it.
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
        // With no observed fields there is no case to handle, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginM = 0.0;
        double styleManagerMarginS = 0.0;
        double styleManagerFontSize11 = 0.0;
        double styleManagerFontSize10 = 0.0;
        double styleManagerFontSize8 = 0.0;
        int styleManagerFontSize11Int = 0;
        int styleManagerFontSize10Int = 0;
        int styleManagerFontSize8Int = 0;

        // Mask 0x3 covers both bits: after the constructor flags are 0x2 and after setStyleManager
        // they include 0x1, and either gives a nonzero result, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no StyleManager every value stays 0.0, so zero text sizes, margins and
                // paddings are applied.
                if (styleManager != null) {
                    // read styleManager.marginM
                    styleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    // read styleManager.fontSize8
                    styleManagerFontSize8 = styleManager.getFontSize8();
                    // read styleManager.marginS
                    styleManagerMarginS = styleManager.getMarginS();
                }
                // text sizes are bound as whole numbers
                styleManagerFontSize11Int = (int) styleManagerFontSize11;
                // The cast drops the fraction, e.g. 12.9 becomes 12, and a value above
                // Integer.MAX_VALUE becomes Integer.MAX_VALUE.
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
                styleManagerFontSize8Int = (int) styleManagerFontSize8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each text view gets its own size: description uses fontSize11, footer fontSize8 and
            // title fontSize10. Horizontal spacing uses marginM and vertical spacing uses marginS.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, styleManagerFontSize11Int);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.description, styleManagerMarginS);
            // The footer is spaced with padding on all four sides, where the description uses side
            // margins plus bottom padding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.footer, styleManagerFontSize8Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.footer, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.footer, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.footer, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.footer, styleManagerMarginS);
            // The switch button only gets an end margin, of the smaller marginS.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.switchButton, styleManagerMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
        }
        // Runs after this layout's own values are set, and on every pass whatever the local flags
        // held.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

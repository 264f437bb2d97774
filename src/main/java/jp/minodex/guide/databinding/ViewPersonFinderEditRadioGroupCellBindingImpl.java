/*
 * Applies StyleManager margins, padding and text size to a radio-group cell made of a root
 * LinearLayout, a title, a button container and an included list-section binding. Setting the
 * manager or calling invalidateAll sets a dirty bit and requests a rebind, and executeBindings
 * then takes and clears the bits, reads four spacing values and the font size, writes them to the
 * views, and runs the included binding. The dirty bits are guarded by this object's lock, because
 * setters and the binding pass both touch them.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderEditRadioGroupCellBindingImpl extends ViewPersonFinderEditRadioGroupCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the title, 2 the button container and 3 the included
        // view_list_section declared under slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderEditRadioGroupCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array in the slot order of sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditRadioGroupCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to buttonLayout and slot 1 to title, matching the parameter order of the
        // parent constructor rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tag mapBindings used to find the button container.
        this.buttonLayout.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[3];
        // The section becomes a contained binding, so its pending work runs from this binding's
        // executeBindings.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view for later lookup.
        setRootTag(root);
        // Narrows the all-ones initial bits to 0x2 and schedules the first pass, so zeros are
        // applied if no StyleManager has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask in executeBindings, so a full pass runs.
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
        // Also reports the included section's pending work, which executeBindings runs.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the StyleManager, is accepted. Other ids return false, and a wrong type fails
        // at the cast.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // ORing preserves a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included section schedules rebinds the same way.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can occur.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a setter that runs during this pass is
            // picked up by another pass.
            mDirtyFlags = 0;
        }
        double styleManagerFontSize10 = 0;
        double styleManagerMarginM = 0;
        int styleManagerFontSize10Int = 0;
        double styleManagerMarginS = 0;
        double styleManagerMarginXS = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null StyleManager leaves all five values at 0, so the margins, paddings and
                // text size are set to 0.
                if (styleManager != null) {
                    // read styleManager.MarginM
                    styleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.FontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    // read styleManager.MarginS
                    styleManagerMarginS = styleManager.getMarginS();
                    // read styleManager.MarginXS
                    styleManagerMarginXS = styleManager.getMarginXS();
                }


                // read (int) styleManager.FontSize10
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This cell uses bottom margins rather than vertical padding: MarginS below the
            // buttons and MarginXS below the title, while the root gets MarginM padding at start
            // and end.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.buttonLayout, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginM);
            // Applied in pixels by the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXS);
        }
        // The included section is bound last and does work only if it has pending bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the edit button-group cell binding. The constructor maps three slots, registers the
 * included list-section binding and schedules a first pass. invalidateAll sets dirty bit 0x2, and
 * setStyleManager ORs in 0x1. When either is set, executeBindings pads buttonLayout vertically
 * with marginS and the root horizontally with marginM. Invalidation, the pending check, the
 * lifecycle owner and each pass are all forwarded to the nested list-section binding, with flag
 * access synchronized on this binding.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderEditButtonGroupCellBindingImpl extends ViewPersonFinderEditButtonGroupCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, buttonLayout 1, and the list-section include 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {2},
            new int[] {R.layout.view_list_section});
        // Null, so no slot is found by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;
    /**
     * Root LinearLayout, slot 0, which receives the horizontal padding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ViewPersonFinderEditButtonGroupCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root hierarchy into a three-entry array before the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditButtonGroupCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonLayout must be slot 1, or the cast fails or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the binding tag left from mapping on both the button row and the root.
        this.buttonLayout.setTag(null);
        this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        // Registers the include as a child, so it is refreshed and queried together with this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Queues the first pass so padding is applied even before a style manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit alone meets the 0x3 mask, so the pass still runs. With a null style
                // manager it sets every padding to zero.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. Any other id is ignored and returns false.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Assigned before the dirty bit is set, so the queued pass sees this value. Null gives
        // zero padding.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under the lock. A concurrent setter re-marks the binding and triggers
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double styleManagerMarginM = 0.0;
        double styleManagerMarginS = 0.0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        // Either dirty bit reloads both margins.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no style manager, both margins stay 0.0.
            if (styleManager != null) {
                // read styleManager.marginM
                styleManagerMarginM = styleManager.getMarginM();
                // read styleManager.marginS
                styleManagerMarginS = styleManager.getMarginS();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Vertical padding goes on buttonLayout, horizontal padding on the root.
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.buttonLayout, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.buttonLayout, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView01, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView01, styleManagerMarginM);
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

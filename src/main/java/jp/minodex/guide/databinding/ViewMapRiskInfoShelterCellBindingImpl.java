/*
 * Applies a StyleManager's small and extra-small spacing and its fontSize9 text size to a shelter
 * cell that also includes a view_list_section layout. setStyleManager and invalidateAll mark bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, writes padding, margins and text size to the cell and description views, then
 * runs the included section's bindings. The included binding also shares invalidation, pending
 * checks and the lifecycle owner.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

public class ViewMapRiskInfoShelterCellBindingImpl extends ViewMapRiskInfoShelterCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout holding the include, 1 the cell, 2 the
        // description, and 3 the included view_list_section binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ViewListSectionBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ViewMapRiskInfoShelterCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array in that slot order from a single walk of the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMapRiskInfoShelterCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched and onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once each view has been matched, leaving them free for other use.
        this.cell.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[3];
        // Ties the include to this binding, so its rebind requests go through this binding's pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Called last so the first pass finds every view field set. Bit 0x2 forces each view to be
        // written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh also resets the included section.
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
        // Pending work in the included section counts as pending here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the styleManager variable. Any other id returns false without changing state.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Null is allowed, and the next pass then writes zero padding, margins and text size. The
        // bit is set under the lock, and the view work waits for executeBindings.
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
        // Keeps the included section on the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs mid-pass sets new bits
        // and triggers a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int styleManagerFontSize9 = 0;
        double styleManagerMarginsXS = 0;
        double styleManagerMarginsS = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        // Either bit 0x1 or 0x2 triggers the reads. A null styleManager leaves all three values at
        // zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.fontSize9
                    styleManagerFontSize9 = (int) styleManager.getFontSize9();
                    // read styleManager.marginXS
                    styleManagerMarginsXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerMarginsS = styleManager.getMarginS();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the cell's start padding is set, to the small margin. The description gets the
            // fontSize9 text size, with any fraction dropped by the int cast (9.5 becomes 9f),
            // plus extra-small top and bottom margins.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerMarginsS);
            TextViewBindingAdapter.setTextSize(this.description, ((float) (styleManagerFontSize9)));
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginsXS);
        }
        // The included section's bindings run after this cell's, in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

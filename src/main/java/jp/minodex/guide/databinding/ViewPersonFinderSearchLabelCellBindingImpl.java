/*
 * Binds the person-finder search label cell, which holds a root LinearLayout, a title TextView and
 * an included list-section layout whose binding is nested here. setStyleManager stores a
 * StyleManager and sets flag 0x1, and invalidateAll sets flag 0x2; each then asks for a rebind.
 * executeBindings later takes and clears the flags, reads margins from the StyleManager, and
 * writes them into the root's padding and the title's minimum height. It then runs the nested
 * section binding. The setters, hasPendingBindings and executeBindings all share the dirty-flag
 * field under this object's lock.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderSearchLabelCellBindingImpl extends ViewPersonFinderSearchLabelCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: 0 is the root, 1 the title and 2 the included section.
        // The include sits inside slot 0 under the tag view_list_section, and its binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {2},
            new int[] {R.layout.view_list_section});
        // No view is found by id alone, so every slot is filled through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderSearchLabelCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the three-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderSearchLabelCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are held in fields.
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        // Registers the included section binding as a child of this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the style even if
        // setStyleManager has not been called yet; with no StyleManager every value falls back to
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because the 0x3 mask in executeBindings accepts either
                // bit. The nested binding is invalidated as well, so both refresh in the same
                // pass.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then the included section's,
            // so a pending change in either one reports true.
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
        // Only id 1, the same id that setStyleManager passes to notifyPropertyChanged, is
        // accepted. Any other id leaves the binding untouched and returns false, which tells the
        // caller the variable does not belong here.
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
            // OR-ing in 0x1 keeps any pending 0x2 from invalidateAll, so a full refresh is not
            // lost when a style arrives before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included section binding uses the same lifecycle owner as
        // this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable field is tracked and a
        // field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass marks a fresh rebind instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        int styleManagerSmallPaddingInt4 = 0;
        double styleManagerSmallPaddingDouble = 0;
        double styleManagerMarginMDouble = 0;

        // Both blocks test the same 0x3 mask, so either a new StyleManager or a full invalidation
        // recomputes everything. The minimum height is marginS times 4, truncated to int: marginS
        // 2.5 gives 10.0, so 10, and marginS 8 gives 32.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null StyleManager every value stays 0, so the padding and minimum height
                // are reset to 0 rather than left at their old values.
                if (styleManager != null) {
                    // read styleManager.marginM
                    styleManagerMarginMDouble = styleManager.getMarginM();
                    // read styleManager.marginS
                    styleManagerSmallPaddingDouble = styleManager.getMarginS();
                }


                // read (styleManager.marginS) * (4)
                styleManagerSmallPaddingInt4 = (int)((styleManagerSmallPaddingDouble) * (4));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, styleManagerSmallPaddingDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerSmallPaddingDouble);
            // Start and end padding use marginM while top and bottom use marginS, so the title's
            // minimum height is four times the vertical inset on each side.
            this.title.setMinHeight(styleManagerSmallPaddingInt4);
        }
        // The included section is executed on every pass, whatever this binding's own flags are.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

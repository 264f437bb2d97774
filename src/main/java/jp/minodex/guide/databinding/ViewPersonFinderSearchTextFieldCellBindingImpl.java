/*
 * Binds the search text-field cell, which holds a root LinearLayout, a title TextView, a search
 * EditText and an included list-section layout. setStyleManager and invalidateAll set bits in a
 * dirty-flag field shared under this object's lock, then request a rebind. executeBindings takes
 * and clears the flags and reads five sizes from the StyleManager. It turns them into root
 * padding, the search field's minimum height and text size, and the title's text size and bottom
 * margin. It then runs the included section binding.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderSearchTextFieldCellBindingImpl extends ViewPersonFinderSearchTextFieldCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the title, 2 the search field and 3 the included
        // section, which sits inside slot 0 under the tag view_list_section.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {R.layout.view_list_section});
        // No views are found by id alone; tags locate all four slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderSearchTextFieldCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 must match the highest index read by the private constructor, which
        // is slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderSearchTextFieldCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags are dropped after mapping because the views are now held directly.
        this.search.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[3];
        // Registers the included section binding as a child of this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Schedules an initial pass, so the cell is laid out with zero sizes until a StyleManager
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test; the included binding is invalidated too, so
                // both refresh together.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if this binding's own flags are set or the included section has pending
            // work.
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
        // Only id 1 is the StyleManager; the method returns false for any other id and changes
        // nothing.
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
            // The OR keeps a pending 0x2, so an earlier full invalidation still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included section follows the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to super, nothing is observed and this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a change that arrives during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        int styleManagerFontSize13Int13 = 0;
        int styleManagerFontSize10Int10 = 0;
        double styleManagerSmallPaddingDouble = 0;
        double styleManagerMarginXSDouble = 0;
        int styleManagerSmallPaddingInt4 = 0;
        double styleManagerMarginMDouble = 0;

        // A new StyleManager or a full invalidation passes this mask. The search field's minimum
        // height is marginS times 4 plus marginXS, truncated: 8 and 4 give 36, and 2.5 and 1.5
        // give 11.5, so 11.
        if ((dirtyFlags & 0x3L) != 0) {




                // A null StyleManager leaves every size at 0, so the minimum height also becomes
                // 0.
                if (styleManager != null) {
                    // read styleManager.fontSize13
                    styleManagerFontSize13Int13 = (int) styleManager.getFontSize13();
                    // read styleManager.marginM
                    styleManagerMarginMDouble = styleManager.getMarginM();
                    // read styleManager.fontSize10
                    styleManagerFontSize10Int10 = (int) styleManager.getFontSize10();
                    // read styleManager.marginXS
                    styleManagerMarginXSDouble = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerSmallPaddingDouble = styleManager.getMarginS();
                }


                // read (styleManager.marginS) * (4) + (styleManager.marginXS)
                styleManagerSmallPaddingInt4 = (int)((styleManagerSmallPaddingDouble) * (4) + (styleManagerMarginXSDouble));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, styleManagerSmallPaddingDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerSmallPaddingDouble);
            // The search text and the title use different font sizes; both are truncated to int,
            // so 13.9 is applied as 13.
            this.search.setMinHeight(styleManagerSmallPaddingInt4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.search, styleManagerFontSize13Int13);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int10);
            // A marginXS gap below the title separates it from the search field.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXSDouble);
        }
        // The included section binding runs on every pass, whatever this binding's flags are.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag end*/
}

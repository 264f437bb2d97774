/*
 * Binds the search message cell, which holds a root LinearLayout, a message TextView and an
 * included list-section layout. setStyleManager and invalidateAll set bits in a shared dirty-flag
 * field under this object's lock, then request a rebind. executeBindings clears the flags and
 * reads marginM, marginS and fontSize10 from the StyleManager. It applies them to the root's side
 * and bottom padding and to the message's top padding and text size, then runs the included
 * section binding.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderSearchMessageCellBindingImpl extends ViewPersonFinderSearchMessageCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root, 1 the message and 2 the included section, which is
        // nested inside slot 0 under the tag view_list_section.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {2},
            new int[] {R.layout.view_list_section});
        // With no id-only views, every slot is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderSearchMessageCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills exactly three slots, which must match the indexes the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderSearchMessageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The tags are cleared once the views are held, because only mapBindings needed them.
        this.message.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        // Registers the included section binding as a child of this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Forces a first pass, so the cell gets zeroed spacing and a zero text size until a
        // StyleManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 test in executeBindings; the nested binding is
                // invalidated too, so both update together.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A change is pending if this binding's flags are non-zero or the included section
            // still has work.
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
        // Only variable id 1 maps to the StyleManager; the method returns false for any other id
        // and changes nothing.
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
            // OR keeps a pending 0x2, so setting a style right after construction still triggers a
            // single full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included section on the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, because the count given to super was 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter that runs meanwhile sets a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginMDouble = 0;
        int styleManagerFontSize10Int10 = 0;
        double styleManagerSmallPaddingDouble = 0;

        // fontSize10 is cast to int before it reaches the text-size adapter, so a fractional size
        // such as 10.8 is applied as 10.
        if ((dirtyFlags & 0x3L) != 0) {


                // If no StyleManager is set, marginM, marginS and the font size all stay 0 and are
                // applied as 0.
                if (styleManager != null) {
                    // read styleManager.marginM
                    styleManagerMarginMDouble = styleManager.getMarginM();
                    // read styleManager.fontSize10
                    styleManagerFontSize10Int10 = (int) styleManager.getFontSize10();
                    // read styleManager.marginS
                    styleManagerSmallPaddingDouble = styleManager.getMarginS();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root gets no top padding; the marginS gap above the text sits on the message
            // view instead.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginMDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerSmallPaddingDouble);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.message, styleManagerSmallPaddingDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.message, styleManagerFontSize10Int10);
        }
        // The included section runs on every pass, even when this binding had no dirty bits.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag end*/
}

/*
 * Fills ViewDisasterInfoCategoryTabBinding and styles its container and title from a StyleManager.
 * Setting the manager or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then swaps the flags to zero under the lock and, if any were set, applies
 * uniform padding to layout and a text size to title.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewDisasterInfoCategoryTabBindingImpl extends ViewDisasterInfoCategoryTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: both views are found by binding tags, in slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewDisasterInfoCategoryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slot 1 the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewDisasterInfoCategoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.layout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues the first bind with 0x2 so the views are styled even if no manager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2; the 0x3 check in executeBindings still
                // matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setStyleManager, where the cast throws for a non-StyleManager; other ids
        // return false.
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
            // ORed in, keeping a pending 0x2: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock keeps a concurrent setStyleManager
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double marginM = 0.0;
        double fontSize13 = 0.0;
        int fontSize13Int0 = 0;

        // A null manager leaves marginM and fontSize13 at 0.0, so padding and text size become 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (styleManager != null) {
                    // read styleManager.marginM
                    marginM = styleManager.getMarginM();
                    // read styleManager.fontSize13
                    fontSize13 = styleManager.getFontSize13();
                }


                // read (int) styleManager.fontSize13
                fontSize13Int0 = ((int) fontSize13);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same marginM is used on all four sides of layout. Title text size is fontSize13
            // truncated to int, so 13.9 gives 13.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.layout, marginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.layout, marginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.layout, marginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.layout, marginM);
            TextViewBindingAdapter.setTextSize(this.title, fontSize13Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

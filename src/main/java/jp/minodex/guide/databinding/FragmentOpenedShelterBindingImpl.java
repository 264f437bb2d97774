/*
 * Maps the single root FrameLayout of the opened-shelter layout and accepts a StyleManager without
 * applying it to any view. setStyleManager only stores the field: it sets no dirty bit, fires no
 * property change and requests no rebind. executeBindings only clears the flags, so after the
 * first pass hasPendingBindings reports false until invalidateAll is called again.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentOpenedShelterBindingImpl extends FragmentOpenedShelterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // handler for dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOpenedShelterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 receives the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentOpenedShelterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // bind view
        this.rootLayout.setTag(null);
        // bind root
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind; that pass only resets mDirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 1 is accepted; other ids return false, and a non-StyleManager value for
        // id 1 throws ClassCastException.
        boolean variableSet = true;
        // variable id 1: styleManager
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Only stores the reference for getStyleManager; no view changes and no rebind is
        // scheduled.
        this.mStyleManager = StyleManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, so any bit is consumed without touching a
            // view.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): StyleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

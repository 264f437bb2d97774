/*
 * Maps the root LinearLayout of the opened-shelter list layout and keeps it private, with a
 * StyleManager that is stored but not applied. setStyleManager only assigns the field, with no
 * dirty bit, notification or rebind. invalidateAll sets bit 0x2 and requests a pass, and
 * executeBindings then only resets the flags to 0, so no view is updated.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentOpenedShelterListBindingImpl extends FragmentOpenedShelterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no views found by id; the root is found by its tag.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // handler for dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOpenedShelterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, for the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentOpenedShelterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // bind view
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to find the root while mapping, so it is not mapped again.
        this.mboundView0.setTag(null);
        // bind root
        setRootTag(root);
        // Triggers one pass that clears the initial -1L flags, after which hasPendingBindings
        // returns false.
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
        // Only id 1 is accepted; other ids return false.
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
        // Only the field changes; since no rebind is requested, setting a manager has no visible
        // effect here.
        this.mStyleManager = StyleManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): StyleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

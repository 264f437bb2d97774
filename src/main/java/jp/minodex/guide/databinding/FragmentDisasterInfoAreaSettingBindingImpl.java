/*
 * Implements the setting binding for a layout whose only bound view is the root FrameLayout.
 * mapBindings fills a single slot with no ids mapped and no included layouts, and the constructor
 * takes slot 0 as rootLayout. invalidateAll then sets mDirtyFlags to 0x2 and requests a rebind.
 * executeBindings only resets the flags, so a stored StyleManager changes no view here.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDisasterInfoAreaSettingBindingImpl extends FragmentDisasterInfoAreaSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings collects nothing beyond the root, which matches the slot
        // count of 1.
        sViewsWithIds = null;
    }

    public FragmentDisasterInfoAreaSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; a value for it that is not a StyleManager fails
        // the cast with ClassCastException.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // Stores the reference without marking a flag or requesting a rebind.
        this.mStyleManager = StyleManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the geography setting binding, whose single bound view is the root FrameLayout in
 * slot 0 of the one-slot array from mapBindings. Construction clears that view's tag, registers
 * the root with setRootTag and calls invalidateAll, which sets mDirtyFlags to 0x2 and requests a
 * rebind. executeBindings then resets the flags to zero without touching any view, so the
 * StyleManager set here is stored but not applied.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDisasterInfoAreaSettingGeographyBindingImpl extends FragmentDisasterInfoAreaSettingGeographyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public FragmentDisasterInfoAreaSettingGeographyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaSettingGeographyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only id 1 is handled; for any other id the method returns false and stores nothing.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // Stores the reference only; no flag is set and no rebind is requested.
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
            // Zeroing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

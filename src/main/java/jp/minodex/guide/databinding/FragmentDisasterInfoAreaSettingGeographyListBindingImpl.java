/*
 * Implements the geography list binding. Its root LinearLayout is taken from slot 0 of a one-slot
 * mapBindings array and kept privately in mboundView0, since the superclass declares no view
 * field. The constructor clears that view's tag, registers the root and calls invalidateAll, which
 * sets mDirtyFlags to 0x2 and requests a rebind. executeBindings only resets the flags, so the
 * stored StyleManager reaches no view.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDisasterInfoAreaSettingGeographyListBindingImpl extends FragmentDisasterInfoAreaSettingGeographyListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Read only in the constructor, where its tag is cleared; no other method here reads it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDisasterInfoAreaSettingGeographyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaSettingGeographyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // Stores the reference without setting a flag or requesting a rebind.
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
            // After this reset, hasPendingBindings returns false until invalidateAll sets 0x2
            // again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

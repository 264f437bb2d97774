/*
 * Keeps the root LinearLayout of the push notification setting list in a private field, since the
 * base type exposes no views, and holds a StyleManager that no view reads. setStyleManager stores
 * the value without setting flags or requesting a rebind. executeBindings only clears mDirtyFlags,
 * so the flags serve only invalidateAll and hasPendingBindings.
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

public class FragmentPushNotificationSettingListBindingImpl extends FragmentPushNotificationSettingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Held privately because the base class declares no field for it; it comes from slot 0 of the
     * bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPushNotificationSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, for the root view, since the static tables give no included layouts and
        // no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentPushNotificationSettingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives no views, so the root is assigned below after super
        // returns.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag on the root; setRootTag below stores the binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate bit set, so a pass is pending right after construction.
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

    /**
     * Id 1 routes to setStyleManager and returns true; any other id returns false. A wrong value
     * type for id 1 throws at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the styleManager variable id
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Only stored; apart from the inherited getter, nothing in this binding reads it back.
        this.mStyleManager = StyleManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a pass just empties the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

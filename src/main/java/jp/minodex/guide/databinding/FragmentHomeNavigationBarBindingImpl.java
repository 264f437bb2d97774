/*
 * Binds the home navigation-bar layout to a StyleManager variable. The constructor maps the
 * inflated view tree into a three-slot array, hands the root, content and title views to the base
 * class, and marks everything dirty. setStyleManager, or setVariable with id 1, stores the
 * manager, sets a dirty bit and requests a rebind. executeBindings then reads and clears the bits
 * under a lock and copies the manager's font size onto the title. Bit 0x1 means the manager
 * changed and bit 0x2 means a full invalidation.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class FragmentHomeNavigationBarBindingImpl extends FragmentHomeNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content view is located through this id table, and it lands at index 2; the
        // root and the title, at indices 0 and 1, are not listed here.
        sViewsWithIds.put(R.id.navigation_bar_content, 2);
    }

    public FragmentHomeNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 gives the array room for indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are held in fields.
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first bind set the title size even if no manager is
        // ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits; since executeBindings tests
                // 0x3, this bit alone triggers the full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or a full invalidation, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not applied.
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
            // OR keeps a pending 0x2 bit, so a full invalidation is not downgraded.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on bindable property 1 are told the manager changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        int styleManagerGetFontSize11AndroidStylesSpCommonUnit0 = 0;

        // 0x3 covers both the manager bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null manager the size stays 0; otherwise the float is truncated, so a
                // fontSize11 of 14.7 becomes 14.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerGetFontSize11AndroidStylesSpCommonUnit0 = (int) styleManager.getFontSize11();
                }
            // The call sits outside the null check, so the title is resized even when the manager
            // is null.
            TextViewBindingAdapter.setTextSize(this.title, styleManagerGetFontSize11AndroidStylesSpCommonUnit0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

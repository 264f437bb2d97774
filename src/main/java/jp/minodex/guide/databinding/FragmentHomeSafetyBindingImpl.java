/*
 * Implements the home safety binding. The constructor collects the root LinearLayout and the two
 * buttons, and executeBindings applies the StyleManager's small margin as both the top and the
 * bottom margin of the root. The dirty bits follow a simple scheme: setStyleManager sets 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears both under a lock before reading
 * the manager.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class FragmentHomeSafetyBindingImpl extends FragmentHomeSafetyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        // Search goes to index 2 minus one and enroll to index 2, that is, 1 and 2; index 0 is the
        // root.
        sViewsWithIds.put(R.id.enroll_button, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeSafetyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSafetyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Enroll, taken from bindings[2], comes first and search, from bindings[1], second,
        // matching the base constructor's parameter order rather than the index order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidation ensures the margins are applied on the first pass even without a
        // manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces earlier bits, and 0x2 alone is enough for executeBindings'
                // 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means margins are still to be applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // OR keeps a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on bindable property 1 are told the manager changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never set a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent setter's bit is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The default of 0 means a null manager sets both margins to 0.
        double styleManagerMarginSAndroidDatabindingDoubleDefaultValue0 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {
                if (styleManager != null) {
                    // read styleManager.marginS
                    styleManagerMarginSAndroidDatabindingDoubleDefaultValue0 = styleManager.getMarginS();
                }
            // Top and bottom receive the same marginS value; these calls run even when the manager
            // is null.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.mboundView0, styleManagerMarginSAndroidDatabindingDoubleDefaultValue0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.mboundView0, styleManagerMarginSAndroidDatabindingDoubleDefaultValue0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

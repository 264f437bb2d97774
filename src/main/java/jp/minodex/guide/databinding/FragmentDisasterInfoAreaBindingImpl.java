/*
 * Binds a layout whose root LinearLayout holds a TabLayout and a ViewPager, and passes those two
 * views up to FragmentDisasterInfoAreaBinding. The public constructor has mapBindings fill a
 * three-slot array. The private constructor casts slot 0 as the root and slots 1 and 2 as the
 * views keyed in sViewsWithIds, then calls invalidateAll to schedule a first pass. A StyleManager
 * arrives through setVariable or setStyleManager, but executeBindings only clears mDirtyFlags and
 * sets nothing on the views.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.guide.R;

public class FragmentDisasterInfoAreaBindingImpl extends FragmentDisasterInfoAreaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 and 2 must agree with the casts in the private constructor and stay below the
        // slot count 3 given to mapBindings.
        sViewsWithIds.put(R.id.disaster_info_area_tab_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDisasterInfoAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier flags are replaced by 0x2, and
                // hasPendingBindings reports true until executeBindings runs.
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
        // Only variable id 1 is accepted; any other id returns false and stores nothing.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mStyleManager = StyleManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so nothing is observed and every
        // change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the waypoint map layout. Its root FrameLayout is kept privately, and a MapTouchDetector
 * child is exposed to the base class. The constructor maps two views, the root by tag and the
 * detector by id, clears the root's tag and marks a full refresh. The StyleManager variable can be
 * set through setVariable or setStyleManager, but no view reads it, so executeBindings only resets
 * mDirtyFlags under synchronized(this).
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class FragmentPersonFinderWaypointMapBindingImpl extends FragmentPersonFinderWaypointMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // map_touch_detector carries an id but no binding tag, so this table tells mapBindings to
        // store it at index 1.
        sViewsWithIds.put(R.id.map_touch_detector, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentPersonFinderWaypointMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the detector found through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPersonFinderWaypointMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.minodex.guide.view.MapTouchDetector) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root is retagged; the detector was found by id, so it has no binding tag to
        // clear.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and hasPendingBindings stays true until
                // executeBindings zeroes it.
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
        // Only id 1 is accepted, and the cast fails with ClassCastException for another type.
        // Other ids return false.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // The field alone changes; nothing is marked dirty, since no view reads the style.
        this.mStyleManager = StyleManager;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to apply, so it just clears the flags.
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

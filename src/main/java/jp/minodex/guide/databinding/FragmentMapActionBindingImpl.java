/*
 * Implements the map action binding for a layout that includes view_map_action_button five times.
 * The constructor takes the five nested bindings from the mapped array, registers each one as
 * contained, and forces a full invalidation. setStyleManager sets bit 0x20, and executeBindings
 * passes the manager to every button when 0x20 or 0x40 (full invalidation) is set, then runs each
 * button's own pending bindings. Invalidation, pending checks and the lifecycle owner are all
 * passed down to the five children, and bits 0x1 to 0x10 record changes reported by individual
 * children.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class FragmentMapActionBindingImpl extends FragmentMapActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots hold the root at index 0 and the five includes; setIncludes with index 0 says
        // all five includes sit under the root and fill indices 1 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_map_action_button", "view_map_action_button", "view_map_action_button", "view_map_action_button", "view_map_action_button"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.view_map_action_button, R.layout.view_map_action_button, R.layout.view_map_action_button, R.layout.view_map_action_button, R.layout.view_map_action_button});
        // No view is located by id alone; every view comes from the root or the includes.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMapActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMapActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per observed child. The mapping is bindings[5]
        // compass, [3] hazard, [2] marker, [4] risk info and [1] tile, given in the base
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (jp.minodex.guide.databinding.ViewMapActionButtonBinding) bindings[5]
            , (jp.minodex.guide.databinding.ViewMapActionButtonBinding) bindings[3]
            , (jp.minodex.guide.databinding.ViewMapActionButtonBinding) bindings[2]
            , (jp.minodex.guide.databinding.ViewMapActionButtonBinding) bindings[4]
            , (jp.minodex.guide.databinding.ViewMapActionButtonBinding) bindings[1]
            );
        // Each child is registered with this binding, so the child's rebind requests go through
        // this parent.
        setContainedBinding(this.compassButton);
        setContainedBinding(this.hazardButton);
        setContainedBinding(this.markerButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.riskInfoButton);
        setContainedBinding(this.tileButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 replaces every earlier bit. Each child is also invalidated, so its own
                // views are redone in the same pass.
                mDirtyFlags = 0x40L;
        }
        tileButton.invalidateAll();
        markerButton.invalidateAll();
        hazardButton.invalidateAll();
        riskInfoButton.invalidateAll();
        compassButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if any one child still has work, even when its own flags
        // are clear.
        if (tileButton.hasPendingBindings()) {
            return true;
        }
        if (markerButton.hasPendingBindings()) {
            return true;
        }
        if (hazardButton.hasPendingBindings()) {
            return true;
        }
        if (riskInfoButton.hasPendingBindings()) {
            return true;
        }
        if (compassButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false.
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
            // The manager uses 0x20 because bits 0x1 to 0x10 are reserved for the five
            // child-change signals.
            mDirtyFlags |= 0x20L;
        }
        // Listeners on bindable property 1 are told the manager changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        tileButton.setLifecycleOwner(lifecycleOwner);
        markerButton.setLifecycleOwner(lifecycleOwner);
        hazardButton.setLifecycleOwner(lifecycleOwner);
        riskInfoButton.setLifecycleOwner(lifecycleOwner);
        compassButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids map as 0 marker, 1 hazard, 2 tile, 3 compass and 4 risk info, each
        // to its own bit from 0x1 to 0x10; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMarkerButton((jp.minodex.guide.databinding.ViewMapActionButtonBinding) object, fieldId);
            case 1 :
                return onChangeHazardButton((jp.minodex.guide.databinding.ViewMapActionButtonBinding) object, fieldId);
            case 2 :
                return onChangeTileButton((jp.minodex.guide.databinding.ViewMapActionButtonBinding) object, fieldId);
            case 3 :
                return onChangeCompassButton((jp.minodex.guide.databinding.ViewMapActionButtonBinding) object, fieldId);
            case 4 :
                return onChangeRiskInfoButton((jp.minodex.guide.databinding.ViewMapActionButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMarkerButton(jp.minodex.guide.databinding.ViewMapActionButtonBinding MarkerButton, int fieldId) {
        // Only field id 0 counts as a change; any other field id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHazardButton(jp.minodex.guide.databinding.ViewMapActionButtonBinding HazardButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTileButton(jp.minodex.guide.databinding.ViewMapActionButtonBinding TileButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompassButton(jp.minodex.guide.databinding.ViewMapActionButtonBinding CompassButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRiskInfoButton(jp.minodex.guide.databinding.ViewMapActionButtonBinding RiskInfoButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        // Only 0x20 or 0x40 pushes the manager to the children. A child-change bit such as 0x4
        // from the tile button skips this block, but the per-child passes below still run.
        if ((dirtyFlags & 0x60L) != 0) {
            this.compassButton.setStyleManager(styleManager);
            this.hazardButton.setStyleManager(styleManager);
            this.markerButton.setStyleManager(styleManager);
            this.riskInfoButton.setStyleManager(styleManager);
            this.tileButton.setStyleManager(styleManager);
        }
        // Each child's pending bindings run after it has received the manager, so the new manager
        // takes effect in this same pass.
        executeBindingsOn(tileButton);
        executeBindingsOn(markerButton);
        executeBindingsOn(hazardButton);
        executeBindingsOn(riskInfoButton);
        executeBindingsOn(compassButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

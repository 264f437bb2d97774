/*
 * Binds an option cell made of a list-section include and a container with four included option
 * buttons. A single style object drives the container's padding and is handed down to every
 * button. Invalidation, pending-work checks and lifecycle owners all cascade from this binding to
 * its five child bindings. Each pass reads and clears the dirty mask under the lock, applies style
 * only when the style bit or the invalidate-all bit is set, and then runs each child's bindings in
 * the same pass. Because of this, children that have just received the style object render it at
 * once.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewMapMakerEvacuationSiteOptionCellBindingImpl extends ViewMapMakerEvacuationSiteOptionCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used: 0 is the root, 1 is the cell container, 2 is the section include,
        // and 3 through 6 are the four buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The first argument names the slot of the parent view holding the includes. The section
        // hangs off the root (slot 0), and the four buttons hang off the cell (slot 1). The arrays
        // give the include tags, the target slots and the layouts, in matching order.
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {2},
            new int[] {R.layout.view_list_section});
        sIncludes.setIncludes(1, 
            new String[] {"view_map_maker_evacuation_site_option_button", "view_map_maker_evacuation_site_option_button", "view_map_maker_evacuation_site_option_button", "view_map_maker_evacuation_site_option_button"},
            new int[] {3, 4, 5, 6},
            new int[] {jp.minodex.guide.R.layout.view_map_maker_evacuation_site_option_button,
                jp.minodex.guide.R.layout.view_map_maker_evacuation_site_option_button,
                jp.minodex.guide.R.layout.view_map_maker_evacuation_site_option_button,
                jp.minodex.guide.R.layout.view_map_maker_evacuation_site_option_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewMapMakerEvacuationSiteOptionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMapMakerEvacuationSiteOptionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four button bindings, which onFieldChange
        // observes as local fields 0 to 3.
        super(bindingComponent, root, 4
            , (jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) bindings[3]
            , (jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) bindings[4]
            , (jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) bindings[5]
            , (jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each button is linked to this binding as its container, so each child is tied to this
        // binding instead of standing alone.
        setContainedBinding(this.button0);
        setContainedBinding(this.button1);
        setContainedBinding(this.button2);
        setContainedBinding(this.button3);
        this.cell.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means "rebind everything". Each child is invalidated as well, so the
                // whole tree is redrawn on the next pass, not just this level.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        button0.invalidateAll();
        button1.invalidateAll();
        button2.invalidateAll();
        button3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change anywhere below this binding also counts, so a caller can check the
        // whole cell with a single call. The first child that reports true ends the checks.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (button0.hasPendingBindings()) {
            return true;
        }
        if (button1.hasPendingBindings()) {
            return true;
        }
        if (button2.hasPendingBindings()) {
            return true;
        }
        if (button3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // Bit 0x10 marks only the style object. The invalidate-all bit 0x20 is left as it was.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner, so all five child bindings follow the lifecycle that
        // the caller set on this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        button0.setLifecycleOwner(lifecycleOwner);
        button1.setLifecycleOwner(lifecycleOwner);
        button2.setLifecycleOwner(lifecycleOwner);
        button3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids run opposite to the button numbers: 0 is button3 and 3 is button0. This
        // matches dirty bits 0x1 (button3) through 0x8 (button0).
        switch (localFieldId) {
            case 0 :
                return onChangeButton3((jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) object, fieldId);
            case 1 :
                return onChangeButton2((jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) object, fieldId);
            case 2 :
                return onChangeButton1((jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) object, fieldId);
            case 3 :
                return onChangeButton0((jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton0(jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding Button0, int fieldId) {
        // Only field id 0 from the child sets the bit and reports a change. Any other id returns
        // false and leaves the mask as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButton1(jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding Button1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButton2(jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding Button2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButton3(jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding Button3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double stylemanagerMarginXS = 0.0;
        double stylemanagerMarginS = 0.0;

        // Mask 0x30 is the styleManager bit plus the invalidate-all bit. The button bits 0x1 to
        // 0x8 fall outside it, so a change to a button alone skips the style block and reaches
        // only the child passes at the end.
        if ((dirtyFlags & 0x30L) != 0) {



                if (styleManager != null) {
                    // read styleManager.getMarginXS()
                    stylemanagerMarginXS = styleManager.getMarginXS();
                    // read styleManager.getMarginS()
                    stylemanagerMarginS = styleManager.getMarginS();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Each button receives the same style object, null included, which marks the child
            // dirty. The child then applies the new value in its executeBindingsOn call below,
            // during this same pass.
            this.button0.setStyleManager(styleManager);
            this.button1.setStyleManager(styleManager);
            this.button2.setStyleManager(styleManager);
            this.button3.setStyleManager(styleManager);
            // Horizontal padding uses marginS and vertical padding uses marginXS. For example,
            // marginS 16 and marginXS 8 give 16 at start and end and 8 at top and bottom. A null
            // style object gives 0 on all four sides.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, stylemanagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, stylemanagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, stylemanagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, stylemanagerMarginXS);
        }
        // The children run only after the style object has been handed down, so they render with
        // the new value rather than the old one.
        executeBindingsOn(mboundView01);
        executeBindingsOn(button0);
        executeBindingsOn(button1);
        executeBindingsOn(button2);
        executeBindingsOn(button3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): button3
        flag 1 (0x2L): button2
        flag 2 (0x4L): button1
        flag 3 (0x8L): button0
        flag 4 (0x10L): styleManager
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Pushes sizes and margins read from a StyleManager onto the shelter list title cell, and drives
 * an included view_list_section binding alongside it. The constructor maps the inflated tree into
 * a five-slot array, with slot 4 holding the included section binding. It then clears the view
 * tags and calls invalidateAll so that the first pass runs. setStyleManager and invalidateAll
 * record bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits under the lock, applies the values when either bit is set, and then runs the included
 * binding's pass.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.databinding.ViewListSectionBinding;

public class ViewOptionableShelterListTitleCellBindingImpl extends ViewOptionableShelterListTitleCellBinding {

    /**
     * One include under root slot 0: view_list_section is placed in bindings slot 4. The size of 5
     * matches the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // No views are looked up by id alone, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ViewListSectionBinding mboundView0;
    /**
     * Root LinearLayout, from bindings slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Inner container from slot 2. Its start and end padding follow the style manager.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks the inflated tree and fills the five slots from the view tags and the
     * include table, then passes the array to the private constructor.
     */
    public ViewOptionableShelterListTitleCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewOptionableShelterListTitleCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false. Slot 1 is the cell and slot 3 is the title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate each view are cleared once that view has been captured.
        this.cell.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[4];
        // Registers the section binding as a child of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        // Marks the root view with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first pass. Without it, the views keep their layout defaults until a style
        // manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value becomes just bit 1. A
                // later setStyleManager adds bit 0, giving 0x3, and either bit passes the 0x3 test
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included section too, so its views are refreshed in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has unprocessed bits or the included section still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            if (mboundView0.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of styleManager
        if (1 == variableId) {
            // A value of any other type throws ClassCastException here.
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            // Other ids are not variables of this layout. Returning false tells the caller that
            // nothing was set.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // The field is written before the dirty bit is set, so the pass that sees the bit also
        // reads the new value.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then requests a rebind. Because bits are ORed, one pass
        // applies every change made before it runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the included section binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one StyleManager even if the field is
        // replaced meanwhile.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize16 = 0;
        double styleManagerMarginXS = 0;
        int styleManagerFontSize16Int0 = 0;
        double styleManagerMarginS = 0;

        // Either a new style manager (0x1) or a full invalidation (0x2) triggers reading the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null style manager every value stays 0, so paddings, margins and text
                // size are all set to 0.
                if (styleManager != null) {
                    // read styleManager.fontSize16
                    styleManagerFontSize16 = styleManager.getFontSize16();
                    // read styleManager.marginXS
                    styleManagerMarginXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerMarginS = styleManager.getMarginS();
                }


                // read (int) styleManager.fontSize16
                styleManagerFontSize16Int0 = (int) styleManagerFontSize16;
        }
        // The text size was truncated to int above, so a fontSize16 of 15.7 becomes 15. Both
        // blocks test the same mask and therefore run together.
        if ((dirtyFlags & 0x3L) != 0) {

            // marginS drives the cell's vertical padding, the inner container's horizontal padding
            // and the title's start margin. Only the title's end margin uses marginXS.
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView2, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView2, styleManagerMarginS);
            // The adapter applies the size in pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize16Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        // Runs the included section's pending work after this layout's own, even when this binding
        // had no bit set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

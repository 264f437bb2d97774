/*
 * Applies sizes and margins read from a StyleManager to the generic person detail cell's title,
 * description and containers, and drives an included view_list_section binding. The constructor
 * maps the inflated tree into six slots, with slot 5 holding the included binding. It then clears
 * the view tags and calls invalidateAll so the first pass runs. setStyleManager and invalidateAll
 * record bits in mDirtyFlags and request a rebind. executeBindings copies and clears the bits
 * under the lock, pushes the values when either bit is set, and then runs the included binding's
 * pass.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.databinding.ViewListSectionBinding;

public class ViewPersonFinderDetailGenericCellBindingImpl extends ViewPersonFinderDetailGenericCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes view_list_section into bindings slot 5. The size of 6 matches the
        // count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {5},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // No views are looked up by id alone.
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
     * Inner container from slot 2, with its start and end padding taken from the style manager.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ViewPersonFinderDetailGenericCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots from the view tags and the include table before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderDetailGenericCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is tracked, so onFieldChange always returns
        // false. The slots map as cell 1, description 4 and title 3, so the arguments follow the
        // declared order of the superclass constructor rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's locating tag is cleared once the view has been captured.
        this.cell.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[5];
        // Registers the section binding as a child of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        // Associates this binding with the root view so a later bind on that view can find it.
        setRootTag(root);
        // Schedules the first pass. Without it the views keep their layout defaults until a style
        // manager arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value becomes 0x2. With bit
                // 0 from setStyleManager the value is 0x3, and either bit satisfies the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The included section is invalidated in the same call, so its views refresh too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has unprocessed bits or the included section still has work.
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
            // A non-StyleManager value throws ClassCastException here.
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            // Other ids are not variables of this layout. Returning false reports that nothing was
            // set.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // The field is stored before the bit is set, so a pass that sees the bit reads the new
        // value.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then requests a rebind. Because bits are ORed, one pass
        // applies all changes made before it runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included section binding the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so none can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock. A setter running during the pass sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local read keeps the whole pass on a single StyleManager instance.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize13 = 0;
        double styleManagerFontSize10 = 0;
        int styleManagerFontSize13Int0 = 0;
        double styleManagerMarginXS = 0;
        int styleManagerFontSize10Int0 = 0;
        double styleManagerMarginS = 0;

        // Either a new style manager or a full invalidation triggers reading the values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null style manager leaves every value at 0, so all paddings, margins and both
                // text sizes become 0.
                if (styleManager != null) {
                    // read styleManager.fontSize13
                    styleManagerFontSize13 = styleManager.getFontSize13();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    // read styleManager.marginXS
                    styleManagerMarginXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerMarginS = styleManager.getMarginS();
                }


                // read (int) styleManager.fontSize13
                styleManagerFontSize13Int0 = (int) styleManagerFontSize13;
                // read (int) styleManager.fontSize10
                styleManagerFontSize10Int0 = (int) styleManagerFontSize10;
        }
        // Both text sizes were truncated to int above, so a fontSize13 of 12.9 gives 12 and a
        // fontSize10 of 9.5 gives 9.
        if ((dirtyFlags & 0x3L) != 0) {

            // The description takes marginS at its start and top and marginXS at its end. The
            // title takes the same start and end margins but no top margin.
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerMarginS);
            // The description uses fontSize13 and the title uses fontSize10, each applied in
            // pixels by the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, styleManagerFontSize13Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView2, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView2, styleManagerMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        // Runs the included section's pending work after this binding's own, even when no bit of
        // this binding was set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

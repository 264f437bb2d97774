/*
 * Applies sizes and margins from a StyleManager to the last-known-location cell's title,
 * description, inner container and image, and drives an included view_list_section binding. The
 * constructor maps the inflated tree into seven slots, with slot 6 holding the included binding.
 * It then clears the view tags and calls invalidateAll so the first pass runs. setStyleManager and
 * invalidateAll record bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * the bits under the lock, applies the values when either bit is set, and finally runs the
 * included binding's pass.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.databinding.ViewListSectionBinding;

public class ViewPersonFinderDetailLastKnownLocationCellBindingImpl extends ViewPersonFinderDetailLastKnownLocationCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes view_list_section into bindings slot 6. The size of 7 matches the
        // count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {6},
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
     * Inner container from slot 2, whose start and end padding follow the style manager.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Image from slot 5. Only its end margin is styled, using marginS.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ViewPersonFinderDetailLastKnownLocationCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots from the view tags and the include table before the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderDetailLastKnownLocationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false. The superclass arguments are cell from slot 1, description from
        // slot 4 and title from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's locating tag is cleared once the view has been captured.
        this.cell.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[6];
        // Registers the section binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view so a later bind on that view can find it.
        setRootTag(root);
        // Schedules the first pass. Without it the views keep their layout defaults until a style
        // manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones initial value becomes 0x2. A later
                // setStyleManager adds 0x1, giving 0x3, and either bit matches the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The included section is invalidated too, so both refresh together.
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
            // A value of another type throws ClassCastException here.
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            // Other ids do not belong to this layout. Returning false reports that nothing was
            // set.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        // The field is written before the bit is set, so a pass that sees the bit reads the new
        // value.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then requests a rebind. Because bits accumulate by OR, one
        // pass covers all changes made before it runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included section binding.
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
        // Copy and clear happen under one lock. A setter that runs during the pass then leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent setStyleManager cannot mix two managers within
        // one pass.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize13 = 0;
        double styleManagerFontSize10 = 0;
        int styleManagerFontSize13Int0 = 0;
        double styleManagerMarginXS = 0;
        int styleManagerFontSize10Int0 = 0;
        double styleManagerMarginS = 0;

        // A new style manager (0x1) or a full invalidation (0x2) triggers reading the values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null style manager every value stays 0, so paddings, margins and both
                // text sizes are set to 0.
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
        // Both sizes were truncated to int above, so a fontSize10 of 10.8 gives 10. Both blocks
        // test the same mask, so reading and applying always happen together.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerMarginS);
            // The description gets fontSize13 in pixels, marginS at start and top, and marginXS at
            // its end.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, styleManagerFontSize13Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginXS);
            // The inner container takes marginS as horizontal padding.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView2, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView2, styleManagerMarginS);
            // The image's end margin uses marginS, unlike the title and description, whose end
            // margins use marginXS.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.mboundView5, styleManagerMarginS);
            // The title gets fontSize10 in pixels, with the same start and end margins as the
            // description but no top margin.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        // Runs the included section's pending work after this binding's own, even if no bit of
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

/*
 * Binds a StyleManager's font size and margin values onto the views of a map risk-info cell whose
 * layout also includes a view_list_section layout. The constructor collects the seven views and
 * the included binding from the inflated tree, then marks everything dirty. setStyleManager and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, writes padding, margins and text sizes onto
 * the views, and then runs the included section's own bindings. The included binding is kept in
 * step for invalidation, pending-binding checks and the lifecycle owner.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

public class ViewMapRiskInfoCellBindingImpl extends ViewMapRiskInfoCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all. Slot 6 is filled by the view_list_section include, which
        // sits inside the view in slot 0, the root LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {6},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        // No view is looked up by id, so every other slot is filled from the views' binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ViewListSectionBinding mboundView0;
    /**
     * Root LinearLayout from slot 0, kept so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ViewMapRiskInfoCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 7-entry array in the slot order above,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMapRiskInfoCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding observes no observable fields, which is why
        // onFieldChange has nothing to handle. Slots 1 to 5 are cast to the view types the base
        // constructor takes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag drops the binding marker that mapBindings matched on, leaving the
        // view's tag free for other code.
        this.cell.setTag(null);
        this.color.setTag(null);
        this.description.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[6];
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every view field is assigned. It replaces the all-ones initial
        // value of mDirtyFlags with 0x2, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags instead of OR-ing them loses nothing, because bit 0x2 alone already
        // makes executeBindings update every view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included section is invalidated too, so a full refresh reaches its views.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either this binding or the included section still has changes that have not
        // been applied.
        synchronized(this) {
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
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted, and executeBindings then writes zero for every padding, margin and text
     * size. Only bit 0x1 is set here, and the view work waits for the next pass, so several
     * changes before it collapse into one update.
     */
    public void setStyleManager(@Nullable StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included section uses the same lifecycle owner as this cell.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults stay when styleManager is null, so every view below then gets 0
        // padding, 0 margins and a 0 text size.
        double styleManagerMarginsXS = 0;
        double styleManagerMarginsS = 0;
        int styleManagerFontSize9 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginsM = 0;

        // Mask 0x3 covers both the styleManager bit and the full-invalidate bit. With neither bit
        // set, nothing is read and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.fontSize9
                    styleManagerFontSize9 = (int) styleManager.getFontSize9();
                    // read styleManager.marginM
                    styleManagerMarginsM = styleManager.getMarginM();
                    // read styleManager.marginXS
                    styleManagerMarginsXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerMarginsS = styleManager.getMarginS();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cell gets medium start padding and small end padding. Color, description,
            // indicator and title share the extra-small top and bottom margin, and color and
            // description also take a small start margin.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerMarginsM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, styleManagerMarginsS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.color, styleManagerMarginsS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.color, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.color, styleManagerMarginsXS);
            // Both text views use fontSize9. The int cast drops any fraction, so a value of 9.8 is
            // applied as 9f.
            TextViewBindingAdapter.setTextSize(this.description, ((float) (styleManagerFontSize9)));
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginsS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.indicator, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.indicator, styleManagerMarginsXS);
            TextViewBindingAdapter.setTextSize(this.title, ((float) (styleManagerFontSize9)));
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, styleManagerMarginsXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginsXS);
        }
        // Runs after this cell's own values, so the included section's pending bindings are
        // applied in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

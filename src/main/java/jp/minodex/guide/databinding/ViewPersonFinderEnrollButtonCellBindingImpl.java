/*
 * Styles the enroll button cell from a StyleManager. The cell holds a root LinearLayout, an inner
 * LinearLayout, a Button, a description TextView and an included list-section binding. The
 * constructor maps five slots and marks everything dirty. setStyleManager sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, applies paddings,
 * margins and two font sizes, and then runs the included section's bindings. The included binding
 * is invalidated, checked for pending work and given the lifecycle owner together with this one.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderEnrollButtonCellBindingImpl extends ViewPersonFinderEnrollButtonCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root, 1 the inner layout, 2 the button, 3 the description, 4 the
        // included section, which sits inside slot 0. The constructor's casts depend on this
        // order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {R.layout.view_list_section});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewPersonFinderEnrollButtonCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the five-element array that the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEnrollButtonCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        // The inner layout has no public field and is held only for the padding set in
        // executeBindings.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first invalidate overrides the all-ones field initialiser with bit 0x2 and schedules
        // a pass, so sizes are applied even if no StyleManager is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings reacts to either bit of mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included section counts as pending here, because this
        // binding's pass runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false, and a wrong value type for id 1 throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager) {
        this.mStyleManager = styleManager;
        synchronized(this) {
            // OR-ing keeps any pending 0x2, so a requested full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared in one locked step, so a concurrent
            // setStyleManager sets a new bit and schedules another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager.getFontSize16()
        double styleManagerFontSize16 = 0.0;
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager.getFontSize8()
        double styleManagerFontSize8 = 0.0;
        // styleManager.getMarginS()
        double styleManagerMarginS = 0.0;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.getMarginM()
        double styleManagerMarginM = 0.0;
        // styleManager.getMarginXS()
        double styleManagerMarginXS = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null style manager leaves all five sizes at 0.0.
                styleManagerJavaLangObjectNull = (styleManager) != (null);
                if (styleManagerJavaLangObjectNull) {
                    styleManagerFontSize16 = styleManager.getFontSize16();
                    styleManagerFontSize8 = styleManager.getFontSize8();
                    styleManagerMarginS = styleManager.getMarginS();
                    styleManagerMarginM = styleManager.getMarginM();
                    styleManagerMarginXS = styleManager.getMarginXS();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // without a style manager all sizes fall back to 0
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.button, (int) (styleManagerFontSize16));
                // The button gets an extra-small end margin and small vertical padding. For
                // example, marginXS 4.0 and marginS 8.0 give 4 at its end and 8 above and below
                // its text.
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.button, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.button, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.button, styleManagerMarginS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, (int) (styleManagerFontSize8));
                // The description's top margin is marginS and its bottom margin is marginXS, so it
                // sits closer to what follows than to what precedes it.
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginXS);
                // The inner layout's horizontal padding uses marginM and its vertical padding uses
                // marginS, the same pattern the text-field cell applies to its root.
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView1, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView1, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView1, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView1, styleManagerMarginS);
        }
        // The included section's bindings run after this cell's own, on every pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Applies StyleManager margins and a font size to the web cell: a root LinearLayout, an inner cell
 * layout, an ImageView, the title, and an included list-section binding. The constructor maps five
 * slots and invalidates everything. setStyleManager sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, writes paddings, margins and the text
 * size, and then executes the included section. The included binding also shares the lifecycle
 * owner and counts toward the pending-bindings check.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderEditWebCellBindingImpl extends ViewPersonFinderEditWebCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root, 1 the cell layout, 2 the title, 3 the image, 4 the included
        // section nested in slot 0. The casts in the private constructor follow these indexes.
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
    private final android.widget.ImageView mboundView3;

    public ViewPersonFinderEditWebCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array from the layout tags and the include table, and
        // the private constructor casts it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditWebCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cell.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        // The image has no public field and is kept only so executeBindings can set its end
        // margin.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit and schedules the first
        // pass, so sizes are applied even while no StyleManager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This cell reports pending work while its included section still has some, because this
        // cell's pass runs that section.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. Other ids return false, and a value that is not a StyleManager
        // throws ClassCastException at the cast.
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
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full rebind is never downgraded.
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
        // The local field count passed to the super constructor is 0, so there are no observed
        // fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setStyleManager call during
            // this pass leaves a new bit set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.getMarginXS()
        double styleManagerMarginXS = 0.0;
        // styleManager.getMarginS()
        double styleManagerMarginS = 0.0;
        // styleManager.getMarginM()
        double styleManagerMarginM = 0.0;
        // styleManager.getFontSize10()
        double styleManagerFontSize10 = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null style manager leaves all four sizes at 0.0.
                styleManagerJavaLangObjectNull = (styleManager) != (null);
                if (styleManagerJavaLangObjectNull) {
                    styleManagerMarginXS = styleManager.getMarginXS();
                    styleManagerMarginS = styleManager.getMarginS();
                    styleManagerMarginM = styleManager.getMarginM();
                    styleManagerFontSize10 = styleManager.getFontSize10();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // without a style manager all sizes fall back to 0
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.mboundView3, styleManagerMarginS);
                // Fractional sizes are truncated by the int cast, so 10.9 becomes 10.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (int) (styleManagerFontSize10));
                // The title gets marginM at its start and marginXS at its end. For example, 16.0
                // and 4.0 give it 16 on the start side and 4 on the end side.
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        // The included section is executed after this cell's views, on every pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

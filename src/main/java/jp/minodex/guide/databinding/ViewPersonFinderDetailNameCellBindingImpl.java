/*
 * Implements the detail name cell binding. The constructor maps seven view slots, registers the
 * included list-section binding and schedules a first pass. Two dirty bits drive updates:
 * invalidateAll sets 0x2 and setStyleManager ORs in 0x1. When either bit is set, executeBindings
 * reads margins and font sizes from the current style manager and pushes them to the cell,
 * description, icon, title and inner row. Invalidation, the pending check, the lifecycle owner and
 * each pass are all forwarded to the nested list-section binding so it stays in step. Flag reads
 * and writes happen under the binding's own monitor.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderDetailNameCellBindingImpl extends ViewPersonFinderDetailNameCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares a single include under the root (slot 0): the list-section layout takes slot 6
        // of the seven slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {6},
            new int[] {R.layout.view_list_section});
        // With null, no slot is located by view id. Every entry comes from the include table or
        // from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;
    /**
     * Root LinearLayout, slot 0. It is tag-cleared but gets no style values.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Inner row at slot 3. executeBindings gives it start and end padding only.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ViewPersonFinderDetailNameCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's hierarchy into an array with indices 0 to 6. The private constructor
        // then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderDetailNameCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: cell is slot 1, description 5, icon 2 and title 4. A
        // mismatch here would throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags left on the mapped views so they carry no leftover marker.
        this.cell.setTag(null);
        this.description.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[6];
        // Registers the include as a child, so the base class treats its bindings as part of this
        // one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first pass. Without it, the views keep their layout defaults until a style
        // manager is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the 0x2 bit alone, which still meets
                // the 0x3 mask. So a pass runs even before any style manager is set, and then
                // every margin and text size is applied as zero.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested list-section too, so a full refresh covers both bindings.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due. The nested binding is checked only
            // after the lock is released.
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
        // Id 1, the same id setStyleManager notifies, is the only variable handled here. Any other
        // id leaves everything unchanged and returns false.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        // Assigns before setting the dirty bit, so the next pass reads the new value. Null is
        // accepted and makes that pass apply zero margins and sizes.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the id setVariable maps to the style manager.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested binding observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double styleManagerFontSize16 = 0.0;
        double styleManagerMarginM = 0.0;
        double styleManagerMarginXS = 0.0;
        double styleManagerFontSize8 = 0.0;
        int intStyleManagerFontSize8 = 0;
        int intStyleManagerFontSize16 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerMarginS = 0.0;

        // The 0x3 mask covers both bits, so a new style manager and a full invalidation each
        // recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {


            // If the style manager is null, every value keeps its 0.0 default.
            if (styleManager != null) {
                // read styleManager.fontSize16
                styleManagerFontSize16 = styleManager.getFontSize16();
                // read styleManager.marginM
                styleManagerMarginM = styleManager.getMarginM();
                // read styleManager.marginXS
                styleManagerMarginXS = styleManager.getMarginXS();
                // read styleManager.fontSize8
                styleManagerFontSize8 = styleManager.getFontSize8();
                // read styleManager.marginS
                styleManagerMarginS = styleManager.getMarginS();
            }


                // read (int) styleManager.fontSize16
                intStyleManagerFontSize16 = (int) styleManagerFontSize16;
                // read (int) styleManager.fontSize8
                intStyleManagerFontSize8 = (int) styleManagerFontSize8;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The cell gets top and bottom padding of marginS; the remaining values are applied in
            // the same batch.
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerMarginS);
            // Receives the font size truncated to an int by the cast above. For example, a
            // fontSize8 of 8.75 becomes 8.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, intStyleManagerFontSize8);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginS);
            // Description and title both take marginXS at their end edge but marginS at their
            // start edge.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginXS);
            // The icon alone uses marginM. Every other margin or padding set here uses marginS or
            // marginXS.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.icon, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView3, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView3, styleManagerMarginS);
            // Title uses fontSize16 and description fontSize8, each truncated the same way: for
            // example, 16.9 becomes 16.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, intStyleManagerFontSize16);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
        }
        // batch finished
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

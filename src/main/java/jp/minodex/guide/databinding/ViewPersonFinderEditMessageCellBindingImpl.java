/*
 * Applies StyleManager spacing and text size to a message cell made of a root LinearLayout, a
 * message TextView and an included list-section binding. A setter or invalidateAll sets a dirty
 * bit and requests a rebind, and executeBindings later takes the bits, reads the margins and font
 * size, writes them to the views, and finally runs the included binding. The bits are written from
 * setters and cleared by the binding pass, so both sides hold this object's lock.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderEditMessageCellBindingImpl extends ViewPersonFinderEditMessageCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the message and 2 the included view_list_section, which
        // slot 0 declares it contains.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {2},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderEditMessageCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-entry array in the order declared in sIncludes, and the private
        // constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditMessageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        // Marks the section binding as contained, so its pending work is run from this binding's
        // executeBindings.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        // Links this binding to the root view for later lookup from that view.
        setRootTag(root);
        // Replaces the all-ones initial bits with 0x2 and schedules the first pass, so zeros are
        // applied if no StyleManager has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x2 alone matches the 0x3 mask in
                // executeBindings.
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
        // The included section's pending work is reported too, since this binding's
        // executeBindings runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the StyleManager. A wrong type fails at the cast, and an unknown id returns
        // false.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // ORing keeps any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners under id 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included section schedules rebinds the same way.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set the bits again
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        double styleManagerFontSize10 = 0;
        int styleManagerFontSize10Int = 0;
        double styleManagerMarginM = 0;
        double styleManagerMarginS = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null StyleManager leaves every value at 0, so the paddings and text size are
                // set to 0.
                if (styleManager != null) {
                    // read styleManager.MarginM
                    styleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.FontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    // read styleManager.MarginS
                    styleManagerMarginS = styleManager.getMarginS();
                }


                // read (int) styleManager.FontSize10
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike the label cell, the root gets MarginM only at start and end, and the message
            // text gets MarginS above and below.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginM);
            // The adapter applies the size in pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.message, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(message, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(message, styleManagerMarginS);
        }
        // Runs the included section's pending bindings after this layout's own.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Applies spacing and text size from a StyleManager to a label cell made of a root LinearLayout, a
 * title TextView and an included list-section binding. Setting the StyleManager or calling
 * invalidateAll sets a dirty bit and schedules a rebind. executeBindings later takes and clears
 * those bits, reads margins and font size from the manager, pushes them onto the views, and then
 * runs the included binding. The dirty bits are written by setters and cleared by the binding
 * pass, so every access to them is done under this object's lock.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.java.ui.model.StyleManager;

public class ViewPersonFinderEditLabelCellBindingImpl extends ViewPersonFinderEditLabelCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 the title and 2 the included section, and slot 0
        // declares that it holds view_list_section in slot 2.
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

    public ViewPersonFinderEditLabelCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 3-entry array in the slot order declared
        // in sIncludes, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditLabelCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[2];
        // Registering the included binding as contained ties it to this binding, so its pending
        // work is run from executeBindings here.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // The field initializer has already set every dirty bit. This narrows them to 0x2 and
        // schedules the first pass, so styles are applied even before any StyleManager is set, as
        // zeros.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x2 alone still matches the 0x3 mask in
                // executeBindings, so a full pass runs.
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
        // Pending work in the included section counts as pending here too, because executeBindings
        // is what runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the StyleManager, and a value of another type throws ClassCastException
        // at the cast. Any other id returns false, telling the caller this layout has no such
        // variable.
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
            // ORing keeps a pending 0x2 invalidate bit set alongside the StyleManager bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included section schedules its rebinds the same way this
        // binding does.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setter that runs
            // during this pass sets them again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double styleManagerFontSize10 = 0;
        int styleManagerFontSize10Int = 0;
        double styleManagerMarginM = 0;
        double styleManagerMarginS = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null StyleManager every value stays 0, so all paddings and the text size
                // below are set to 0.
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

            // The root gets MarginM padding on all four sides, while the title gets only MarginS
            // above and below.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerMarginM);
            // TextViewBindingAdapter.setTextSize applies the size in pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize10Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(title, styleManagerMarginS);
        }
        // The included section is bound after this layout's own values, and it does work only if
        // it has pending bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

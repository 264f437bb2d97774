/*
 * Binds a list-cell layout holding a title, a plus-symbol image, a delete button, a cell container
 * and an included list-section layout, and sizes them from a StyleManager. setStyleManager stores
 * the manager, sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings later reads the
 * manager's margins and font sizes and pushes them onto the views through StyleManager's static
 * setters and TextViewBindingAdapter. The included section binding is kept in step: invalidation,
 * pending-binding checks, the lifecycle owner and binding execution are all forwarded to it.
 * mDirtyFlags is the shared state, and it is read and cleared under the instance lock.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;

public class ViewDisasterInfoAreaSettingSelectionCellBindingImpl extends ViewDisasterInfoAreaSettingSelectionCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include under the view in slot 0: the view_list_section layout, whose
        // binding lands in slot 4 of the six-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {R.layout.view_list_section});
        // R.id.cell is located by id rather than by binding tag and goes to slot 5, which the
        // constructor passes on as the LinearLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell, 5);
    }
    // views
    @NonNull
    private final ViewListSectionBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ViewDisasterInfoAreaSettingSelectionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-element array using the slot numbers from
        // sIncludes, sViewsWithIds and the layout's tags; the private constructor then casts each
        // slot, so those numbers must agree or the casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewDisasterInfoAreaSettingSelectionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. Slots map as 5 cell, 3
        // delete button, 2 plus symbol, 1 title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once the views are mapped, their tags are cleared so that they no longer carry the
        // markers mapBindings read.
        this.deleteButton.setTag(null);
        this.mboundView0 = (ViewListSectionBinding) bindings[4];
        // Registers the included section binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.plusSymbol.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first bind, so the views are styled even if setStyleManager
        // is never called, with every value at 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything. Overwriting a pending 0x1 is harmless, because the
                // 0x3 mask in executeBindings accepts either bit.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included section still has dirty flags.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it is routed to setStyleManager; a value that is not
        // a StyleManager makes the cast throw ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: executeBindings then leaves every margin and font size at 0.0, so the text
     * sizes, paddings and margins become 0.
     */
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // ORed in so that a pending 0x2 survives: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included section uses the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setStyleManager arriving mid-bind then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double marginS = 0.0;
        double marginXS = 0.0;
        double marginM = 0.0;
        double fontSize11 = 0.0;
        int fontSize11Int0 = 0;
        int fontSize9Int0 = 0;
        double fontSize9 = 0.0;

        // Either bit triggers a re-read. For example, flags 0x1 give 0x1 & 0x3 = 1. Font sizes are
        // truncated to int, so a fontSize9 of 9.8 gives 9.
        if ((dirtyFlags & 0x3L) != 0) {

                if (styleManager != null) {
                    // read styleManager.marginS
                    marginS = styleManager.getMarginS();
                    // read styleManager.marginXS
                    marginXS = styleManager.getMarginXS();
                    // read styleManager.marginM
                    marginM = styleManager.getMarginM();
                    // read styleManager.fontSize11
                    fontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize9
                    fontSize9 = styleManager.getFontSize9();
                }


                // read (int) styleManager.fontSize11
                fontSize11Int0 = ((int) fontSize11);
                // read (int) styleManager.fontSize9
                fontSize9Int0 = ((int) fontSize9);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Delete button: text size from fontSize9, end margin marginM, and marginS padding on
            // all four sides.
            TextViewBindingAdapter.setTextSize(this.deleteButton, fontSize9Int0);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.deleteButton, marginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.deleteButton, marginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.deleteButton, marginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.deleteButton, marginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.deleteButton, marginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.plusSymbol, marginM);
            // Title: text size from fontSize11, vertical padding marginS, start margin marginM and
            // a narrower end margin marginXS.
            TextViewBindingAdapter.setTextSize(this.title, fontSize11Int0);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, marginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, marginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, marginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, marginXS);
        }
            // Runs the included section's pending bindings after this binding's own, even when
            // none of this binding's flags were dirty.
            executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

/*
 * Applies spacing and text size from a StyleManager to a route cell, its button and an included
 * list section. A new holder or invalidateAll sets bits in mDirtyFlags under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits, reads four values from the
 * holder and passes them to StyleManager's static setters and to TextViewBindingAdapter. The
 * included section binding is invalidated, checked, rebound and given the lifecycle owner along
 * with this one.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

public class ViewShelterListRouteCellBindingImpl extends ViewShelterListRouteCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root at 0, cell and routeButton at 1 and 2 found through
        // binding tags because no ids are listed, and the included section at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {R.layout.view_list_section});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final ViewListSectionBinding mboundView0;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 1 is set, but it falls inside the 0x3 mask that executeBindings tests, so
            // every styled value is reapplied.
            mDirtyFlags = 2L;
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
        // Pending work in the included section also counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id passed to notifyPropertyChanged. Any other id returns false, and a
        // value of another type fails the cast with ClassCastException.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ViewShelterListRouteCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewShelterListRouteCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.cell.setTag(null);
        this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.routeButton.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, so the first executeBindings applies the style even if
        // setStyleManager is never called.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize13 = 0.0;
        double styleManagerMarginM = 0.0;
        double styleManagerMarginXS = 0.0;
        double styleManagerMarginS = 0.0;
        int styleManagerFontSize13Int = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder all four values stay 0.0, so the setters below receive zero
                // spacing and a text size of 0.
                if (styleManager != null) {
                    // read styleManager.fontSize13
                    styleManagerFontSize13 = styleManager.getFontSize13();
                    // read styleManager.marginM
                    styleManagerMarginM = styleManager.getMarginM();
                    // read styleManager.marginXS
                    styleManagerMarginXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerMarginS = styleManager.getMarginS();
                }


                // read (int) styleManager.fontSize13
                styleManagerFontSize13Int = (int) (styleManagerFontSize13);
        }
        // The int cast truncates the font size, for example 13.8 becomes 13. The cell gets marginM
        // at start and end and marginS below; the button gets marginXS above and below.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.cell, styleManagerMarginS);
            TextViewBindingAdapter.setTextSize(this.routeButton, styleManagerFontSize13Int);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.routeButton, styleManagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.routeButton, styleManagerMarginXS);
        }
        // The included section runs its own pending bindings after this layout's values are set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

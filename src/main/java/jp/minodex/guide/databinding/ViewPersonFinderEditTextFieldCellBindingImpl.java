/*
 * Applies a StyleManager's margins and font sizes to a text-field cell made of a root
 * LinearLayout, a title TextView, an EditText and an included list-section binding. The
 * constructor maps the inflated views into slots, clears their tags and marks everything dirty.
 * setStyleManager raises one dirty bit and asks for a rebind. executeBindings later takes and
 * clears the bits under the object's lock and writes every size in one pass. The included section
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one, so both rebind in step.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewPersonFinderEditTextFieldCellBindingImpl extends ViewPersonFinderEditTextFieldCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four view slots: 0 the root layout, 1 the title, 2 the text field, 3 the included
        // section. The include lives inside slot 0 but is stored in slot 3, and the private
        // constructor's casts rely on exactly these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {3},
            new int[] {R.layout.view_list_section});
        // No view is looked up by id alone, so mapBindings works only from the layout tags and the
        // include table above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPersonFinderEditTextFieldCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a four-element array, which the private
        // constructor then casts index by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPersonFinderEditTextFieldCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used, so the views carry no tag once
        // bound.
        this.textField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.title.setTag(null);
        setRootTag(root);
        // The field initialiser's all-ones flags are replaced here by the single invalidate bit,
        // and a first rebind is requested, so sizes are applied even if no StyleManager is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops a pending 0x1 without loss, because
                // executeBindings treats either bit of mask 0x3 the same way.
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
        // Pending work in the included section counts as pending for this cell, because
        // executeBindings drives that section's pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this cell accepts. Any other id returns false so the caller
        // can tell the value was ignored. A value for id 1 that is not a StyleManager throws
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
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full rebind is not lost.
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
        // The super constructor was given a local field count of 0, so no observable fields are
        // registered and there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setStyleManager call that
            // races with this pass sets a fresh bit and schedules another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.getFontSize10()
        double styleManagerFontSize10 = 0.0;
        // styleManager.getMarginM()
        double styleManagerMarginM = 0.0;
        // styleManager.getMarginS()
        double styleManagerMarginS = 0.0;
        // styleManager.getMarginXS()
        double styleManagerMarginXS = 0.0;
        // styleManager.getFontSize13()
        double styleManagerFontSize13 = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null style manager the five sizes keep their 0.0 starting values.
                styleManagerJavaLangObjectNull = (styleManager) != (null);
                if (styleManagerJavaLangObjectNull) {
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    styleManagerMarginM = styleManager.getMarginM();
                    styleManagerMarginS = styleManager.getMarginS();
                    styleManagerMarginXS = styleManager.getMarginXS();
                    styleManagerFontSize13 = styleManager.getFontSize13();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // without a style manager all sizes fall back to 0
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerMarginS);
                // Minimum height is four small margins plus one extra-small margin, truncated to
                // int. For example, marginS 8.5 and marginXS 4.25 give 34 + 4.25 = 38.25, which is
                // set as 38.
                this.textField.setMinHeight((int) (((4) * (styleManagerMarginS)) + (styleManagerMarginXS)));
                // The int cast drops any fractional font size, so 13.6 becomes 13 before it is
                // handed to the adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textField, (int) (styleManagerFontSize13));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (int) (styleManagerFontSize10));
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXS);
        }
        // The section binding is executed last on every pass, whether or not this cell's own flags
        // were set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

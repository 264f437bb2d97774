/*
 * Applies a StyleManager's font sizes and margins to a push-notification setting row: a title, a
 * switch and a footer, plus an included list-section layout. The constructor maps the inflated
 * tree into indexed slots, stores the views in fields, adopts the section binding as a child and
 * calls invalidateAll. setStyleManager and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits under the object lock, copies the
 * StyleManager values into locals, pushes them onto the views and then runs the child section's
 * bindings.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPushNotificationSettingCellBindingImpl extends ViewPushNotificationSettingCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 to 3 are title, switch and footer, 4 is the
        // included section and 5 is the cell, which is found by its id because it has no binding
        // expression.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {jp.minodex.guide.R.layout.view_list_section});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.cell, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewPushNotificationSettingCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a six-element array using the slots
        // declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPushNotificationSettingCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (jp.minodex.java.ui.view.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that marked each bound view during mapping are cleared now that fields hold
        // those views.
        this.footer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.switchButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass styles every view even if no StyleManager is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value; 0x2 still passes the 0x3
                // mask in executeBindings, so a full restyle happens.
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
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and leaves state untouched,
        // and a value for id 1 that is not a StyleManager fails the cast.
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // OR keeps an invalidate-all bit that may already be pending alongside the new 0x1
            // bit.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside the lock means a setStyleManager call made during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // styleManager
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // styleManager != null
        boolean styleManagerJavaLangObjectNull = false;
        // styleManager.fontSize8
        double styleManagerFontSize8 = 0.0;
        // styleManager.marginS
        double styleManagerMarginS = 0.0;
        // styleManager.marginM
        double styleManagerMarginM = 0.0;
        // styleManager.fontSize11
        double styleManagerFontSize11 = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null StyleManager all the locals keep 0.0, so text sizes, paddings and
            // margins are all set to zero.
            styleManagerJavaLangObjectNull = (styleManager) != (null);
            if (styleManagerJavaLangObjectNull) {


                styleManagerFontSize8 = styleManager.getFontSize8();
                styleManagerMarginS = styleManager.getMarginS();
                styleManagerMarginM = styleManager.getMarginM();
                styleManagerFontSize11 = styleManager.getFontSize11();
            }
        }
        // Example: after a lone setStyleManager the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // every view is restyled; with flags at 0 this block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            // The double is truncated, so a font size of 12.8 is applied as 12.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.footer, (int) styleManagerFontSize8);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.footer, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.footer, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.footer, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.footer, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.switchButton, styleManagerMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

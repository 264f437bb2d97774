/*
 * Fills ViewDisasterInfoAreaTabBinding for a two-view layout and styles it from a StyleManager.
 * setStyleManager and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock and, if any are set, applies
 * horizontal padding to layout and a text size to title.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewDisasterInfoAreaTabBindingImpl extends ViewDisasterInfoAreaTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so the two views are found by their binding tags alone, in slots 0
        // and 1.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewDisasterInfoAreaTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewDisasterInfoAreaTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.layout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first bind, so the views are styled even before a manager is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bind-everything bit; 0x1 marks a changed style manager.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false so that the caller can tell the variable
        // does not belong here.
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
            // ORed so that a pending 0x2 survives: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during binding sets a fresh bit and
        // leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double marginXS = 0.0;
        int fontSize8Int0 = 0;
        double marginS = 0.0;
        double fontSize8 = 0.0;
        double marginSum = 0.0;

        // Either bit triggers the read. With a null manager all values stay 0.0, so padding and
        // text size become 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (styleManager != null) {
                    // read styleManager.marginXS
                    marginXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    marginS = styleManager.getMarginS();
                    // read styleManager.fontSize8
                    fontSize8 = styleManager.getFontSize8();
                }


                // read (int) styleManager.fontSize8
                fontSize8Int0 = ((int) fontSize8);
                // read styleManager.marginS + styleManager.marginXS
                marginSum = marginS + marginXS;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Horizontal padding is marginS + marginXS on both sides; for example, 8.0 and 4.0
            // give 12.0. Text size is fontSize8 truncated to int, so 8.5 gives 8.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.layout, marginSum);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.layout, marginSum);
            TextViewBindingAdapter.setTextSize(this.title, fontSize8Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

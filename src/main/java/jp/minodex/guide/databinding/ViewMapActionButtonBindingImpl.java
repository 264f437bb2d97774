/*
 * Fills ViewMapActionButtonBinding and styles its root container and title from a StyleManager.
 * setStyleManager and invalidateAll mark mDirtyFlags and request a rebind. executeBindings then
 * clears the flags under the lock and, when set, applies vertical padding to the root LinearLayout
 * and a text size to title. The icon is mapped but never styled here.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class ViewMapActionButtonBindingImpl extends ViewMapActionButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon has no binding tag, so it is located by R.id.icon and placed in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewMapActionButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the title and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewMapActionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root and title had binding tags, so only they are cleared; the icon was found
        // by id.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues the first bind with 0x2, so the root and title are styled before any manager is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind; 0x1 is set by setStyleManager.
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
        // Id 1 is routed to setStyleManager, which throws on a wrong type; any other id yields
        // false.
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
            // ORed so that a pending 0x2 is kept: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock; a later setStyleManager sets a new bit and schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double marginXS = 0.0;
        int fontSize8Int0 = 0;
        double fontSize8 = 0.0;

        // A null manager leaves marginXS and fontSize8 at 0.0, so padding and text size become 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (styleManager != null) {
                    // read styleManager.marginXS
                    marginXS = styleManager.getMarginXS();
                    // read styleManager.fontSize8
                    fontSize8 = styleManager.getFontSize8();
                }


                // read (int) styleManager.fontSize8
                fontSize8Int0 = ((int) fontSize8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Top and bottom padding of the root both use marginXS. Title size is fontSize8
            // truncated to int, so 8.6 gives 8.
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, marginXS);
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, marginXS);
            TextViewBindingAdapter.setTextSize(this.title, fontSize8Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

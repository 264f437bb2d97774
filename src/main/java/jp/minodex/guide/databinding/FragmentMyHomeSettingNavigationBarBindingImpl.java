/*
 * Connects the navigation bar layout to its StyleManager, setting the text size of the close
 * button and of the title. Four views are mapped, three by binding tags and navigationBarContent
 * by its id. setStyleManager and invalidateAll set dirty bits 0x1 and 0x2 and request a rebind.
 * executeBindings clears those bits under the lock and reads two font sizes, which stay 0 when no
 * manager is set.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentMyHomeSettingNavigationBarBindingImpl extends FragmentMyHomeSettingNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // navigationBarContent has no binding tag, so its id is mapped to slot 3 for mapBindings
        // to fill.
        sViewsWithIds.put(R.id.navigation_bar_content, 3);
    }

    // handler for dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMyHomeSettingNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the navigationBar root, 1 the close button, 2 the title and 3
        // navigationBarContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyHomeSettingNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot order above; swapping an index would throw
        // ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        // bind view
        this.closeButton.setTag(null);
        // navigationBarContent gets no setTag(null) because it was found by id, not by tag.
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        // bind root
        setRootTag(root);
        // Ensures a first pass even without a manager, so both text sizes start at 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2 alone; the 0x3 mask in executeBindings treats it
            // like a manager change.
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
        // Only id 1 is accepted; other ids return false.
        boolean variableSet = true;
        // variable id 1: styleManager
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStyleManager(@Nullable StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // Marks the manager dirty under the lock; the field itself is written before the lock
            // is taken.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step so that updates arriving during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int jpMinodexJavaUiModelStyleManagerFontSize10 = 0;
        int jpMinodexJavaUiModelStyleManagerFontSize11 = 0;

        StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both sizes are cast to int, so a fractional size such as 11.6 becomes 11.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    jpMinodexJavaUiModelStyleManagerFontSize11 = (int) styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    jpMinodexJavaUiModelStyleManagerFontSize10 = (int) styleManager.getFontSize10();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The close button uses fontSize10 and the title fontSize11, both set in pixels by the
            // adapter.
            TextViewBindingAdapter.setTextSize(this.closeButton, jpMinodexJavaUiModelStyleManagerFontSize10);
            TextViewBindingAdapter.setTextSize(this.title, jpMinodexJavaUiModelStyleManagerFontSize11);
        }
    }
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

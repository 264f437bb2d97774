/*
 * Applies font sizes from a StyleManager to the navigation bar's close button and title. The
 * constructor gathers four views, three by binding tag and one by id, clears the tags of the
 * tagged ones and marks a full refresh. setStyleManager stores the new value, sets dirty bit 0 and
 * requests a rebind. executeBindings then copies and clears the flags under the lock, reads both
 * sizes and pushes them to the views, so several setter calls before the next pass lead to a
 * single update.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class FragmentPersonFinderSearchNavigationBarBindingImpl extends FragmentPersonFinderSearchNavigationBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // navigation_bar_content has an id but no binding tag, so this table tells mapBindings to
        // place it at index 3; indices 0 to 2 come from tags.
        sViewsWithIds.put(R.id.navigation_bar_content, 3);
    }

    public FragmentPersonFinderSearchNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is navigationBar (the root), 1 closeButton, 2 title and 3
        // navigationBarContent, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPersonFinderSearchNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views are cleared; navigationBarContent is skipped because it was found
        // by id.
        this.closeButton.setTag(null);
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests with 0x3, so this bit alone
                // is enough to re-apply both sizes.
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
        if (1 == variableId) {
            setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // Bit 0 records that the variable changed. Using OR keeps the refresh bit if it is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that id 1 changed. requestRebind then schedules
        // executeBindings for later instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock. A setter call during the pass
            // therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both sizes come from the same object even if the field is
        // replaced during the pass.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize11 = 0;
        double styleManagerFontSize10 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize11 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize10 = 0;

        // 0x3 matches either the variable bit or the refresh bit, so both a setter call and a full
        // invalidate re-read the sizes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null StyleManager both sizes stay 0, and the views then receive a text
                // size of 0.
                if (styleManager != null) {
                    // read styleManager.getFontSize11()
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.getFontSize10()
                    styleManagerFontSize10 = styleManager.getFontSize10();
                }


                // The cast truncates toward zero; for example, a size of 14.7 becomes 14.
                androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize11 = (int) styleManagerFontSize11;
                androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize10 = (int) styleManagerFontSize10;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button takes getFontSize10 and the title takes getFontSize11, each as the
            // truncated integer, so fractional sizes are not kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.closeButton, androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, androidxDatabindingViewDataBindingSafeUnboxStyleManagerGetFontSize11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

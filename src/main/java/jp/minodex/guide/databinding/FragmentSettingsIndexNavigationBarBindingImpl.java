/*
 * Sizes the navigation bar's title text from the StyleManager's fontSize11 value. Both
 * setStyleManager and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears the flags under the lock and, if either bit is set, reads the font size
 * and applies it to title. The constructor maps three view slots, clears binding tags and calls
 * invalidateAll, so the size is applied once even before a StyleManager is set.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

@SuppressWarnings("unchecked")
public class FragmentSettingsIndexNavigationBarBindingImpl extends FragmentSettingsIndexNavigationBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps navigation_bar_content, which carries no binding tag, to slot 2; slot 0 is the root
        // and slot 1 the tagged title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar_content, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentSettingsIndexNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, title and navigation_bar_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsIndexNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views have tags to clear; navigation_bar_content was found by its id.
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, while setStyleManager uses bit 0x1.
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
            // The OR keeps a pending 0x2 from invalidateAll, so both bits can be handled in one
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts, then schedules
        // executeBindings.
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
            // Copying and resetting under the lock keeps any flag set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StyleManager styleManager = mStyleManager;

        int styleManagerFontSize11 = 0;

        // 0x3 covers both bits: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // size is read even with no StyleManager.
        if ((dirtyFlags & 0x3L) != 0) {
                // read styleManager.fontSize11
                styleManagerFontSize11 = (int) ((styleManager != null) ? styleManager.getFontSize11() : 0.0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter applies the value to the TextView as a pixel size.
            TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11);
        }
    }
}

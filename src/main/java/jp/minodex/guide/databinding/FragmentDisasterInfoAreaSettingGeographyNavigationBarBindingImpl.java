/*
 * Implements the navigation bar binding and sizes its text from a StyleManager. mapBindings fills
 * six slots, and the constructor hands them to the superclass and calls invalidateAll.
 * setStyleManager marks flag 0x1, notifies listeners and requests a rebind. When executeBindings
 * later runs with either flag set, it reads fontSize11 for the title and fontSize10 for the back
 * and translate buttons, and applies them through TextViewBindingAdapter.setTextSize.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.guide.R;

public class FragmentDisasterInfoAreaSettingGeographyNavigationBarBindingImpl extends FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the content layout and spacer are keyed by id here. Slots 0 to 3 hold the root bar,
        // back button, title and translate button, and the count 6 covers slots 0 to 5.
        sViewsWithIds.put(R.id.navigation_bar_content, 4);
        sViewsWithIds.put(R.id.spacer, 5);
    }

    public FragmentDisasterInfoAreaSettingGeographyNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaSettingGeographyNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.legacy.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Tags are cleared on slots 0 to 3 only; the content layout and spacer keep theirs.
        this.backButton.setTag(null);
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        this.translateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // If the first pass runs before a StyleManager is set, 0x2 still passes the 0x3
                // test and all three views get text size 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        // OR keeps a pending 0x2 from invalidateAll, so both flags are handled in the same pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the StyleManager.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once after the lock is released, so all three sizes come from one
        // StyleManager; a concurrent setStyleManager sets 0x1 again and schedules another pass.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerFontSize11 = 0;
        double styleManagerFontSize10 = 0;
        int titleTextSize = 0;
        int buttonTextSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null StyleManager, both sizes stay 0 and the views get text size 0.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                }


                // sizes are truncated to whole numbers before use
                titleTextSize = (int) styleManagerFontSize11;
                // For example, a fontSize10 of 14.9 gives 14, and both buttons receive 14.0f.
                buttonTextSize = (int) styleManagerFontSize10;
        }
        // The same 0x3 mask means either a new StyleManager or invalidateAll re-applies all three
        // sizes.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setTextSize applies the value in pixels, so a size of 14
            // means 14 px, not 14 sp.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.backButton, (float) buttonTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, (float) titleTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.translateButton, (float) buttonTextSize);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

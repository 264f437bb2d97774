/*
 * Pushes font sizes from a StyleManager onto the text views of the disaster info navigation bar.
 * mapBindings fills a seven-slot array with the tagged views in slots 0–4 and the id-only content
 * layout and spacer in slots 5–6. The private constructor passes the slots to the base class in
 * its parameter order. setStyleManager and invalidateAll set bits in mDirtyFlags under the
 * binding's lock and request a rebind. executeBindings then takes and clears the bits and, if
 * either was set, applies the sizes.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentDisasterInfoNavigationBarBindingImpl extends FragmentDisasterInfoNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding tags appear here; navigation_bar_content goes to slot 5 and
        // spacer to slot 6.
        sViewsWithIds.put(R.id.navigation_bar_content, 5);
        sViewsWithIds.put(R.id.spacer, 6);
    }

    public FragmentDisasterInfoNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: five tagged views plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, slot 2 is the disaster info
        // setting button and slot 1 is the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (androidx.legacy.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that located slots 0–4 before setRootTag stores this binding on the root
        // view.
        this.disasterInfoSettingButton.setTag(null);
        this.navigationBar.setTag(null);
        this.radioAreaSettingButton.setTag(null);
        this.title.setTag(null);
        this.translateButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the sizes are applied even without a StyleManager, in which
        // case they are 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2, which alone satisfies the 0x3 test in executeBindings.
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
        // Only variable id 1 is recognised; any other id returns false and leaves state unchanged.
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
        // The field is written before the bit is set, so the pass that sees 0x1 reads the new
        // value.
        this.mStyleManager = StyleManager;
        synchronized(this) {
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
            // Taking and zeroing the flags together means a setStyleManager call during this pass
            // sets a fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both start at 0, so a null StyleManager binds every affected size to 0.
        int styleManagerFontSize11 = 0;
        int styleManagerFontSize10 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // The int casts drop any fractional part, so a size of 12.9 is bound as 12.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = (int) styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = (int) styleManager.getFontSize10();
                }
        }
        // With flags 0x2 from invalidateAll, 0x2 & 0x3 = 2, so the branch runs. The title gets
        // fontSize11 and the three buttons get fontSize10.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setTextSize(this.disasterInfoSettingButton, styleManagerFontSize10);
            TextViewBindingAdapter.setTextSize(this.radioAreaSettingButton, styleManagerFontSize10);
            TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11);
            TextViewBindingAdapter.setTextSize(this.translateButton, styleManagerFontSize10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

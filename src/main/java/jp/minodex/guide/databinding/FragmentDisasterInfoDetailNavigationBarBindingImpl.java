/*
 * Pushes font sizes from a StyleManager onto the text views of the detail navigation bar.
 * mapBindings fills a ten-slot array with the tagged views in slots 0–4 and the id-only views from
 * sViewsWithIds in slots 5–9, and the private constructor passes those slots to the base class in
 * its parameter order. setStyleManager and invalidateAll each set a bit in mDirtyFlags under the
 * binding's own lock and then request a rebind. executeBindings later takes and clears those bits
 * under the same lock and, if either bit was set, applies the current sizes.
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

public class FragmentDisasterInfoDetailNavigationBarBindingImpl extends FragmentDisasterInfoDetailNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry only an id, with the slot each one gets; go_up_button goes to
        // slot 6, which the constructor passes on as goUpButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar_content, 5);
        sViewsWithIds.put(R.id.go_up_button, 6);
        sViewsWithIds.put(R.id.spacer1, 7);
        sViewsWithIds.put(R.id.go_down_button, 8);
        sViewsWithIds.put(R.id.spacer2, 9);
    }

    public FragmentDisasterInfoDetailNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: five tagged views (slots 0–4) plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoDetailNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields means there is nothing for onFieldChange to react to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.legacy.widget.Space) bindings[7]
            , (androidx.legacy.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that mapBindings used to locate slots 0–4; setRootTag then stores this
        // binding on the root so a later bind of the same view finds it.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.navigationBar.setTag(null);
        this.title.setTag(null);
        this.translateButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass so sizes are applied even if setStyleManager is never called,
        // in which case every size is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 on its own
                // still passes the 0x3 test in executeBindings.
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
        // Only variable id 1 is recognised; any other id changes nothing and returns false so the
        // caller can tell the value was ignored.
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
        // The field is written before the flag is set, so a pass that sees bit 0x1 also sees the
        // new StyleManager.
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change now, but the views themselves are updated only when the
        // scheduled executeBindings runs.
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
            // Copying and zeroing in one locked step means a setStyleManager that arrives during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both start at 0, so a null StyleManager binds every affected text size to 0.
        int styleManagerFontSize11 = 0;
        int styleManagerFontSize10 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        if ((dirtyFlags & 0x3L) != 0) {



                // The int casts drop any fractional part, so a size of 14.7 is bound as 14.
                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = (int) styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = (int) styleManager.getFontSize10();
                }
        }
        // After setStyleManager the flags are 0x1, and 0x1 & 0x3 = 1, so the branch runs. The
        // title gets fontSize11 and the back, close and translate buttons get fontSize10; the
        // go-up and go-down buttons are not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10);
            TextViewBindingAdapter.setTextSize(this.closeButton, styleManagerFontSize10);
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

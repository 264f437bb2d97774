/*
 * Concrete binding for the navigation-bar layout that keeps the close button's and the title's
 * text sizes in step with a StyleManager. Setting the style stores it, raises flag 0x1, notifies
 * listeners and requests a rebind. executeBindings then takes and clears the flags under the lock,
 * reads two font sizes from the style and applies them. The constructor maps four views, three by
 * binding tag and one by id, and schedules an initial pass through invalidateAll.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class FragmentDisasterInfoAreaSettingNavigationBarBindingImpl extends FragmentDisasterInfoAreaSettingNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The inner content view carries no expression, so it is located by id and placed in slot
        // 3, after the three tagged views.
        sViewsWithIds.put(R.id.navigation_bar_content, 3);
    }

    public FragmentDisasterInfoAreaSettingNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, button at 1, title at 2 and the id-only content view at 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDisasterInfoAreaSettingNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.navigationBar.setTag(null);
        // Only the three tagged views get their tags cleared; the content view was found by id and
        // its tag is left untouched.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Per the flag mapping, 0x2 is the full-invalidation bit. The 0x3 mask in
                // executeBindings covers it, so the first pass applies both text sizes even when
                // no style has been set.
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

    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so a change made during a pass is
            // either consumed by that pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that variable 1 changed, before the rebind is queued.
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
            // Copies and zeroes the flags in one locked step, so work requested afterwards is kept
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int styleManagerTextViewFontSize10 = 0;
        int styleManagerTextViewFontSize11 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerTextViewFontSize10StyleManagerFontSize10Double = 0.0;
        double styleManagerTextViewFontSize11StyleManagerFontSize11Double = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no style set, both sizes stay 0.0 and the views receive a text size of 0.
                if (styleManager != null) {
                    // read styleManager.fontSize10
                    styleManagerTextViewFontSize10StyleManagerFontSize10Double = styleManager.getFontSize10();
                    // read styleManager.fontSize11
                    styleManagerTextViewFontSize11StyleManagerFontSize11Double = styleManager.getFontSize11();
                }


                // read (int) styleManager.fontSize10
                styleManagerTextViewFontSize10 = ((int)(styleManagerTextViewFontSize10StyleManagerFontSize10Double));
                // read (int) styleManager.fontSize11
                styleManagerTextViewFontSize11 = ((int)(styleManagerTextViewFontSize11StyleManagerFontSize11Double));
        }
        // Uses the same mask as above, so a style change (0x1) or a full invalidation (0x2) causes
        // both sizes to be written.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter applies the int, widened to float, as a size in pixels. The Button
            // qualifies because it is a TextView.
            TextViewBindingAdapter.setTextSize(this.closeButton, styleManagerTextViewFontSize10);
            TextViewBindingAdapter.setTextSize(this.title, styleManagerTextViewFontSize11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

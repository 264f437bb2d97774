/*
 * Applies margins and a title text size from a StyleManager to a tab whose root is a LinearLayout.
 * setStyleManager and invalidateAll set dirty bits under the instance lock and request a rebind.
 * executeBindings takes the bits, reads three values from the holder and passes them to
 * StyleManager's static margin setters and to TextViewBindingAdapter. The icon is exposed but
 * receives no bound values.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class ViewTabBindingImpl extends ViewTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Of three slots, the icon at 2 is found through R.id.icon, while
        // the root and title at 0 and 1 are found through binding tags, which the constructor
        // clears.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 alone is enough because executeBindings tests the 0x3 mask, so all values are
            // reapplied.
            mDirtyFlags = 2L;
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
        // Id 1 matches the id passed to notifyPropertyChanged; other ids return false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ViewTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (me.grantland.widget.AutofitTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Queues an initial pass so margins and text size are applied even if no holder is ever
        // set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set by a concurrent setter
        // trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        double styleManagerAdjusterXS = 0.0;
        double styleManagerFontSize8 = 0.0;
        double styleManagerAdjusterS = 0.0;
        int styleManagerFontSize8Int = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder all three values stay 0.0, so the root margins and the title
                // text size are set to zero.
                if (styleManager != null) {
                    // read styleManager.adjusterXS
                    styleManagerAdjusterXS = styleManager.getAdjusterXS();
                    // read styleManager.fontSize8
                    styleManagerFontSize8 = styleManager.getFontSize8();
                    // read styleManager.adjusterS
                    styleManagerAdjusterS = styleManager.getAdjusterS();
                }


                // read (int) styleManager.fontSize8
                styleManagerFontSize8Int = (int) (styleManagerFontSize8);
        }
        // adjusterS goes to the start and end margins and adjusterXS to top and bottom. The int
        // cast truncates fontSize8, for example 8.9 becomes 8.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.mboundView0, styleManagerAdjusterS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.mboundView0, styleManagerAdjusterXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.mboundView0, styleManagerAdjusterS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.mboundView0, styleManagerAdjusterXS);
            TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize8Int);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

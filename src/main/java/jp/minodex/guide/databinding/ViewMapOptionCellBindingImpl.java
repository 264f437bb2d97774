/*
 * Styles a map option cell from a style object: the container's padding, the icon's and title's
 * margins, and the title's text size, plus a list-section include below the root. Setting the
 * style object or invalidating sets dirty bits and requests a rebind. Each pass reads and clears
 * those bits under the lock, derives every size from the style object in one block, applies them
 * together, and then runs the section include's bindings. Invalidation, pending-work checks and
 * the lifecycle owner are all passed on to the section include.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewMapOptionCellBindingImpl extends ViewMapOptionCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are used: 0 is the root, 1 the cell, 2 the icon, 3 the title and 4 the
        // section include. The include hangs off the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {R.layout.view_list_section});
        // No view is found by id alone. All four views are found through their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView01;

    public ViewMapOptionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewMapOptionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cell.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.mboundView01 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything". The section include is invalidated as well,
                // so it redraws on the same next pass.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the section include also counts, so a single call covers the whole
        // cell.
        if (mboundView01.hasPendingBindings()) {
            return true;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The section include gets the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        int stylemanagerFontSize11 = 0;
        double stylemanagerMarginS = 0.0;
        double stylemanagerMarginXS = 0.0;
        // This sum is computed even when the style object is null, in which case both parts are
        // 0.0 and the sum is 0.0.
        double stylemanagerMarginSStylemanagerMarginXS = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.getFontSize11()
                    stylemanagerFontSize11 = (int) (styleManager.getFontSize11());
                    // read styleManager.getMarginS()
                    stylemanagerMarginS = styleManager.getMarginS();
                    // read styleManager.getMarginXS()
                    stylemanagerMarginXS = styleManager.getMarginXS();
                }


                // read styleManager.getMarginS() + styleManager.getMarginXS()
                stylemanagerMarginSStylemanagerMarginXS = stylemanagerMarginS + stylemanagerMarginXS;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The start padding is marginS plus marginXS, while the end padding is marginS alone.
            // With 16 and 8, that makes 24 at the start and 16 at the end.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, stylemanagerMarginSStylemanagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, stylemanagerMarginS);
            // The icon's top and bottom margins are marginXS and its end margin is marginS. With a
            // null style object, each of these margins is 0.
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.icon, stylemanagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.icon, stylemanagerMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.icon, stylemanagerMarginXS);
            // The title's font size is truncated by the int cast above, so 15.9 becomes 15. With a
            // null style object the size is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, stylemanagerFontSize11);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, stylemanagerMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, stylemanagerMarginXS);
        }
        // The section include's pending bindings run after this cell's own, within the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

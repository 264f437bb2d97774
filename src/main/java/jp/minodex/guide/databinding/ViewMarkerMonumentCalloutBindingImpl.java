/*
 * Writes a StyleManager's fontSize9 and fontSize8 as text sizes on the monument callout's title
 * and description. With no includes, its only state is mDirtyFlags. setStyleManager and
 * invalidateAll set bits under the lock and request a rebind, and executeBindings takes and clears
 * them before writing both sizes. The disclosure indicator is located by id but never updated.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.java.ui.model.StyleManager;

public class ViewMarkerMonumentCalloutBindingImpl extends ViewMarkerMonumentCalloutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The indicator has an id but no binding expression, so mapBindings finds it by id and
        // places it in slot 3.
        sViewsWithIds.put(jp.minodex.guide.R.id.accessory_disclosure_indicator, 3);
    }

    public ViewMarkerMonumentCalloutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout (buttonRight), 1 the title, 2 the description and
        // 3 accessoryDisclosureIndicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMarkerMonumentCalloutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the three tag-matched views. The id-matched indicator is left
        // alone.
        this.buttonRight.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Last step, so the first pass sees every field assigned. The all-ones initial flags
        // become 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 by itself makes the next pass write both sizes.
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
        // Id 1 means styleManager. Other ids return false with no change.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and gives both text views a size of 0 on the next pass.
     */
    public void setStyleManager(@Nullable StyleManager StyleManager) {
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
        // Copying and clearing together under the lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int styleManagerFontSize8 = 0;
        int styleManagerFontSize9 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        // If styleManager is null, both sizes stay 0 and are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.fontSize8
                    styleManagerFontSize8 = (int) styleManager.getFontSize8();
                    // read styleManager.fontSize9
                    styleManagerFontSize9 = (int) styleManager.getFontSize9();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // fontSize8 goes to the description and fontSize9 to the title. The int cast drops
            // fractions, so 9.5 becomes 9f.
            TextViewBindingAdapter.setTextSize(this.description, ((float) (styleManagerFontSize8)));
            TextViewBindingAdapter.setTextSize(this.title, ((float) (styleManagerFontSize9)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

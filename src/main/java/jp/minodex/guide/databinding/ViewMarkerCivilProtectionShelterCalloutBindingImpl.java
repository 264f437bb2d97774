/*
 * Sets the text sizes of the title and description in the civil protection shelter callout from a
 * StyleManager's fontSize9 and fontSize8. With no included layouts, its only state is mDirtyFlags.
 * setStyleManager and invalidateAll set bits under the lock and request a rebind, and
 * executeBindings takes and clears them before writing both sizes. The two buttons and the
 * disclosure indicator are located but never written here.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.java.ui.model.StyleManager;

public class ViewMarkerCivilProtectionShelterCalloutBindingImpl extends ViewMarkerCivilProtectionShelterCalloutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no binding expressions, so mapBindings finds them by id and
        // places them in slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.minodex.guide.R.id.button_left, 3);
        sViewsWithIds.put(jp.minodex.guide.R.id.accessory_disclosure_indicator, 4);
    }

    public ViewMarkerCivilProtectionShelterCalloutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout (buttonRight), 1 the title, 2 the description, 3
        // buttonLeft and 4 accessoryDisclosureIndicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewMarkerCivilProtectionShelterCalloutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observables are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tag-matched views have their tags cleared. The id-matched buttonLeft and
        // indicator are not touched.
        this.buttonRight.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every view field set. It also replaces the all-ones
        // initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to make executeBindings write both sizes.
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
        // Only id 1 is recognised. Other ids return false and change nothing.
        if (1 == variableId) {
            setStyleManager((StyleManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null manager is accepted and gives both views a text size of 0 at the next pass.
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
        // Flags are taken and cleared atomically, so a change arriving mid-pass sets a new bit for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int styleManagerFontSize8 = 0;
        int styleManagerFontSize9 = 0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;

        // Both sizes stay 0 when styleManager is null, and they are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.fontSize8
                    styleManagerFontSize8 = (int) styleManager.getFontSize8();
                    // read styleManager.fontSize9
                    styleManagerFontSize9 = (int) styleManager.getFontSize9();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description uses fontSize8 and the title fontSize9. The int cast drops any
            // fraction, so 8.5 is applied as 8f.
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

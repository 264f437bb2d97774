/*
 * Styles the map fragment's alert bar from a StyleManager. The two alert buttons get a text size
 * plus margin-XS end margin and vertical padding, and their container gets margin S on all four
 * sides. The constructor resolves a 7-slot view array, passes slots 1 to 6 to the superclass,
 * keeps the root frame from slot 0 and marks everything dirty. setStyleManager raises dirty bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the bits under the instance lock
 * and rewrites every styled value in one pass.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.minodex.guide.R;

public class FragmentHomeMapBindingImpl extends FragmentHomeMapBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The touch detector and both spacers are located by resource id into slots 4 to 6, and the
     * constructor clears no tag on them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_touch_detector, 4);
        sViewsWithIds.put(R.id.disaster_alert_commons_spacer, 5);
        sViewsWithIds.put(R.id.disaster_alert_jmx_spacer, 6);
    }
    /**
     * Root frame from slot 0, the only mapped view without a superclass field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills a 7-entry array, slots 0 to 6, from the root view.
     */
    public FragmentHomeMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order must match the superclass parameters: buttons from slots 2 and 3, spacers from 5
     * and 6, the layout from 1 and the detector from 4.
     */
    private FragmentHomeMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.legacy.widget.Space) bindings[5]
            , (android.widget.Button) bindings[3]
            , (androidx.legacy.widget.Space) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (jp.minodex.guide.view.MapTouchDetector) bindings[4]
            );
        // Clears the tags on the tagged views once they are in the array.
        this.disasterAlertCommonsButton.setTag(null);
        this.disasterAlertJmxButton.setTag(null);
        this.disasterAlertLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the buttons and layout are styled even before any manager is
        // set; without one, all values are 0.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2 alone, since that bit already makes executeBindings reapply everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction, invalidateAll or setStyleManager until the next executeBindings
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is handled, and it goes to setStyleManager. A wrong object type for it
     * throws ClassCastException; other ids return false with no change.
     */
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

    /**
     * Stores the manager, raises bit 0x1, notifies property 1 and schedules a rebind. Null is
     * allowed and produces zeros.
     */
    @Override
    public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
        this.mStyleManager = StyleManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a manager set during this pass raises a new bit
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0.0 when the manager is null, and the buttons then get text size 0.
        double fontSize11 = 0.0;
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        int styleManagerFontSize11Int0 = 0;
        double styleManagerMarginS = 0.0;
        double styleManagerMarginXS = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (styleManager != null) {
                    fontSize11 = styleManager.getFontSize11();
                    styleManagerMarginXS = styleManager.getMarginXS();
                    styleManagerMarginS = styleManager.getMarginS();
                }

                // Truncated toward zero: 11.9 becomes 11 and is applied as 11.0f pixels.
                styleManagerFontSize11Int0 = (int) fontSize11;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Both buttons share the text size, end margin and vertical padding. Only the
                // container below takes margin S.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.disasterAlertCommonsButton, ((float) (styleManagerFontSize11Int0)));
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.disasterAlertCommonsButton, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.disasterAlertCommonsButton, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.disasterAlertCommonsButton, styleManagerMarginXS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.disasterAlertJmxButton, ((float) (styleManagerFontSize11Int0)));
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.disasterAlertJmxButton, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.disasterAlertJmxButton, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.disasterAlertJmxButton, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.disasterAlertLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.disasterAlertLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.disasterAlertLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.disasterAlertLayout, styleManagerMarginS);
        }
    }
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

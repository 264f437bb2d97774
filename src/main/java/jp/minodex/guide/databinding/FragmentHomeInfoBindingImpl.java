/*
 * Applies the sizes held by a StyleManager to the home info fragment's views: the text sizes and
 * paddings of the barometer, elevation, precipitation, temperature, wind, hazard and emergency
 * rows, and the margins of the info button. The constructor maps the inflated view tree into a
 * 39-slot array, hands the slots to the superclass fields and marks everything dirty.
 * setStyleManager or setVariable stores the manager, raises a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits under the instance lock, reads the manager's
 * values once and writes them to every styled view. The dirty-flag long is the only state these
 * paths share.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.minodex.guide.R;

/**
 * It registers no observable fields, so a new pass happens only after setStyleManager, setVariable
 * or invalidateAll.
 */
public class FragmentHomeInfoBindingImpl extends FragmentHomeInfoBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids of views found by id rather than by binding tag, each paired with its slot in
     * the bindings array. The constructor passes these slots (32 to 38) to the superclass but
     * clears no tag on them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.risk_info_launcher, 32);
        sViewsWithIds.put(R.id.summary_indicator, 33);
        sViewsWithIds.put(R.id.wind_direction_image_view, 34);
        sViewsWithIds.put(R.id.emergency_low_subtitle_layout, 35);
        sViewsWithIds.put(R.id.emergency_low_subtitle_image_view, 36);
        sViewsWithIds.put(R.id.emergency_high_subtitle_layout, 37);
        sViewsWithIds.put(R.id.emergency_high_subtitle_image_view, 38);
    }
    /**
     * Root layout from slot 0, which is not passed to the superclass. executeBindings gives it a
     * margin-S padding on all four sides.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 layout, padded with margin S on all four sides like the root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slot 15 layout; only its top padding is set, to margin XS.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Slot 3 text, sized with font size 7 and given a top padding of margin XS.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Scans root into a 39-entry array (slots 0 to 38) with mapBindings, then delegates. The view
     * must come from the matching layout, or the casts in the private constructor fail with
     * ClassCastException.
     */
    public FragmentHomeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The slots must be cast and passed in the superclass constructor's parameter order. The 0 is
     * the count of observable local fields, which is why onFieldChange never reports a change.
     */
    private FragmentHomeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // Slots 0, 1, 15 and 3 have no superclass field, so they are kept here for executeBindings
        // to style.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Clears the tag on each tagged view now that it sits in the array. The id-mapped slots
        // from sViewsWithIds are not touched.
        this.barometerLayout.setTag(null);
        this.elevationTitleTextView.setTag(null);
        this.elevationUnitTextView.setTag(null);
        this.elevationValueTextView.setTag(null);
        this.emergencyHighDescriptionTextView.setTag(null);
        this.emergencyHighLayout.setTag(null);
        this.emergencyHighSubtitleTextView.setTag(null);
        this.emergencyHighTitleTextView.setTag(null);
        this.emergencyLowDescriptionTextView.setTag(null);
        this.emergencyLowLayout.setTag(null);
        this.emergencyLowSubtitleTextView.setTag(null);
        this.emergencyLowTitleTextView.setTag(null);
        this.infoButton.setTag(null);
        this.inundationTextView.setTag(null);
        this.landslideTextView.setTag(null);
        this.offlineMessage.setTag(null);
        this.precipitationTitleTextView.setTag(null);
        this.precipitationUnitTextView.setTag(null);
        this.precipitationValueTextView.setTag(null);
        this.summaryLayout.setTag(null);
        this.temperatureTitleTextView.setTag(null);
        this.temperatureUnitTextView.setTag(null);
        this.temperatureValueTextView.setTag(null);
        this.tsunamiTextView.setTag(null);
        this.windDirectionTextView.setTag(null);
        this.windTitleTextView.setTag(null);
        this.windUnitTextView.setTag(null);
        this.windValueTextView.setTag(null);
        // Stores this binding as the root's tag, so a later lookup from the root view returns this
        // instance.
        setRootTag(root);
        // Forces a first pass through bit 0x2, so the views are styled even if setStyleManager is
        // never called. With no manager, every size and padding comes out 0.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, because bit 0x2 alone already makes executeBindings
     * reapply everything. The lock keeps this write from interleaving with the snapshot in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set: from construction, invalidateAll or setStyleManager until the
     * next executeBindings clears them.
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
     * Only variable id 1 is accepted, and it is routed to setStyleManager. An object of another
     * type for that id throws ClassCastException; any other id returns false and changes nothing.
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
     * Stores the manager, sets bit 0x1, notifies listeners of property 1 and schedules a rebind.
     * Null is accepted and yields zero sizes on the next pass, and passing the same instance again
     * still causes a full pass.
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
     * Nothing observable is registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Either dirty bit leads to the same full reapplication. There is no per-view comparison, so
     * each pass rewrites every text size, padding and margin below.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setStyleManager that races with this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setStyleManager cannot switch managers halfway
        // through the pass.
        jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
        // These defaults of 0.0 remain in place when the manager is null, and the zeros are then
        // written to the views.
        double styleManagerMarginM = 0.0;
        double styleManagerAdjusterS = 0.0;
        double styleManagerFontSize13 = 0.0;
        double styleManagerFontSize7 = 0.0;
        double styleManagerFontSize16 = 0.0;
        double styleManagerFontSize10 = 0.0;
        double styleManagerMarginXS = 0.0;
        double styleManagerFontSize8 = 0.0;
        double styleManagerMarginS = 0.0;
        int styleManagerFontSize13Int0 = 0;
        int styleManagerFontSize8Int0 = 0;
        int styleManagerFontSize7Int0 = 0;
        int styleManagerFontSize16Int0 = 0;
        int styleManagerFontSize10Int0 = 0;
        double negStyleManagerMarginSStyleManagerMarginXSDouble2 = 0.0;
        double styleManagerMarginSStyleManagerAdjusterSDouble2 = 0.0;

        // Mask 0x3 covers bit 0x1 (manager set) and bit 0x2 (invalidate all).
        if ((dirtyFlags & 0x3L) != 0) {
                if (styleManager != null) {
                    styleManagerMarginM = styleManager.getMarginM();
                    styleManagerAdjusterS = styleManager.getAdjusterS();
                    styleManagerFontSize13 = styleManager.getFontSize13();
                    styleManagerFontSize7 = styleManager.getFontSize7();
                    styleManagerFontSize16 = styleManager.getFontSize16();
                    styleManagerFontSize10 = styleManager.getFontSize10();
                    styleManagerMarginXS = styleManager.getMarginXS();
                    styleManagerFontSize8 = styleManager.getFontSize8();
                    styleManagerMarginS = styleManager.getMarginS();
                }

                // Font sizes are truncated toward zero before use. For example, 13.7 becomes 13
                // and is applied as 13.0f, so fractional sizes are dropped.
                styleManagerFontSize13Int0 = (int) styleManagerFontSize13;
                styleManagerFontSize8Int0 = (int) styleManagerFontSize8;
                styleManagerFontSize7Int0 = (int) styleManagerFontSize7;
                styleManagerFontSize16Int0 = (int) styleManagerFontSize16;
                // Start margin for the info button. With marginS 8 and marginXS 4 it is -(8 + 4 /
                // 2) = -10.
                negStyleManagerMarginSStyleManagerMarginXSDouble2 = -(styleManagerMarginS + (styleManagerMarginXS / 2.0));
                styleManagerFontSize10Int0 = (int) styleManagerFontSize10;
                // vertical padding of the emergency title and subtitle rows
                styleManagerMarginSStyleManagerAdjusterSDouble2 = styleManagerMarginS - (styleManagerAdjusterS / 2.0);
        }
        // Same mask as above, so the computed values are written whenever they were computed. A
        // null manager still reaches here and writes zeros.
        if ((dirtyFlags & 0x3L) != 0) {
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.barometerLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.barometerLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.barometerLayout, styleManagerMarginXS);
                // TextViewBindingAdapter.setTextSize applies the float as a size in pixels.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.elevationTitleTextView, ((float) (styleManagerFontSize7Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.elevationUnitTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.elevationValueTextView, ((float) (styleManagerFontSize16Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyHighDescriptionTextView, ((float) (styleManagerFontSize10Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyHighDescriptionTextView, styleManagerMarginXS);
                // The high emergency block takes margin M as its top padding, while the low block
                // further down uses margin S.
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyHighLayout, styleManagerMarginM);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyHighLayout, styleManagerMarginS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyHighSubtitleTextView, ((float) (styleManagerFontSize13Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.emergencyHighSubtitleTextView, styleManagerMarginS);
                // Top and bottom use the reduced value from above. With marginS 8 and adjusterS 4
                // each side gets 8 - 4 / 2 = 6, while start and end keep the full 8.
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyHighSubtitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.emergencyHighSubtitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyHighSubtitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyHighTitleTextView, ((float) (styleManagerFontSize13Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.emergencyHighTitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyHighTitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.emergencyHighTitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyHighTitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyLowDescriptionTextView, ((float) (styleManagerFontSize10Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyLowDescriptionTextView, styleManagerMarginXS);
                // Unlike the high block, the low block has margin S on both its top and bottom.
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyLowLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyLowLayout, styleManagerMarginS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyLowSubtitleTextView, ((float) (styleManagerFontSize13Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.emergencyLowSubtitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyLowSubtitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.emergencyLowSubtitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyLowSubtitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.emergencyLowTitleTextView, ((float) (styleManagerFontSize13Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.emergencyLowTitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.emergencyLowTitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.emergencyLowTitleTextView, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.emergencyLowTitleTextView, styleManagerMarginSStyleManagerAdjusterSDouble2);
                // The start margin takes the negative value computed above and the end margin
                // takes margin M, so the two sides differ in sign.
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.infoButton, negStyleManagerMarginSStyleManagerMarginXSDouble2);
                jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.infoButton, styleManagerMarginM);
                // The hazard texts share font size 8; only inundation also gets vertical padding
                // of margin XS.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.inundationTextView, ((float) (styleManagerFontSize8Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.inundationTextView, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.inundationTextView, styleManagerMarginXS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.landslideTextView, ((float) (styleManagerFontSize8Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView0, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView0, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView0, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView0, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView1, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView1, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView1, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView1, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView15, styleManagerMarginXS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView3, ((float) (styleManagerFontSize7Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.mboundView3, styleManagerMarginXS);
                // The offline message is padded horizontally only, with margin S on start and end.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.offlineMessage, ((float) (styleManagerFontSize8Int0)));
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.offlineMessage, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.offlineMessage, styleManagerMarginS);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.precipitationTitleTextView, ((float) (styleManagerFontSize7Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.precipitationUnitTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.precipitationValueTextView, ((float) (styleManagerFontSize16Int0)));
                // The summary layout's end padding uses the smaller XS margin, while its start and
                // bottom use S.
                jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.summaryLayout, styleManagerMarginS);
                jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.summaryLayout, styleManagerMarginXS);
                jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.summaryLayout, styleManagerMarginS);
                // Each of the temperature, precipitation, elevation and wind groups follows one
                // scale: title at font size 7, unit at 8, value at 16.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.temperatureTitleTextView, ((float) (styleManagerFontSize7Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.temperatureUnitTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.temperatureValueTextView, ((float) (styleManagerFontSize16Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tsunamiTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.windDirectionTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.windTitleTextView, ((float) (styleManagerFontSize7Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.windUnitTextView, ((float) (styleManagerFontSize8Int0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.windValueTextView, ((float) (styleManagerFontSize16Int0)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): null
    flag mapping end*/
}

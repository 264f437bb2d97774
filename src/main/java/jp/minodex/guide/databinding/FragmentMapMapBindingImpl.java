/*
 * Applies text sizes, margins and paddings derived from StyleManager to the views of the
 * fragment_map_map layout. The constructor resolves 21 view slots and hands the named views to the
 * parent. It keeps three unnamed views privately, clears their tags and marks everything dirty.
 * setStyleManager stores the new value, sets dirty bit 0x1, notifies observers and requests a
 * rebind. executeBindings then reads five dimensions once, truncates the font sizes to whole
 * numbers and pushes the results through StyleManager's static setters, TextViewBindingAdapter and
 * the segmented buttons' own setter.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import jp.minodex.guide.R;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentMapMapBindingImpl extends FragmentMapMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 15 to 20 are filled by looking up these resource ids. Slots 0 to 14 hold the views
    // that receive bound values, and only those have setTag(null) called below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_touch_detector, 15);
    sViewsWithIds.put(R.id.disaster_alert_commons_spacer, 16);
    sViewsWithIds.put(R.id.disaster_alert_jmx_spacer, 17);
    sViewsWithIds.put(R.id.bulls_eye, 18);
    sViewsWithIds.put(R.id.normal_layout, 19);
    sViewsWithIds.put(R.id.ar_layout, 20);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Together with the root frame in slot 0, mboundView5 and mboundView8 have no public field in
   * the parent, so they are held here to receive styles in executeBindings.
   */
  @NonNull
  private final LinearLayout mboundView5;
  @NonNull
  private final TextView mboundView8;

  /**
   * Bit 0x1 marks a new styleManager and bit 0x2 marks invalidateAll; the initial -1 keeps every
   * bit set until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public FragmentMapMapBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 21 slots cover indices 0 to 20, the highest being ar_layout at 20 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentMapMapBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Each cast takes a slot by index. For example, slot 20 is arLayout and slot 18 is bullsEye
    // from the id table, while slot 1 is disasterAlertLayout and slot 14 is elevationLabel. The
    // order must match the parent constructor's parameters.
    super(bindingComponent, root, 0, (FrameLayout) bindings[20], (ImageView) bindings[18],
        (LinearLayout) bindings[4], (ToggleButton) bindings[6], (Button) bindings[2],
        (Space) bindings[16], (Button) bindings[3], (Space) bindings[17],
        (LinearLayout) bindings[1], (TextView) bindings[14], (ImageButton) bindings[10],
        (MapTouchDetector) bindings[15], (ImageButton) bindings[9], (Button) bindings[7],
        (FrameLayout) bindings[19],
        (SegmentedButtonGroup) bindings[11], (SegmentedButton) bindings[12], (SegmentedButton) bindings[13]);
    // Each view in slots 0 to 14 has its tag reset to null once it has been captured into a field.
    this.centerLayout.setTag(null);
    this.civilProtection.setTag(null);
    this.disasterAlertCommonsButton.setTag(null);
    this.disasterAlertJmxButton.setTag(null);
    this.disasterAlertLayout.setTag(null);
    this.elevationLabel.setTag(null);
    this.mapButton.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.myHomeButton.setTag(null);
    this.myHomeMoveCurrentPosition.setTag(null);
    this.shelterSegmentedControl.setTag(null);
    this.shelterSegmentedControlButton1.setTag(null);
    this.shelterSegmentedControlButton2.setTag(null);
    // Associates this binding with the root view so it can be found again from that view.
    setRootTag(root);
    // Runs last so that the first pass, queued by requestRebind, sees every field assigned and
    // applies all values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x2; executeBindings tests the mask 0x3, so either bit triggers a full reapply.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // 1 is the same id this class passes to notifyPropertyChanged for styleManager. Any other id
    // is ignored and reported as not set.
    if (1 == variableId) {
      setStyleManager((StyleManager) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleManager(@Nullable final StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized (this) {
      // ORs so that a pending invalidate bit is kept: for example, flags of 0x2 become 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 1 are notified before the rebind is queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object variable,
      final int fieldId) {
    // No observable fields are registered (the local field count is 0), so every call falls to
    // default and reports no change.
    switch (localFieldId) {
      default:
        break;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and clears them under the lock. A setStyleManager that runs
    // after this point sets its bit again and queues its own rebind.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final StyleManager styleManager = mStyleManager;

    // Every derived value starts at zero, so a null styleManager still runs the setters below,
    // with zero text sizes, margins and paddings.
    double fontsize11 = 0;
    int styleManagerFontSize11Int = 0;
    int styleManagerFontSize10Int = 0;
    double styleManagerFontSize10 = 0;
    double styleManagerMarginXS = 0;
    double styleManagerFontSize8 = 0;
    int styleManagerFontSize8Int = 0;
    double styleManagerMarginS = 0;
    double styleManagerMarginXSAddFontSize11AddMarginXSAddMarginS = 0;
    // Either dirty bit, 0x1 or 0x2, causes a recompute; when no bit is set, nothing is read or
    // written.
    if ((dirtyFlags & 0x3L) != 0) {


      if (styleManager != null) {
        // read styleManager.fontSize11
        fontsize11 = styleManager.getFontSize11();
        // read styleManager.fontSize10
        styleManagerFontSize10 = styleManager.getFontSize10();
        // read styleManager.marginXS
        styleManagerMarginXS = styleManager.getMarginXS();
        // read styleManager.fontSize8
        styleManagerFontSize8 = styleManager.getFontSize8();
        // read styleManager.marginS
        styleManagerMarginS = styleManager.getMarginS();
      }


      // The cast drops the fraction toward zero, so a font size of 11.7 becomes 11, and that whole
      // number is what the views receive.
      styleManagerFontSize11Int = (int) (fontsize11);
      styleManagerFontSize10Int = (int) (styleManagerFontSize10);
      styleManagerFontSize8Int = (int) (styleManagerFontSize8);


      // Equals twice marginS plus twice marginXS plus the truncated fontSize11. For example,
      // marginS 8, marginXS 4 and fontSize11 11.7 give 8 + 4 + 11 + 4 + 8 = 35.0, which becomes
      // civilProtection's top margin.
      styleManagerMarginXSAddFontSize11AddMarginXSAddMarginS = ((((((styleManagerMarginS) + (styleManagerMarginXS)) + (styleManagerFontSize11Int)) + (styleManagerMarginXS)) + (styleManagerMarginS)));
    }
    // Uses the same mask as the compute block above, so the values applied here are always those
    // computed in this pass.
    if ((dirtyFlags & 0x3L) != 0) {

      StyleManager.setLayoutMarginTop((this.centerLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginStart((this.centerLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginBottom((this.centerLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginEnd((this.centerLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginTop((this.civilProtection), styleManagerMarginXSAddFontSize11AddMarginXSAddMarginS);
      StyleManager.setLayoutMarginEnd((this.civilProtection), styleManagerMarginS);
      // Text sizes come from the truncated ints widened to float, so a fractional size from
      // StyleManager never reaches a view.
      TextViewBindingAdapter.setTextSize(this.disasterAlertCommonsButton, (float) styleManagerFontSize11Int);
      StyleManager.setLayoutMarginEnd((this.disasterAlertCommonsButton), styleManagerMarginXS);
      StyleManager.setPaddingTop((this.disasterAlertCommonsButton), styleManagerMarginXS);
      StyleManager.setPaddingBottom((this.disasterAlertCommonsButton), styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.disasterAlertJmxButton, (float) styleManagerFontSize11Int);
      StyleManager.setLayoutMarginEnd((this.disasterAlertJmxButton), styleManagerMarginXS);
      StyleManager.setPaddingTop((this.disasterAlertJmxButton), styleManagerMarginXS);
      StyleManager.setPaddingBottom((this.disasterAlertJmxButton), styleManagerMarginXS);
      StyleManager.setLayoutMarginTop((this.disasterAlertLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginStart((this.disasterAlertLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginBottom((this.disasterAlertLayout), styleManagerMarginS);
      StyleManager.setLayoutMarginEnd((this.disasterAlertLayout), styleManagerMarginS);
      StyleManager.setPaddingStart((this.elevationLabel), styleManagerMarginXS);
      StyleManager.setPaddingTop((this.elevationLabel), styleManagerMarginXS);
      StyleManager.setPaddingEnd((this.elevationLabel), styleManagerMarginXS);
      StyleManager.setPaddingBottom((this.elevationLabel), styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.elevationLabel, (float) styleManagerFontSize8Int);
      StyleManager.setLayoutMarginEnd((this.mapButton), styleManagerMarginS);
      StyleManager.setLayoutMarginBottom((this.mapButton), styleManagerMarginS);
      StyleManager.setLayoutMarginTop((this.mboundView5), styleManagerMarginS);
      StyleManager.setLayoutMarginStart((this.mboundView5), styleManagerMarginS);
      StyleManager.setLayoutMarginBottom((this.mboundView5), styleManagerMarginS);
      StyleManager.setLayoutMarginEnd((this.mboundView5), styleManagerMarginS);
      StyleManager.setPaddingStart((this.mboundView8), styleManagerMarginXS);
      StyleManager.setPaddingTop((this.mboundView8), styleManagerMarginXS);
      StyleManager.setPaddingEnd((this.mboundView8), styleManagerMarginXS);
      StyleManager.setPaddingBottom((this.mboundView8), styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.mboundView8, (float) styleManagerFontSize8Int);
      StyleManager.setLayoutMarginTop((this.myHomeButton), styleManagerMarginS);
      StyleManager.setLayoutMarginEnd((this.myHomeButton), styleManagerMarginS);
      StyleManager.setLayoutMarginEnd((this.myHomeMoveCurrentPosition), styleManagerMarginS);
      StyleManager.setLayoutMarginBottom((this.shelterSegmentedControl), styleManagerMarginS);
      // The segmented buttons take the truncated fontSize10 through their own setTextSize rather
      // than through TextViewBindingAdapter.
      this.shelterSegmentedControlButton1.setTextSize((float) styleManagerFontSize10Int);
      this.shelterSegmentedControlButton2.setTextSize((float) styleManagerFontSize10Int);
    }
  }

}

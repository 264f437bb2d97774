/*
 * Concrete compass binding that copies font sizes and spacing from a StyleManager onto the compass
 * text and information views. The constructor maps the view tree into a twenty-slot array, passes
 * the nineteen public views to the superclass in field order, keeps the root in a private field
 * and marks everything dirty. setStyleManager and invalidateAll set dirty bits under a lock and
 * schedule a rebind. executeBindings then takes and clears the flags, reads four font sizes and
 * two margins from the manager, and applies them when either flag is set.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 7 to 19 hold the views found by resource id with no bound expression; slots 0 to 6
    // hold the root and the six views whose size or spacing is set.
    sViewsWithIds.put(R.id.circles, 7);
    sViewsWithIds.put(R.id.indicator, 8);
    sViewsWithIds.put(R.id.direction, 9);
    sViewsWithIds.put(R.id.gauge_layout, 10);
    sViewsWithIds.put(R.id.target_arrow_layout, 11);
    sViewsWithIds.put(R.id.target_arrow_shadow, 12);
    sViewsWithIds.put(R.id.target_arrow, 13);
    sViewsWithIds.put(R.id.home_arrow_layout, 14);
    sViewsWithIds.put(R.id.home_arrow_shadow, 15);
    sViewsWithIds.put(R.id.home_arrow, 16);
    sViewsWithIds.put(R.id.distance_layout, 17);
    sViewsWithIds.put(R.id.distance_background, 18);
    sViewsWithIds.put(R.id.needle, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCompassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty slots: seven bound views plus the thirteen found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentCompassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is passed in the position of its field in the superclass constructor, for example
    // slot 2 becomes distanceDescription and slot 1 becomes distanceTitle, so the slot numbers
    // here must match the map above.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        );
    // Clears the tags of the six bound views once they have been found; the views found by id keep
    // theirs.
    this.distanceDescription.setTag(null);
    this.distanceTitle.setTag(null);
    this.distanceUnit.setTag(null);
    this.informationDescription.setTag(null);
    this.informationLayout.setTag(null);
    this.informationTitle.setTag(null);
    // The root has no public field, so it is kept here only to clear its tag.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x2 so that the first pass reads every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only flag 1, which forces every StyleManager value to be read again.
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
    // 1 is the binding id of the styleManager variable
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
    // Stores the manager before setting the flag, so the rebind reads the new value.
    this.mStyleManager = StyleManager;
    synchronized(this) {
      // OR keeps a pending full-refresh bit while adding flag 0 for the manager.
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the styleManager id used in setVariable.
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
      dirtyFlags = mDirtyFlags;
      // Copying and clearing together under the lock means a change that arrives during this pass
      // sets fresh bits for the next one.
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerFontSize16 = 0.0;
    double styleManagerFontSize10 = 0.0;
    double styleManagerMarginXS = 0.0;
    double styleManagerFontSize7 = 0.0;
    double styleManagerFontSize8 = 0.0;
    double styleManagerMarginS = 0.0;
    int styleManagerFontSize16Int = 0;
    int styleManagerFontSize10Int = 0;
    int styleManagerFontSize7Int = 0;
    int styleManagerFontSize8Int = 0;

    // True for 0x1, 0x2 or 0x3; for example, a new manager alone gives 0x1 & 0x3 = 0x1, and every
    // value is read.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null manager leaves every value at 0.0, so each text size becomes 0 and each padding
        // and margin gets 0.0.
        if (styleManager != null) {
          // read styleManager.fontSize16
          styleManagerFontSize16 = styleManager.getFontSize16();
          // read styleManager.fontSize10
          styleManagerFontSize10 = styleManager.getFontSize10();
          // read styleManager.marginXS
          styleManagerMarginXS = styleManager.getMarginXS();
          // read styleManager.fontSize7
          styleManagerFontSize7 = styleManager.getFontSize7();
          // read styleManager.fontSize8
          styleManagerFontSize8 = styleManager.getFontSize8();
          // read styleManager.marginS
          styleManagerMarginS = styleManager.getMarginS();
        }
      // Only font sizes become int, by cutting off the fraction: a fontSize16 of 24.9 becomes 24.
      styleManagerFontSize16Int = (int) (styleManagerFontSize16);
      styleManagerFontSize10Int = (int) (styleManagerFontSize10);
        // distanceTitle and distanceUnit both use this one fontSize7 value.
        styleManagerFontSize7Int = (int) (styleManagerFontSize7);
        styleManagerFontSize8Int = (int) (styleManagerFontSize8);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // distanceDescription takes fontSize16, distanceTitle and distanceUnit fontSize7,
      // informationDescription fontSize8 and informationTitle fontSize10.
      TextViewBindingAdapter.setTextSize(this.distanceDescription, styleManagerFontSize16Int);
      TextViewBindingAdapter.setTextSize(this.distanceTitle, styleManagerFontSize7Int);
      // Margins go to the StyleManager helpers as double without truncation, unlike the font
      // sizes.
      jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.distanceTitle, styleManagerMarginS);
      TextViewBindingAdapter.setTextSize(this.distanceUnit, styleManagerFontSize7Int);
      jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.distanceUnit, styleManagerMarginS);
      TextViewBindingAdapter.setTextSize(this.informationDescription, styleManagerFontSize8Int);
      // The same marginXS value is used for the top and bottom padding of informationLayout here
      // and for informationTitle's bottom margin below.
      jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.informationLayout, styleManagerMarginXS);
      jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.informationLayout, styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.informationTitle, styleManagerFontSize10Int);
      jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.informationTitle, styleManagerMarginXS);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

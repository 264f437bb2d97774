/*
 * Connects the AR layout to the style manager: the constructor collects seven views into slots,
 * clears their tags and calls invalidateAll to schedule the first pass. setStyleManager marks flag
 * 0 and requests a rebind. executeBindings swaps the flags for zero under the lock, reads three
 * values from the manager, and applies two text sizes and one bottom margin.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the text sizes from the style manager (informationTitle at fontSize10;
 * informationDescription at fontSize8), and the paddings and margins.
 */
public class FragmentARBindingImpl extends FragmentARBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found only by id get slots 3 to 6 in the array that mapBindings fills; the constructor
    // reads them back by the same indices.
    sViewsWithIds.put(R.id.camera, 3);
    sViewsWithIds.put(R.id.optionable_shelter_layout, 4);
    sViewsWithIds.put(R.id.opened_shelter_layout, 5);
    sViewsWithIds.put(R.id.direction_layout, 6);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentARBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 informationTitle, 2 informationDescription, 3 camera, 4
    // optionableShelterLayout, 5 openedShelterLayout, 6 directionLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentARBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.informationTitle.setTag(null);
    this.informationDescription.setTag(null);
    setRootTag(root);
    // Schedules a first pass even if no style manager is ever set; in that case the sizes and the
    // margin become 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned, not ORed: 0x2 alone stands for invalidate all, and it still passes the 0x3 test
      // in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll or setStyleManager until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled; any other id leaves the binding unchanged and returns false.
    if (1 == variableId) {
      setStyleManager((StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleManager(@Nullable StyleManager styleManager) {
    this.mStyleManager = styleManager;
    synchronized(this) {
      // Locked because executeBindings reads and clears the same flags.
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
    synchronized(this) {
      // Copy and clear happen in one locked step, so a setStyleManager call during the pass leaves
      // its flag for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize10 = 0;
    double styleManagerMarginXS = 0;
    double styleManagerFontSize8 = 0;

    // 0x3 covers both flags: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the
    // sizes are rebound.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize10 = styleManager.getFontSize10();
        styleManagerMarginXS = styleManager.getMarginXS();
        styleManagerFontSize8 = styleManager.getFontSize8();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Values are cast to int, which drops the fraction: a fontSize10 of 14.7 gives a text size
      // of 14, while the margin keeps its double.
      TextViewBindingAdapter.setTextSize(this.informationTitle, (int) styleManagerFontSize10);
      StyleManager.setLayoutMarginBottom(this.informationTitle, styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.informationDescription, (int) styleManagerFontSize8);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

/*
 * Styles an info cell whose root also includes a view_list_section layout, and keeps that included
 * binding in step with this one. StyleManager values flow through executeBindings into the cell's
 * start and end padding, and into the text size and top and bottom margins of title and
 * description. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * reach the included binding held in mboundView0, so both are refreshed, reported, scoped to a
 * lifecycle and executed together. The StyleManager itself is never passed to the included
 * binding.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;

public class ViewMarkerOpenedShelterCalloutInfoCellBindingImpl extends ViewMarkerOpenedShelterCalloutInfoCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots match mapBindings below; the entry says the view in slot 0, the root, includes
    // view_list_section, whose binding is placed in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"view_list_section"},
            new int[] {4},
            new int[] {R.layout.view_list_section});
    sViewsWithIds = null;
  }

  /**
   * Holds the included binding, not a view; the root LinearLayout is mboundView01.
   */
  @NonNull
  private final ViewListSectionBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;

  private long mDirtyFlags = -1L;

  public ViewMarkerOpenedShelterCalloutInfoCellBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 root, 1 cell, 2 title, 3 description, 4 the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ViewMarkerOpenedShelterCalloutInfoCellBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.cell.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
    // Registers the included binding as a child, so its rebind requests go through this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // A full refresh of this cell also refreshes the included section.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending for this one too, even when this
    // binding's own flags are clear.
    if (mboundView0.hasPendingBindings()) {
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

  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    mboundView0.setLifecycleOwner(lifecycleOwner);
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
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerMarginM = 0.0;
    // If fontSize10 is fractional, say 12.7, the (int) cast truncates it to 12, and 12.0f becomes
    // the text size.
    int styleManagerFontSize10Num = 0;
    double styleManagerMarginXS = 0.0;
    double styleManagerMarginS = 0.0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With no StyleManager every value keeps its zero default, so the text sizes, paddings and
        // margins below all receive 0.
        if (styleManager != null) {
          // read styleManager.marginM
          styleManagerMarginM = styleManager.getMarginM();
          // read styleManager.fontSize10
          styleManagerFontSize10Num = (int) styleManager.getFontSize10();
          // read styleManager.marginXS
          styleManagerMarginXS = styleManager.getMarginXS();
          // read styleManager.marginS
          styleManagerMarginS = styleManager.getMarginS();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Start and end padding differ: start takes marginM, end takes marginS.
      jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerMarginM);
      jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, styleManagerMarginS);
      TextViewBindingAdapter.setTextSize(this.description, (float) styleManagerFontSize10Num);
      // Title and description share marginXS above and below.
      jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerMarginXS);
      jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginXS);
      TextViewBindingAdapter.setTextSize(this.title, (float) styleManagerFontSize10Num);
      jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, styleManagerMarginXS);
      jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXS);
    }
    // Runs on every pass, outside the dirty check, so the included binding executes its own
    // pending work whether or not this one changed.
    executeBindingsOn(mboundView0);
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

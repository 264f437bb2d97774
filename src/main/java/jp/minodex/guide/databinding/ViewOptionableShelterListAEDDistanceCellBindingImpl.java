/*
 * Concrete binding for the AED distance row: it resolves the container, icon, title, description
 * and two unexposed inner views once. On each rebind it applies StyleManager paddings, margins and
 * text sizes to all six of them. mDirtyFlags, guarded by synchronized(this), carries pending work
 * from setStyleManager and invalidateAll to executeBindings, which clears it before touching
 * views. Invalidate, rebind, lifecycle and pending-work calls are forwarded to the embedded
 * list-section binding so both refresh together.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ViewOptionableShelterListAEDDistanceCellBindingImpl extends ViewOptionableShelterListAEDDistanceCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots; the root in slot 0 includes view_list_section, stored in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"view_list_section"},
        new int[] {7},
        new int[] {jp.minodex.guide.R.layout.view_list_section});
    // Null, as all views come from the binding slots.
    sViewsWithIds = null;
  }

  @NonNull
  private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;

  /**
   * Root container, held so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  /**
   * Inner layout from slot 3, not exposed by the parent class; it receives marginS start and end
   * padding.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView3;

  /**
   * Second image view from slot 6, kept here only to receive an end margin.
   */
  @NonNull
  private final android.widget.ImageView mboundView6;

  public ViewOptionableShelterListAEDDistanceCellBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans root into the eight-slot array that the private constructor consumes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewOptionableShelterListAEDDistanceCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 1 maps to cell, slot 5 to description, slot 2 to icon and slot 4 to title; zero local
    // fields, as nothing observable is tracked.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    // Tags are cleared once each reference is held, so no binding tag stays on these views.
    this.cell.setTag(null);
    this.description.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[7];
    // Registers the section binding as a child of this one.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root view for later lookup from that view.
    setRootTag(root);
    // Forces the first pass to apply every style value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone passes the 0x3 mask, so all six views are restyled.
        mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means pending work, including the starting all-ones value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is styleManager; an object of the wrong type fails the cast, and any other id returns
    // false.
    if (1 == variableId) {
      setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    // Saved before 0x1 is flagged so the rebind sees it; null zeroes every applied value.
    this.mStyleManager = StyleManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Alerts property listeners, then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included section shares the owner so its lifecycle-aware observation matches this
    // binding's.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a field change never triggers work.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock means a setter that runs mid-pass flags the next
    // pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int fontSize13 = 0;
    int fontSize10 = 0;
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerGetMarginXS = 0;
    double styleManagerGetFontSize13 = 0;
    double styleManagerGetMarginS = 0;
    double styleManagerGetMarginM = 0;
    double styleManagerGetFontSize10 = 0;

    // Runs when either bit is set; with no manager all five values stay 0.
    if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.marginXS
                    styleManagerGetMarginXS = styleManager.getMarginXS();
                    // read styleManager.fontSize13
                    styleManagerGetFontSize13 = styleManager.getFontSize13();
                    // read styleManager.marginS
                    styleManagerGetMarginS = styleManager.getMarginS();
                    // read styleManager.marginM
                    styleManagerGetMarginM = styleManager.getMarginM();
                    // read styleManager.fontSize10
                    styleManagerGetFontSize10 = styleManager.getFontSize10();
                }
        // The casts truncate toward zero, so 13.8 becomes 13.
        fontSize13 = (int) (styleManagerGetFontSize13);
        fontSize10 = (int) (styleManagerGetFontSize10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Cell gets marginS padding above and below. The description uses the fontSize10 value
            // with marginS start and top and marginXS end. The icon gets a marginM start margin,
            // and the inner layout marginS padding on both sides. The second image gets a marginS
            // end margin, and the title uses the fontSize13 value with marginS start and marginXS
            // end.
            jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, styleManagerGetMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, fontSize10);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, styleManagerGetMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.icon, styleManagerGetMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView3, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView3, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.mboundView6, styleManagerGetMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, fontSize13);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, styleManagerGetMarginXS);
    }
    // Always executed, so the included section updates in the same pass even when this binding had
    // nothing flagged.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

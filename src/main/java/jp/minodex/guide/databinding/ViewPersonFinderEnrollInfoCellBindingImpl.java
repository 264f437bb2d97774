/*
 * Sizes the title and description of an enroll info row from a StyleManager and steers the
 * included section header. Changing the style manager or invalidating records dirty bits and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, reads five
 * metrics once, writes text sizes and margins, and finally runs the header's bindings. The header
 * binding is held as a contained child, so invalidation, pending checks and the lifecycle owner
 * pass through to it.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the text sizes from the style manager (description at fontSize11; title at fontSize10), and
 * the paddings and margins, then binds the included section header.
 */
public class ViewPersonFinderEnrollInfoCellBindingImpl extends ViewPersonFinderEnrollInfoCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 3 is marked as the view_list_section include, so mapBindings puts its binding there.
    // sViewsWithIds is null, so no view is looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"view_list_section"},
        new int[] {3},
        new int[] {R.layout.view_list_section});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ViewListSectionBinding mboundView01;

  /**
   * -1 sets every bit. invalidateAll in the constructor replaces this with 0x2, which is still
   * inside the 0x3 mask, so the first pass styles everything.
   */
  private long mDirtyFlags = -1L;

  public ViewPersonFinderEnrollInfoCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 title, 2 description, 3 mboundView01.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewPersonFinderEnrollInfoCellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is passed before slot 1. This order must match the parent constructor's parameters,
    // or the title and description fields would be swapped.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once a view is mapped, the tag used to find it is cleared.
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.description.setTag(null);
    this.mboundView01 = (ViewListSectionBinding) bindings[3];
    // Makes this binding the header's parent, so rebind requests from the header route through
    // this binding.
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass. Until that pass runs, the views keep
    // their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough, because 0x2 alone passes the 0x3 test and a pending 0x1 adds
      // nothing.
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
    // A change that exists only in the header still makes this method report pending bindings.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id this layout uses for the style manager. Other ids leave the binding untouched
    // and return false.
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
      // ORed so that a pending 0x2 survives. It is guarded by the same lock as the swap in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Nothing is applied yet; the views update on the next binding pass or through
    // executePendingBindings.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the header on the same lifecycle as this row.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the bits under one lock means a change that arrives mid-pass sets a new
      // bit and is applied by the next pass.
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0;
    double styleManagerMarginM = 0;
    double styleManagerMarginXS = 0;
    double styleManagerMarginS = 0;
    double styleManagerFontSize10 = 0;

    // Worked case: a fresh binding has flags 0x2, and 0x2 & 0x3 = 2, so the metrics are read. A
    // later setStyleManager leaves 0x1, and 0x1 & 0x3 = 1, so they are read again.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize11 = styleManager.getFontSize11();
        styleManagerMarginM = styleManager.getMarginM();
        styleManagerMarginXS = styleManager.getMarginXS();
        styleManagerMarginS = styleManager.getMarginS();
        styleManagerFontSize10 = styleManager.getFontSize10();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Casting truncates the double, so 11.6 becomes a text size of 11. With no style manager,
      // both views are given size 0 and zero margins.
      TextViewBindingAdapter.setTextSize(this.description, (int) styleManagerFontSize11);
      StyleManager.setLayoutMarginStart(this.description, styleManagerMarginM);
      StyleManager.setLayoutMarginEnd(this.description, styleManagerMarginM);
      StyleManager.setLayoutMarginTop(this.description, styleManagerMarginXS);
      StyleManager.setLayoutMarginBottom(this.description, styleManagerMarginS);
      TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize10);
      StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
      StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
      StyleManager.setLayoutMarginTop(this.title, styleManagerMarginS);
    }
    // The header's bindings run after this row's on every pass, whatever this row's flags are; the
    // header applies only its own pending changes.
    executeBindingsOn(mboundView01);
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

/*
 * Binds a layout with a title, an editable text field and an included section header to one
 * StyleManager variable, turning its font sizes and margins into view properties. Setting the
 * manager or invalidating sets a bit in mDirtyFlags and schedules a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the manager once, and applies every value if
 * either bit was set. The header binding is invalidated, checked and rebound together with this
 * one, and it gets the same lifecycle owner.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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
 * Sets the text sizes from the style manager (textField at fontSize13; title at fontSize10), and
 * the paddings and margins, then binds the included section header.
 */
public class ViewPersonFinderEnrollTextAreaCellBindingImpl extends ViewPersonFinderEnrollTextAreaCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots in all; the root at slot 0 includes view_list_section, whose binding goes in slot
    // 3.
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
   * Starts with every bit set, so nothing reads as clean before the first pass; the constructor's
   * invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewPersonFinderEnrollTextAreaCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 title, 2 textField, 3 mboundView01.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewPersonFinderEnrollTextAreaCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.textField.setTag(null);
    this.mboundView01 = (ViewListSectionBinding) bindings[3];
    setContainedBinding(this.mboundView01);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Must come after mboundView01 is assigned, because invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which can drop a pending styleManager bit; nothing is lost, since
      // executeBindings applies all values for either bit.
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
    // The header's own pending work counts too, so this reports a rebind as needed even when only
    // the header is dirty.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the styleManager variable; any other id returns false so the caller knows this
    // layout has no such variable.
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
      // OR keeps the invalidate-all bit if it is already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding registers no observable fields, so a change report never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter called during the pass sets a fresh bit and
      // schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize13 = 0;
    double styleManagerMarginM = 0;
    double styleManagerMarginS = 0;
    double styleManagerFontSize10 = 0;
    double styleManagerMarginXS = 0;

    // Mask 0x3 covers both the styleManager bit and the invalidate-all bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize13 = styleManager.getFontSize13();
        styleManagerMarginM = styleManager.getMarginM();
        styleManagerMarginS = styleManager.getMarginS();
        styleManagerFontSize10 = styleManager.getFontSize10();
        styleManagerMarginXS = styleManager.getMarginXS();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The cast drops the fraction: a fontSize13 of 13.7 gives 13.
      TextViewBindingAdapter.setTextSize(this.textField, (int) styleManagerFontSize13);
      StyleManager.setLayoutMarginStart(this.textField, styleManagerMarginM);
      StyleManager.setLayoutMarginEnd(this.textField, styleManagerMarginM);
      StyleManager.setLayoutMarginBottom(this.textField, styleManagerMarginS);
      TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize10);
      StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
      StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginM);
      StyleManager.setLayoutMarginTop(this.title, styleManagerMarginS);
      StyleManager.setLayoutMarginBottom(this.title, styleManagerMarginXS);
    }
    // Runs the header's pending bindings on every pass, even when none of this binding's bits were
    // set.
    executeBindingsOn(mboundView01);
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

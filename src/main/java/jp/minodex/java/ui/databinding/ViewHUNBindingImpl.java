/*
 * Binds the heads-up banner to a style manager. Setting the manager marks flag 0x1, notifies
 * observers and schedules a rebind. executeBindings then reads the margins and font size and
 * applies them to the two views. invalidateAll marks flag 0x2, so the first pass after
 * construction runs even before any manager is set, and it applies zeros.
 */
package jp.minodex.java.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the text sizes from the style manager (text at fontSize10), and the paddings and margins.
 */
public class ViewHUNBindingImpl extends ViewHUNBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings places the views by their binding tags: the root in slot 0 and
    // the text in slot 1.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ViewHUNBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 hUNLayout (the root), 1 text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewHUNBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the tags mapBindings used, so the views carry no binding markers after setup.
    this.hUNLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every pending flag with invalidate-all, whose bit is also inside executeBindings'
      // 0x3 mask.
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
    // Only id 1 is accepted and routed to setStyleManager; other ids return false and change
    // nothing.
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
      // ORs in flag 0x1, so a pending invalidate-all stays set as well.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers that property 1 changed, the same id setVariable accepts.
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
      // Takes and clears the flags in one locked step, so a manager set while this pass runs
      // raises new flags and another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerMarginM = 0;
    double styleManagerMarginS = 0;
    double styleManagerFontSize10 = 0;

    // Mask 0x3 matches either a new manager or invalidate-all.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerMarginM = styleManager.getMarginM();
        styleManagerMarginS = styleManager.getMarginS();
        styleManagerFontSize10 = styleManager.getFontSize10();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Start and end padding get the medium margin; top and bottom get the small one.
      StyleManager.setPaddingStart(this.hUNLayout, styleManagerMarginM);
      StyleManager.setPaddingTop(this.hUNLayout, styleManagerMarginS);
      StyleManager.setPaddingEnd(this.hUNLayout, styleManagerMarginM);
      StyleManager.setPaddingBottom(this.hUNLayout, styleManagerMarginS);
      // The cast drops the fraction, so a font size of 14.7 is passed as 14.
      TextViewBindingAdapter.setTextSize(this.text, (int) styleManagerFontSize10);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

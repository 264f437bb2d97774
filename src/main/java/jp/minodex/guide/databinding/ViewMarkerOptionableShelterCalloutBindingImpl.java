/*
 * Applies two font sizes from the style manager to the optionable shelter callout's description
 * and title. It uses the same dirty-flag scheme as the other cells: setters set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock and then writes the sizes. It
 * has no included layout and no separate root field, because the root view itself is buttonRight,
 * so invalidation and pending checks cover only this binding.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the text sizes from the style manager (description at fontSize8; title at fontSize9).
 */
public class ViewMarkerOptionableShelterCalloutBindingImpl extends ViewMarkerOptionableShelterCalloutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so the pending-bindings check and the executeBindings pass only look at
    // this binding.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The disclosure indicator has an id but no expression, so it gets slot 3 here to be exposed
    // as a field.
    sViewsWithIds.put(R.id.accessory_disclosure_indicator, 3);
  }

  /**
   * All bits set at first. The constructor's invalidateAll replaces this with 0x2, which still
   * forces a full first bind.
   */
  private long mDirtyFlags = -1L;

  public ViewMarkerOptionableShelterCalloutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 buttonRight (the root), 1 title, 2 description, 3 accessoryDisclosureIndicator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewMarkerOptionableShelterCalloutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 is the root, passed as buttonRight, which is why this class keeps no separate field
    // for the root view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the tags used to locate bound views. The indicator is skipped because it was found by
    // id, not by tag.
    this.buttonRight.setTag(null);
    this.title.setTag(null);
    this.description.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Nothing else to invalidate, since this layout contains no other binding.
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
    // Only id 1 is accepted. Any other id returns false without change, and a wrong-typed value
    // fails at the cast.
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
      // OR keeps a pending invalidate-all bit, so 0x2 becomes 0x3.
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
    // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize8 = 0;
    double styleManagerFontSize9 = 0;

    // Flags of 0x1, 0x2 or 0x3 apply the sizes, while 0 writes nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize8 = styleManager.getFontSize8();
        styleManagerFontSize9 = styleManager.getFontSize9();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The cast truncates toward zero, so 8.9 becomes 8 for the description and 9.9 becomes 9 for
      // the title.
      TextViewBindingAdapter.setTextSize(this.description, (int) styleManagerFontSize8);
      TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize9);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

/*
 * Turns the style manager's sizes into view properties for the geography cell and keeps an
 * included section header in step. setStyleManager and invalidateAll only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reads the margins and font size once. It writes them to the checkmark, chevron and
 * title, then runs the header's own pending bindings. The constructor must attach the header with
 * setContainedBinding before invalidateAll, because invalidateAll calls into that header.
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
import androidx.lifecycle.LifecycleOwner;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the text sizes from the style manager (title at fontSize11), and the paddings and margins,
 * then binds the included section header.
 */
public class ViewDisasterInfoAreaSettingGeographyCellBindingImpl extends ViewDisasterInfoAreaSettingGeographyCellBinding {

  /**
   * Places one included view_list_section under the root (index 0), with its binding stored in
   * slot 4 of a 6-slot array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"view_list_section"},
        new int[] {4},
        new int[] {R.layout.view_list_section});
    // The cell has an id but no expression, so it gets slot 5 here to still be reachable as a
    // field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cell, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ViewListSectionBinding mboundView01;

  /**
   * Starts with every bit set. The constructor's invalidateAll then sets it to 0x2, which still
   * forces a full first bind.
   */
  private long mDirtyFlags = -1L;

  public ViewDisasterInfoAreaSettingGeographyCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 title, 2 chevron, 3 checkmark, 4 mboundView01, 5 cell.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewDisasterInfoAreaSettingGeographyCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which is why onFieldChange
    // can return false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.chevron.setTag(null);
    this.checkmark.setTag(null);
    this.mboundView01 = (ViewListSectionBinding) bindings[4];
    setContainedBinding(this.mboundView01);
    // Stores this binding on the root so a later DataBindingUtil lookup on the same view returns
    // it rather than building another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Also marks the header dirty so a full refresh covers both bindings and not only this cell's
    // views.
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value, means a bind is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable accepted. Any other id returns false and changes nothing, and a
    // value of the wrong type fails at the cast.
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
      // OR keeps an invalidate-all bit that is already pending, so flags of 0x2 become 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the header follows the same lifecycle as this cell.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter running during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerMarginS = 0;
    double styleManagerFontSize11 = 0;
    double styleManagerMarginM = 0;
    double styleManagerMarginXS = 0;

    // The mask 0x3 covers both flags. Flags of 0x2 after construction or 0x1 after setStyleManager
    // both apply the values, while 0 skips every view write.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerMarginS = styleManager.getMarginS();
        styleManagerFontSize11 = styleManager.getFontSize11();
        styleManagerMarginM = styleManager.getMarginM();
        styleManagerMarginXS = styleManager.getMarginXS();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      StyleManager.setLayoutMarginEnd(this.checkmark, styleManagerMarginS);
      StyleManager.setLayoutMarginEnd(this.chevron, styleManagerMarginS);
      // The cast truncates the double toward zero, so a font size of 11.9 becomes 11.
      TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize11);
      StyleManager.setPaddingTop(this.title, styleManagerMarginS);
      StyleManager.setPaddingBottom(this.title, styleManagerMarginS);
      StyleManager.setLayoutMarginStart(this.title, styleManagerMarginM);
      StyleManager.setLayoutMarginEnd(this.title, styleManagerMarginXS);
    }
    // Sits outside the mask check, so the header binds even when nothing in this cell is dirty.
    executeBindingsOn(mboundView01);
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

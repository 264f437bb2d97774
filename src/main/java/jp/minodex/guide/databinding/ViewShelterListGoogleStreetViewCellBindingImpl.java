/*
 * Keeps two dirty bits: 0x1 is set by setStyleManager and 0x2 by invalidateAll, and each request
 * is followed by a rebind. executeBindings clears both bits under the lock. It then gives the cell
 * the manager's medium margin as start and end padding and rebinds the included section header.
 * The header also receives each invalidation and the lifecycle owner, and it counts towards
 * pending state.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.minodex.guide.R;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Sets the spacing from the style manager, then binds the included section header.
 */
public class ViewShelterListGoogleStreetViewCellBindingImpl extends ViewShelterListGoogleStreetViewCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots are mapped. The include is declared on slot 0, the root, and its binding is
    // placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"view_list_section"},
        new int[] {2},
        new int[] {R.layout.view_list_section});
    // No further views are mapped by ID alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ViewListSectionBinding mboundView01;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2, which still
   * passes the 0x3 mask.
   */
  private long mDirtyFlags = -1L;

  public ViewShelterListGoogleStreetViewCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 cell, 2 mboundView01.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewShelterListGoogleStreetViewCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observed fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tags. setRootTag then ties the root view to this binding.
    this.mboundView0.setTag(null);
    this.cell.setTag(null);
    this.mboundView01 = (ViewListSectionBinding) bindings[2];
    // Registers the header as a child binding so that it is rebound with this one.
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x2 already makes every value update.
      mDirtyFlags = 0x2L;
    }
    // The header is invalidated as well, so hasPendingBindings stays true until both bindings have
    // run.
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
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is this binding's ID for styleManager, the same ID passed to notifyPropertyChanged. Any
    // other ID returns false.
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
      // Only the manager bit is set. The 0x3 mask treats it the same as a full invalidation.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // Schedules executeBindings for a later frame instead of running it now.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header receives the same owner as this binding.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the bits under the lock. A later setStyleManager sets its bit again and
      // requests a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerMarginM = 0;

    // Either bit leads to the same update. With neither bit set, the padding is left alone.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerMarginM = styleManager.getMarginM();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The same value goes to both sides, so the padding stays symmetric. A null manager gives 0
      // on both sides.
      StyleManager.setPaddingStart(this.cell, styleManagerMarginM);
      StyleManager.setPaddingEnd(this.cell, styleManagerMarginM);
    }
    // Runs on every pass, so the header applies whatever it has pending.
    executeBindingsOn(mboundView01);
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

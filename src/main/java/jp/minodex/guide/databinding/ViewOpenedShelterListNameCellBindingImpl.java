/*
 * Concrete binding for the name cell: it resolves the views once at construction, then restyles
 * the container and both text views from StyleManager values on each rebind. The title gets a
 * larger font value than the description, and the container also gets a top margin. mDirtyFlags,
 * guarded by synchronized(this), carries pending work from setStyleManager and invalidateAll to
 * executeBindings. Every invalidate, rebind, lifecycle and pending-work call is passed on to the
 * embedded list-section binding as well.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ViewOpenedShelterListNameCellBindingImpl extends ViewOpenedShelterListNameCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots; the root in slot 0 includes view_list_section, whose binding is placed in slot
    // 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_list_section"},
        new int[] {4},
        new int[] {jp.minodex.guide.R.layout.view_list_section});
    // Null, since every view needed is found through the binding slots.
    sViewsWithIds = null;
  }

  @NonNull
  private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView01;

  public ViewOpenedShelterListNameCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans root and fills the five-slot array that the private constructor then
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewOpenedShelterListNameCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 1 maps to cell, slot 3 to description and slot 2 to title; zero local fields, as no
    // observable is watched.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Tags are cleared once references are held, so the binding tags from the layout do not stay
    // on the views.
    this.cell.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
    // Registers the section binding as contained by this one.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.title.setTag(null);
    // Links this binding to the root view so it can be looked up from that view.
    setRootTag(root);
    // Guarantees the first pass applies every style value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set, not ORed: 0x2 on its own passes the 0x3 mask, so everything is restyled.
        mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit counts, including the initial all-ones value.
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
    // Only id 1, styleManager, is accepted; a wrong object type fails the cast, and other ids
    // return false.
    if (1 == variableId) {
      setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    // Stored before flagging 0x1 so the next pass reads it; null makes every applied value zero.
    this.mStyleManager = StyleManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Informs property listeners, then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included section observes lifecycle-aware data under the same
    // owner.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so nothing here requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under one lock means a concurrent setter sets a bit for the
    // next pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int fontSize10 = 0;
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    int fontSize16 = 0;
    double styleManagerGetMarginXS = 0;
    double styleManagerGetFontSize16 = 0;
    double styleManagerGetMarginS = 0;
    double styleManagerGetFontSize10 = 0;
    double styleManagerGetMarginM = 0;

    // Either flag triggers the reads; when styleManager is null all five values remain 0.
    if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.marginXS
                    styleManagerGetMarginXS = styleManager.getMarginXS();
                    // read styleManager.fontSize16
                    styleManagerGetFontSize16 = styleManager.getFontSize16();
                    // read styleManager.marginS
                    styleManagerGetMarginS = styleManager.getMarginS();
                    // read styleManager.fontSize10
                    styleManagerGetFontSize10 = styleManager.getFontSize10();
                    // read styleManager.marginM
                    styleManagerGetMarginM = styleManager.getMarginM();
                }
        // Both casts truncate toward zero, for example 16.5 becomes 16 and 10.9 becomes 10.
        fontSize16 = (int) (styleManagerGetFontSize16);
        fontSize10 = (int) (styleManagerGetFontSize10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Cell gets marginM start padding, marginS end padding and a marginXS top margin; the
            // title uses the fontSize16 value and the description the fontSize10 value, and both
            // get marginXS above and below.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerGetMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, styleManagerGetMarginS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.cell, styleManagerGetMarginXS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, fontSize10);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerGetMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerGetMarginXS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, fontSize16);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, styleManagerGetMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerGetMarginXS);
    }
    // Always runs, so the included section refreshes in the same pass even when this binding had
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

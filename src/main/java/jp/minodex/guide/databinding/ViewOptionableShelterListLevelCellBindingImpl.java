/*
 * Applies a StyleManager's font size and margins to the level cell, which embeds a
 * view_list_section binding. The constructor maps the inflated views and calls invalidateAll to
 * schedule a first pass. setStyleManager stores the manager, sets bit 0x1 in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits, reads three style values
 * once, writes them to the cell, text views and inner row, and then runs the section binding. Both
 * the setters and the pass change the shared dirty bits only inside synchronized blocks.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class ViewOptionableShelterListLevelCellBindingImpl extends ViewOptionableShelterListLevelCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: slot 0 is the root layout, and the view_list_section included inside it lands in
    // slot 5, so bindings[5] holds a binding rather than a view.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"view_list_section"},
        new int[] {5},
        new int[] {R.layout.view_list_section});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public ViewOptionableShelterListLevelCellBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The private constructor reads indices up to 5, so the 6 here and the 6 in sIncludes must
    // agree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewOptionableShelterListLevelCellBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed; slots 1, 4 and 3 become cell,
    // description and title.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.cell.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[5];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.title.setTag(null);
    // Tags root with this binding, so a later bind(view) on it can return the same instance.
    setRootTag(root);
    // mDirtyFlags starts with all bits set; invalidateAll narrows it to 0x2, so the first pass
    // styles the views even with no StyleManager yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The section tracks its own dirty bits and is invalidated on its own.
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
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the variable id mapped to styleManager here; any other id returns false, meaning it was
    // not set.
    if (1 == variableId) {
      setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized(this) {
      // OR keeps any pending 0x2 full-rebind bit alongside the new 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing observable is registered, so a field change never makes this binding dirty.
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a concurrent setter sets a new bit for
      // the following pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int stylemanagerFontSize10 = 0;
    double stylemanagerMarginXs = 0;
    double stylemanagerMarginS = 0;

    jp.minodex.java.ui.model.StyleManager stylemanager = mStyleManager;

    // 0x3 matches either bit: a first pass with flags 0x2 gives 0x2 & 0x3 = 2, so the styles are
    // read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With no manager the values stay 0 and are applied as 0; a fractional font size loses its
        // fraction in the int cast, e.g. 12.5 becomes 12.
        if (stylemanager != null) {
            // read styleManager.fontSize10
            stylemanagerFontSize10 = (int) stylemanager.getFontSize10();
            // read styleManager.marginXS
            stylemanagerMarginXs = stylemanager.getMarginXS();
            // read styleManager.marginS
            stylemanagerMarginS = stylemanager.getMarginS();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // marginS sets the paddings and start margins, and marginXS is used only for the text
        // views' end margins.
        jp.minodex.java.ui.model.StyleManager.setPaddingTop(this.cell, stylemanagerMarginS);
        jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.cell, stylemanagerMarginS);
        TextViewBindingAdapter.setTextSize(this.description, stylemanagerFontSize10);
        jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.description, stylemanagerMarginS);
        jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, stylemanagerMarginS);
        jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.description, stylemanagerMarginXs);
        jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.mboundView2, stylemanagerMarginS);
        jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView2, stylemanagerMarginS);
        TextViewBindingAdapter.setTextSize(this.title, stylemanagerFontSize10);
        jp.minodex.java.ui.model.StyleManager.setLayoutMarginStart(this.title, stylemanagerMarginS);
        jp.minodex.java.ui.model.StyleManager.setLayoutMarginEnd(this.title, stylemanagerMarginXs);
    }
    // The section's pending work runs on every pass, whatever bits were set.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

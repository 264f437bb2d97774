/*
 * Concrete binding for the info cell: it maps the inflated views once, then on each rebind applies
 * padding, margins and text sizes taken from the StyleManager. It also forwards every call to the
 * embedded list-section binding. Shared state is mDirtyFlags, guarded by synchronized(this):
 * setStyleManager and invalidateAll set bits and request a rebind, and executeBindings takes and
 * clears them before touching any view. The included section is invalidated, rebound, given the
 * lifecycle owner and checked for pending work together with this binding, so the two stay in
 * step.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ViewOpenedShelterListInfoCellBindingImpl extends ViewOpenedShelterListInfoCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five binding slots; the root layout in slot 0 includes view_list_section, whose binding
    // lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_list_section"},
        new int[] {4},
        new int[] {jp.minodex.guide.R.layout.view_list_section});
    // Null, because every view needed is reached through the tagged binding slots rather than
    // looked up by id.
    sViewsWithIds = null;
  }

  @NonNull
  private final jp.minodex.java.ui.databinding.ViewListSectionBinding mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView01;

  public ViewOpenedShelterListInfoCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns the five-slot array that the private constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewOpenedShelterListInfoCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 1 is the cell, slot 3 the description and slot 2 the title; zero local fields because
    // nothing observable is registered.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Each view's tag is cleared once its reference is held, so the layout's binding tags are not
    // left on the views.
    this.cell.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (jp.minodex.java.ui.databinding.ViewListSectionBinding) bindings[4];
    // Marks the section binding as contained by this one before it is used in rebinds.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.title.setTag(null);
    // Attaches this binding to the root view so it can be found from that view later.
    setRootTag(root);
    // Flags the first pass so every style value is applied, not only those changed later.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; 0x2 alone still passes the 0x3 mask in executeBindings, so all
        // views are restyled.
        mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means work remains, including the all-ones value the field starts with.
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
    // Id 1 is the styleManager variable; an object of another type at that id fails the cast, and
    // any other id returns false.
    if (1 == variableId) {
      setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    // Stored before the 0x1 flag is set, so the rebind reads the new manager; passing null resets
    // all styling to zero.
    this.mStyleManager = StyleManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding the property changed, then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included section gets the same owner so it observes lifecycle-aware data on the same
    // terms.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a setter that runs mid-pass sets a bit for
    // the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int fontSize10 = 0;
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerGetFontSize10 = 0;
    double styleManagerGetMarginXS = 0;
    double styleManagerGetMarginM = 0;
    double styleManagerGetMarginS = 0;

    // Either bit (0x1 from setStyleManager, 0x2 from invalidateAll) triggers the reads; with no
    // manager every value stays 0.
    if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.marginM
                    styleManagerGetMarginM = styleManager.getMarginM();
                    // read styleManager.fontSize10
                    styleManagerGetFontSize10 = styleManager.getFontSize10();
                    // read styleManager.marginXS
                    styleManagerGetMarginXS = styleManager.getMarginXS();
                    // read styleManager.marginS
                    styleManagerGetMarginS = styleManager.getMarginS();
                }
        // The cast truncates toward zero, so a font size of 10.9 becomes 10.
        fontSize10 = (int) (styleManagerGetFontSize10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Cell gets marginM start padding and marginS end padding; both text views share the
            // same font size and marginXS above and below.
            jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.cell, styleManagerGetMarginM);
            jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.cell, styleManagerGetMarginS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.description, fontSize10);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.description, styleManagerGetMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.description, styleManagerGetMarginXS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, fontSize10);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginTop(this.title, styleManagerGetMarginXS);
            jp.minodex.java.ui.model.StyleManager.setLayoutMarginBottom(this.title, styleManagerGetMarginXS);
    }
    // Runs on every pass, even when no flag of this binding was set, so the included section is
    // brought up to date as well.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the navigation bar that copies two font sizes from a StyleManager onto the
 * back button and the title. The constructor maps the inflated tree into a four-slot array, where
 * slots 0 to 2 are the bound views and slot 3 is the content container found by id, and then marks
 * everything dirty. setStyleManager sets dirty flag 0 and requests a rebind; invalidateAll
 * replaces the flags with flag 1. executeBindings takes and clears the flags under a lock, then
 * applies the sizes when either of those two flags is set.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;

public class FragmentCivilProtectionShelterNavigationBarBindingImpl extends FragmentCivilProtectionShelterNavigationBarBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Puts navigation_bar_content at slot 3, after the three bound views at slots 0 to 2.
    sViewsWithIds.put(R.id.navigation_bar_content, 3);
  }

  public FragmentCivilProtectionShelterNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, back button, title and content container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCivilProtectionShelterNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 1 is the back button, 0 the root bar, 3 the content container and 2 the title;
    // this must match the order in the sViewsWithIds map and the bound tags.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.backButton.setTag(null);
    this.navigationBar.setTag(null);
    // Clears the tags used to find the bound views; the content container was found by id, so its
    // tag is left as it is.
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only flag 1, which makes executeBindings read every value again.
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
    // 1 is the binding id of the styleManager variable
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
    // Stores the manager first, so the rebind that follows reads the new value.
    this.mStyleManager = StyleManager;
    synchronized(this) {
      // Flag 0 marks the manager as changed; OR keeps any flags already pending.
      mDirtyFlags |= 0x1L;
    }
    // Uses property id 1, the same styleManager id that setVariable checks.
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
      dirtyFlags = mDirtyFlags;
      // Taking a copy and clearing under the lock keeps flags set while binding is under way; they
      // start a fresh pass.
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0.0;
    double styleManagerFontSize10 = 0.0;
    int styleManagerFontSize11Int = 0;
    int styleManagerFontSize10Int = 0;

    // The mask 0x3 matches either a new manager (0x1) or a full refresh (0x2); for example, after
    // invalidateAll the flags are 0x2 and 0x2 & 0x3 = 0x2, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null manager both sizes stay 0.0 and become text size 0.
        if (styleManager != null) {
          // read styleManager.fontSize11
          styleManagerFontSize11 = styleManager.getFontSize11();
          // read styleManager.fontSize10
          styleManagerFontSize10 = styleManager.getFontSize10();
        }
      // The cast cuts off the fraction: a fontSize11 of 17.8 becomes 17, and a negative value such
      // as -0.5 becomes 0.
      styleManagerFontSize11Int = (int) (styleManagerFontSize11);
      styleManagerFontSize10Int = (int) (styleManagerFontSize10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The back button takes fontSize10 and the title fontSize11.
      TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10Int);
      TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11Int);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

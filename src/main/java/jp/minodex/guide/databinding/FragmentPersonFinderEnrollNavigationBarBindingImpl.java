/*
 * Concrete binding for the enroll navigation bar that copies two font sizes from the style manager
 * onto the cancel button, the edit button and the title. A long bit set records what changed:
 * setStyleManager raises bit 0 and invalidateAll raises bit 1, and both request a rebind.
 * executeBindings then takes and clears the flags under the object lock and reapplies the text
 * sizes when either bit is set. The constructor ends with invalidateAll, so the first binding pass
 * always runs.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentPersonFinderEnrollNavigationBarBindingImpl extends FragmentPersonFinderEnrollNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // navigation_bar_content is matched by id and lands in slot 4 of the five-slot array;
    // mapBindings fills the other slots from the layout itself.
    sViewsWithIds.put(R.id.navigation_bar_content, 4);
  }

  public FragmentPersonFinderEnrollNavigationBarBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPersonFinderEnrollNavigationBarBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order fixes which view each field gets: 1 cancel, 3 edit, 0 the bar root, 4 content, 2
    // title.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // navigationBarContent, which was found by id, is the one mapped view whose tag is not
    // cleared.
    this.cancelButton.setTag(null);
    this.editButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones by this point; this call
    // replaces that value with 0x2, so the first pass is a full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 1 is recognized; any other id returns false and leaves the binding untouched.
    if (1 == variableId) {
      setStyleManager((StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleManager(@Nullable StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized(this) {
      // Bit 0 is ORed in, so a pending invalidate-all bit is kept.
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
    synchronized(this) {
      // Reading and clearing happen together under the lock, so a flag raised while binding runs
      // stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    int styleManagerFontSize11 = 0;
    int styleManagerFontSize10 = 0;

    // Mask 0x3 covers both bits: after setStyleManager alone the flags are 0x1 and 0x1 & 0x3 = 1,
    // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either case enters.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null style manager both sizes stay 0 and are still applied below; if a getter
        // returns a fraction, the int cast drops it, so 15.5 becomes 15.
        if (styleManager != null) {
          // read styleManager.fontSize11
          styleManagerFontSize11 = (int) styleManager.getFontSize11();
          // read styleManager.fontSize10
          styleManagerFontSize10 = (int) styleManager.getFontSize10();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setTextSize(this.cancelButton, styleManagerFontSize10);
      TextViewBindingAdapter.setTextSize(this.editButton, styleManagerFontSize10);
      TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11);
    }
  }
  // bit 0: styleManager changed, bit 1: invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

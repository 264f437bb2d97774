/*
 * Concrete navigation bar binding that applies StyleManager font sizes to the two buttons and the
 * title. Setting a StyleManager marks flag 0, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, reads both sizes, truncates them
 * to int and pushes them to the views. invalidateAll sets flag 1, which the same mask also covers,
 * so a full refresh re-applies the sizes too.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentPersonFinderEditNavigationBarBindingImpl extends FragmentPersonFinderEditNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // navigation_bar_content carries an id but no expression, so it is found by id and stored at
    // index 4. Indices 0–3 come from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar_content, 4);
  }

  /**
   * Flag 0 (0x1) marks styleManager and flag 1 (0x2) marks a full invalidate. The initial -1 has
   * every bit set.
   */
  private long mDirtyFlags = -1L;

  public FragmentPersonFinderEditNavigationBarBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 bar, 1 cancel, 2 title, 3 save, 4 content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPersonFinderEditNavigationBarBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[4], (Button) bindings[3]
        , (TextView) bindings[2]);
    // Only the four views found by tag have their tags cleared; the content view was found by id.
    this.cancelButton.setTag(null);
    this.navigationBar.setTag(null);
    this.saveButton.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Sets flag 1 so the first pass applies font sizes even if no StyleManager is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    // Written under the same lock that executeBindings uses to read and clear the flags, so a
    // change made between the two is not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 1 is the styleManager property; listeners on this binding are told before the rebind is
    // scheduled.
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
    // Copies and zeroes the flags in one step; any later change sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so the whole pass uses a single StyleManager reference.
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0;
    int styleManagerFontSize11Int = 0;
    double styleManagerFontSize10 = 0;
    int styleManagerFontSize10Int = 0;

    // Mask 0x3 covers both flags, so either a new StyleManager or invalidateAll recomputes the
    // sizes.
    if ((dirtyFlags & 0x3L) != 0) {

        // Without a StyleManager both sizes stay 0.0, and the views are given text size 0.
        if (styleManager != null) {
          // read styleManager.fontSize11
          styleManagerFontSize11 = styleManager.getFontSize11();
          // read styleManager.fontSize10
          styleManagerFontSize10 = styleManager.getFontSize10();
        }

        // read (int) styleManager.fontSize11
        styleManagerFontSize11Int = (int)(styleManagerFontSize11);
        // read (int) styleManager.fontSize10
        styleManagerFontSize10Int = (int)(styleManagerFontSize10);
    }
    // The casts truncate toward zero: a size of 14.7 becomes 14 and 9.99 becomes 9. The buttons
    // get the fontSize10 value and the title the fontSize11 value.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setTextSize(this.cancelButton, styleManagerFontSize10Int);
      TextViewBindingAdapter.setTextSize(this.saveButton, styleManagerFontSize10Int);
      TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11Int);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

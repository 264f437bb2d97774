/*
 * Pushes font sizes from StyleManager onto the navigation bar's two buttons and its title. The
 * constructor maps five view slots, clears the tags of the bound views and marks everything dirty.
 * setStyleManager stores the value, sets dirty bit 0x1, notifies observers and queues a rebind.
 * executeBindings reads two font sizes, truncates them to whole numbers and applies them through
 * TextViewBindingAdapter.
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

public class FragmentMapNavigationBarBindingImpl extends FragmentMapNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the content container is found by resource id, landing in slot 4. Slots 0 to 3 hold the
    // root bar, close button, title and another-search button.
    sViewsWithIds.put(R.id.navigation_bar_content, 4);
  }

  /**
   * Bit 0x1 marks a new styleManager and bit 0x2 marks invalidateAll; the initial -1 keeps every
   * bit set until the constructor replaces it.
   */
  private long mDirtyFlags = -1L;

  public FragmentMapNavigationBarBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots cover indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentMapNavigationBarBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Slot 3 is anotherSearchButton, slot 1 closeButton, slot 0 the root navigationBar, slot 4
    // navigationBarContent and slot 2 title; the order must match the parent constructor.
    super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[1],
        (LinearLayout) bindings[0], (LinearLayout) bindings[4], (TextView) bindings[2]);
    // The content container in slot 4 is left out because it was located by id, not among the
    // bound views.
    this.anotherSearchButton.setTag(null);
    this.closeButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Runs last so the first queued pass applies the font sizes to every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // 1 is the id this class notifies for styleManager; any other id is rejected with false.
    if (1 == variableId) {
      setStyleManager((StyleManager) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleManager(@Nullable final StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized (this) {
      // ORs so that a pending invalidate bit survives: for example, 0x2 becomes 0x3, and the next
      // pass still applies everything.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object variable,
      final int fieldId) {
    // No local observable fields are registered, so every call reports no change.
    switch (localFieldId) {
      default:
        break;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and clears them under the lock, so a bit set afterwards waits
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final StyleManager styleManager = mStyleManager;

    double fontsize11 = 0;
    int styleManagerFontSize11Int = 0;
    int styleManagerFontSize10Int = 0;
    double styleManagerFontSize10 = 0;
    // Either bit in mask 0x3 causes a recompute; otherwise the method returns without touching the
    // views.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null styleManager, both sizes stay 0 and the views get a text size of 0.
      if (styleManager != null) {
        // read styleManager.fontSize11
        fontsize11 = styleManager.getFontSize11();
        // read styleManager.fontSize10
        styleManagerFontSize10 = styleManager.getFontSize10();
      }


      // Truncates toward zero, so 10.5 becomes 10 before it is widened back to float below.
      styleManagerFontSize11Int = (int) (fontsize11);
      styleManagerFontSize10Int = (int) (styleManagerFontSize10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both buttons use fontSize10 and the title uses fontSize11.
      TextViewBindingAdapter.setTextSize(this.anotherSearchButton, (float) styleManagerFontSize10Int);
      TextViewBindingAdapter.setTextSize(this.closeButton, (float) styleManagerFontSize10Int);
      TextViewBindingAdapter.setTextSize(this.title, (float) styleManagerFontSize11Int);
    }
  }

}

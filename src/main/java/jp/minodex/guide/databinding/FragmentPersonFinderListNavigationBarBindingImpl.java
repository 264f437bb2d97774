/*
 * Concrete binding for the list navigation bar that copies two font sizes from the style manager
 * onto the back button, the close button and the title. setStyleManager raises dirty bit 0 and
 * invalidateAll raises bit 1, and each requests a rebind. executeBindings snapshots and clears the
 * flags under the object lock, then reapplies the text sizes when either bit was set. The
 * constructor finishes with invalidateAll, so the first pass always binds.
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

public class FragmentPersonFinderListNavigationBarBindingImpl extends FragmentPersonFinderListNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // navigation_bar_content is matched by id into slot 4; mapBindings fills the other four slots
    // from the layout itself.
    sViewsWithIds.put(R.id.navigation_bar_content, 4);
  }

  public FragmentPersonFinderListNavigationBarBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPersonFinderListNavigationBarBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order fixes which view each field gets: 1 back, 3 close, 0 the bar root, 4 content, 2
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
    this.backButton.setTag(null);
    this.closeButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // By now the field initializer has set the flags to all ones; this call resets them to 0x2 for
    // a full first bind.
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
    // Only id 1 is recognized, and any other id returns false; notifyPropertyChanged in the setter
    // uses the same id.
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
      // ORed in, so a pending invalidate-all bit is not lost.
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
      // Taken and cleared in one locked step, so a flag raised during the pass remains for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    int styleManagerFontSize11 = 0;
    int styleManagerFontSize10 = 0;

    // 0x3 covers both bits: 0x1 from the setter or 0x2 from invalidateAll each give a nonzero
    // result and enter.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null style manager leaves both sizes at 0, and those zeros are still applied below; if
        // a getter returns a fraction, the int cast drops it, so 12.8 becomes 12.
        if (styleManager != null) {
          // read styleManager.fontSize11
          styleManagerFontSize11 = (int) styleManager.getFontSize11();
          // read styleManager.fontSize10
          styleManagerFontSize10 = (int) styleManager.getFontSize10();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10);
      TextViewBindingAdapter.setTextSize(this.closeButton, styleManagerFontSize10);
      // The title takes the fontSize11 value, while both buttons share fontSize10.
      TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11);
    }
  }
  // bit 0: styleManager changed, bit 1: invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the navigation bar layout that keeps the back button and title text sizes
 * in step with a style manager. Setting the manager records it, raises dirty bit 0, notifies
 * listeners and requests a rebind; invalidateAll raises bit 1 instead. executeBindings takes and
 * clears the dirty bits under the lock, then, if either bit was set, reads the two font sizes and
 * applies them truncated to int.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.minodex.guide.R;

public class FragmentGeographyNavigationBarBindingImpl extends FragmentGeographyNavigationBarBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.navigation_bar_content, 3);
    sViewsWithIds.put(R.id.spacer, 4);
  }

  public FragmentGeographyNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 to 2 come from binding tags (bar, back button, title) and 3 to 4 from the id
    // table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentGeographyNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.legacy.widget.Space) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Only the three tag-mapped views have their tags cleared; the two id-mapped views are left
    // untouched.
    this.backButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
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
      mDirtyFlags |= 0x1L;
    }
    // Notifying id 1 lets listeners registered on this binding see the change; requestRebind then
    // schedules executeBindings.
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
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0.0;
    int styleManagerFontSize11Int = 0;
    double styleManagerFontSize10 = 0.0;
    int styleManagerFontSize10Int = 0;

    // Mask 0x3 covers both bits, so a new manager and a full invalidate both recompute sizes. With
    // a null manager both sizes stay 0.0 and are applied as 0; with fontSize10 of 14.7 the back
    // button gets (int) 14.7 = 14.
    if ((dirtyFlags & 0x3L) != 0) {



                if (styleManager != null) {
                    // read styleManager.fontSize11
                    styleManagerFontSize11 = styleManager.getFontSize11();
                    // read styleManager.fontSize10
                    styleManagerFontSize10 = styleManager.getFontSize10();
                }


                // read (int) styleManager.fontSize11
                styleManagerFontSize11Int = (int) styleManagerFontSize11;
                // read (int) styleManager.fontSize10
                styleManagerFontSize10Int = (int) styleManagerFontSize10;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10Int);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11Int);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the navigation bar layout to a StyleManager by setting the text size of the back button,
 * title and translate button from its font sizes. The constructor maps six views, tags the root
 * with this binding and marks a full rebind pending. setStyleManager stores the value, sets dirty
 * bit 0x1, notifies listeners of property 1 and requests a rebind. executeBindings later snapshots
 * and clears the flags under the lock, reads the two sizes and applies them; bit 0x2 marks a full
 * rebind, and either bit makes it push both sizes.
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
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentAreaInfoCommonNavigationBarBindingImpl extends FragmentAreaInfoCommonNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without a binding expression are found by id: navigation_bar_content goes to slot 4
    // and spacer to slot 5, while slots 0 to 3 hold the views with expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar_content, 4);
    sViewsWithIds.put(R.id.spacer, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAreaInfoCommonNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover the root, the back button, the title, the translate button and the two
    // id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentAreaInfoCommonNavigationBarBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (Space) bindings[5]
        , (TextView) bindings[2]
        , (Button) bindings[3]
        );
    // Drops the inflation tags from the four views that carry expressions once they are mapped.
    this.backButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);
    this.translateButton.setTag(null);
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
      setStyleManager((StyleManager) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setStyleManager(@Nullable StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    // The bit is set under the same lock executeBindings uses, so a pass already running either
    // sees it or leaves it for the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of property 1 on this binding learn of the new value.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags in one locked step means changes made during the view updates
    // below set fresh bits instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0.0;
    int styleManagerFontSize11Int = 0;
    double styleManagerFontSize10 = 0.0;
    int styleManagerFontSize10Int = 0;

    // Mask 0x3 covers both the variable bit and the full-rebind bit; the sizes are read and then
    // cast to int, truncating toward zero, so 14.7 becomes 14.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null StyleManager both sizes stay 0.0, so all three views get text size 0.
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
    // The same mask guards the view writes, so the views are left alone when neither bit is set.
    if ((dirtyFlags & 0x3L) != 0) {

        // TextViewBindingAdapter.setTextSize applies the value in pixels; both buttons share
        // fontSize10 while the title uses fontSize11.
        TextViewBindingAdapter.setTextSize(this.backButton, styleManagerFontSize10Int);
        TextViewBindingAdapter.setTextSize(this.title, styleManagerFontSize11Int);
        TextViewBindingAdapter.setTextSize(this.translateButton, styleManagerFontSize10Int);
    }
  }
}

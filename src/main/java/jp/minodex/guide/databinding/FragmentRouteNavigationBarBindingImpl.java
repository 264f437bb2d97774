/*
 * Concrete binding that sets the back button and title font sizes from the style manager. Setting
 * the manager or invalidating sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and, when either bit was set, pushes the sizes. The
 * constructor locates the four views with mapBindings and leaves a full invalidation pending, so
 * the sizes are applied on the first pass, as 0 if there is no manager.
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

/**
 * Sets the text sizes from the style manager (backButton at fontSize10; title at fontSize11).
 */
public class FragmentRouteNavigationBarBindingImpl extends FragmentRouteNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The content LinearLayout has an id and no expression, so it is looked up by id into slot 3.
    sViewsWithIds.put(R.id.navigation_bar_content, 3);
  }

  /**
   * Bit 0x1 marks a new style manager and 0x2 a full invalidation; the constructor replaces this
   * start value.
   */
  private long mDirtyFlags = -1L;

  public FragmentRouteNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 navigationBar (the root), 1 backButton, 2 title, 3 navigationBarContent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRouteNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With no observable fields, onFieldChange always returns false. The slots are passed in the
    // base constructor's parameter order.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tags mapBindings used to find these views; navigationBarContent was found by id
    // instead.
    this.navigationBar.setTag(null);
    this.backButton.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Registers the binding on the root before scheduling the first pass.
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

  @Override
  public void setStyleManager(@Nullable StyleManager styleManager) {
    this.mStyleManager = styleManager;
    synchronized(this) {
      // ORs the bit in, so a pending 0x2 survives.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners about the change before the rebind is scheduled.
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
      // Taking and clearing the flags in one locked step means a change that arrives mid-pass sets
      // new bits and asks for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize10 = 0;
    double styleManagerFontSize11 = 0;

    // Either bit triggers the refresh, because 0x1 & 0x3 and 0x2 & 0x3 are both nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize10 = styleManager.getFontSize10();
        styleManagerFontSize11 = styleManager.getFontSize11();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The sizes are truncated to int, so 15.5 becomes 15.
      TextViewBindingAdapter.setTextSize(this.backButton, (int) styleManagerFontSize10);
      TextViewBindingAdapter.setTextSize(this.title, (int) styleManagerFontSize11);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

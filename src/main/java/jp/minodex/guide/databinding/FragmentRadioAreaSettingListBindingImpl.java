/*
 * Binds the area list layout. It maps three views, and from the style manager it applies a text
 * size and four equal paddings to the message. The mask bits 0x1 (manager set) and 0x2 (full
 * refresh) are set by setStyleManager and invalidateAll under this instance's lock, and each of
 * them requests a rebind. executeBindings then takes and clears the mask and, when either bit was
 * set, reads fontSize11 and marginM and applies them to the message.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Sets the text sizes from the style manager (message at fontSize11), and the paddings and margins.
 */
public class FragmentRadioAreaSettingListBindingImpl extends FragmentRadioAreaSettingListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // listLayout has an id but no expression, so it is looked up by id into slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_layout, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentRadioAreaSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots: 0 mboundView0 (the root), 1 message, 2 listLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentRadioAreaSettingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 becomes listLayout and slot 1 becomes message, matching the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (TextView) bindings[1]
        );
    // The root LinearLayout has no public field, so it is kept here; it is the same object as
    // getRoot().
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that mapBindings used for the root and the message; listLayout was found by
    // id, not by tag.
    this.mboundView0.setTag(null);
    this.message.setTag(null);
    setRootTag(root);
    // Guarantees a first pass, so the message gets size 0 and zero padding even if no manager is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwriting any pending 0x1 bit is fine, since executeBindings tests 0x3.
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
    // Id 1 is the style manager; any other id returns false, and a value of the wrong type throws
    // ClassCastException.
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
      // The OR keeps a pending invalidate bit; setting the same manager again still triggers a
      // pass.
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
      dirtyFlags = mDirtyFlags;
      // Clearing the mask inside the same locked step lets a setter running during the pass
      // schedule another.
      mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    double styleManagerFontSize11 = 0;
    double styleManagerMarginM = 0;

    // Either bit recomputes both values; with a null manager both stay 0.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no style manager every value stays 0.
      if (styleManager != null) {
        styleManagerFontSize11 = styleManager.getFontSize11();
        styleManagerMarginM = styleManager.getMarginM();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The fraction is dropped by the int cast: a size of 12.8 becomes 12.
      TextViewBindingAdapter.setTextSize(this.message, (int) styleManagerFontSize11);
      // The same marginM goes to all four sides as a double, so only the text size is truncated:
      // with marginM 16.5 every side gets 16.5.
      StyleManager.setPaddingStart(this.message, styleManagerMarginM);
      StyleManager.setPaddingTop(this.message, styleManagerMarginM);
      StyleManager.setPaddingEnd(this.message, styleManagerMarginM);
      StyleManager.setPaddingBottom(this.message, styleManagerMarginM);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): invalidate all
  flag mapping end*/
}

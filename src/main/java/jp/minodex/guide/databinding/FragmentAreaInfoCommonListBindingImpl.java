/*
 * Concrete binding for fragment_area_info_common_list, whose views read no variable. The
 * constructor keeps the root LinearLayout in a private field, tags the root with this binding and
 * marks a full rebind pending. executeBindings only clears the pending flags, and setStyleManager
 * only records the value.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentAreaInfoCommonListBindingImpl extends FragmentAreaInfoCommonListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
   * rebind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAreaInfoCommonListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One view is mapped (count 1), with no included layouts and no id-only views, since both
    // tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentAreaInfoCommonListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with the single full-rebind mark.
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
    // Variable id 1 is the only one handled; any other id leaves the binding unchanged and returns
    // false.
    if (1 == variableId) {
      setStyleManager((StyleManager) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setStyleManager(@Nullable StyleManager StyleManager) {
    // No dirty bit or rebind request follows, since executeBindings here reads no variable.
    this.mStyleManager = StyleManager;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

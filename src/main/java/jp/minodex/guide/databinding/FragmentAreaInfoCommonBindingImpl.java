/*
 * Concrete binding for fragment_area_info_common, a layout in which no view reads the StyleManager
 * variable. The constructor maps the single root view into rootLayout, tags the root with this
 * binding and marks a full rebind pending; executeBindings then only clears the dirty flags.
 * setStyleManager stores the value without scheduling a rebind, since nothing here depends on it.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentAreaInfoCommonBindingImpl extends FragmentAreaInfoCommonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Pending-work bits: invalidateAll sets 0x2 and executeBindings resets them to 0, and any
   * nonzero value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAreaInfoCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the views of this layout into an array of size 1, whose slot 0 is the
    // root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentAreaInfoCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // Drops the tag the view carried from inflation once it has been mapped.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding on that view returns this
    // object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, so any earlier bits collapse into the single full-rebind
        // mark.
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
    // Only variable id 1 is accepted; other ids return false so the caller can tell the variable
    // is not part of this layout.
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

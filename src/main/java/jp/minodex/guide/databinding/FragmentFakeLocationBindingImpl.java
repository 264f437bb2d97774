/*
 * Concrete binding for fragment_fake_location, built from a root view whose single bound view, the
 * root FrameLayout, becomes rootLayout. Construction marks everything dirty and requests a rebind.
 * executeBindings then only clears the dirty flags, because no view property in this binding
 * depends on the StyleManager. mDirtyFlags is read and written only while synchronized on this
 * binding.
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

public class FragmentFakeLocationBindingImpl extends FragmentFakeLocationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * A nonzero value means bindings are pending. It is -1 until the constructor's invalidateAll
   * sets 0x2, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentFakeLocationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks the library for one bound view. Because sViewsWithIds is null, that view is located by
    // its tag rather than by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentFakeLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // Clears the lookup tag once the view has been found.
    this.rootLayout.setTag(null);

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
        if (this.mDirtyFlags != 0) {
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
    // Only stores the value: no dirty bit is set and no rebind is requested, so nothing on screen
    // changes.
    this.mStyleManager = styleManager;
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

/*
 * Concrete binding for fragment_map that tracks pending work in a dirty-flag word but pushes no
 * values onto views. Construction maps the single view slot, tags the root and marks everything
 * dirty. executeBindings only takes and clears the flags, and setStyleManager stores the
 * reference.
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

public class FragmentMapBindingImpl extends FragmentMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set so hasPendingBindings reports true even before the constructor
   * reaches invalidateAll, which narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentMapBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // One slot is requested because the only bound view is the root, and there are no includes and
    // no id lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentMapBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Registers zero local observable fields, which is why onFieldChange has no case to handle.
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any earlier bits are replaced by the single invalidate bit.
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
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object variable,
      final int fieldId) {
    switch (localFieldId) {
      default:
        break;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the same lock the setters use; afterwards
    // hasPendingBindings returns false until something marks the binding dirty again.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}

/*
 * Concrete binding for the person finder list-list layout. It keeps its root LinearLayout in a
 * private field, because the base class exposes no views. No expression updates any view:
 * executeBindings only clears the dirty flags, so hasPendingBindings is true only between an
 * invalidateAll and the next pass. setStyleManager stores the reference without flagging or
 * requesting a rebind.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public class FragmentPersonFinderListListBindingImpl extends FragmentPersonFinderListListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Root of the layout, held privately so that its tag can be cleared and nothing else uses it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPersonFinderListListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, which holds the root LinearLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentPersonFinderListListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Assigned here rather than through super, because the base constructor takes no views.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and requests the first binding pass.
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
  public void setStyleManager(@Nullable StyleManager StyleManager) {
    // Stores the value only; no flag is raised, so no binding pass follows from this call.
    this.mStyleManager = StyleManager;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Binds nothing to any view; clearing the flags is what makes hasPendingBindings return
      // false.
      mDirtyFlags = 0;
    }
  }
  // bit 1: invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

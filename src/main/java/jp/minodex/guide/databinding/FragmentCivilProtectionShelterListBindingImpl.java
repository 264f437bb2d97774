/*
 * Concrete binding for the shelter list layout, whose only mapped view is its root LinearLayout.
 * The constructor maps the view tree into a one-slot array, clears the mapping tag on the root and
 * marks everything dirty. The layout binds no expressions, so executeBindings only clears the
 * dirty flags, and setStyleManager just stores the manager without scheduling any work. A lock on
 * the instance guards mDirtyFlags between the methods that set, test and clear it.
 */
package jp.minodex.guide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCivilProtectionShelterListBindingImpl extends FragmentCivilProtectionShelterListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both are null because there are no included layouts and no views found only by id; the root
    // is the only entry.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCivilProtectionShelterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for an array of one slot, which holds the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentCivilProtectionShelterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag was only needed to find the view while mapping, so it is cleared before anything
    // else can read it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with 0x2,
    // leaving a first bind pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only flag 1, the bit for a full refresh, instead of adding to the flags already set.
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
    // 1 is the binding id of the styleManager variable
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
    // Stores the manager only: no dirty bit is set and no rebind is requested, since no expression
    // in this layout reads it.
    this.mStyleManager = StyleManager;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // this layout has no bound expressions
    synchronized(this) {
      // Clearing under the lock means hasPendingBindings returns false once this has run.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

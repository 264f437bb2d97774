/*
 * Applies StyleManager spacing to the opened-shelter marker's title. The constructor finds the
 * layout's views once through mapBindings, clears their tags, marks the whole binding dirty and
 * asks for a rebind. setStyleManager sets a second dirty bit and asks again. executeBindings then
 * takes and clears the bits under the object's lock and, when any bit is set, writes marginS into
 * the title's start and end padding.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public class ViewMarkerOpenedShelterBindingImpl extends ViewMarkerOpenedShelterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the anchor is found by id, into slot 2; mapBindings fills slots 0 and 1, the root and
    // the title, without an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means the StyleManager changed and 0x2 means a full refresh; -1 sets every bit until
   * the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewMarkerOpenedShelterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ViewMarkerOpenedShelterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending 0x1, which loses nothing because executeBindings
        // treats 0x1 and 0x2 alike.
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
    // Id 1 is the styleManager variable, the same id passed to notifyPropertyChanged; any other id
    // leaves the binding untouched and returns false.
    if (1 == variableId) {
      setStyleManager((jp.minodex.java.ui.model.StyleManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager) {
    this.mStyleManager = StyleManager;
    synchronized(this) {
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
      // Reading and clearing in one locked step means a setStyleManager call during this pass sets
      // a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    // Stays 0.0 when no StyleManager is set, and that 0.0 is what both padding setters then
    // receive.
    double styleManagerMarginS = 0.0;

    // The 0x3 mask covers both bits: after only setStyleManager the flags are 0x1, and 0x1 & 0x3
    // is 1, so the margin is read.
    if ((dirtyFlags & 0x3L) != 0) {



        if (styleManager != null) {
          // read styleManager.marginS
          styleManagerMarginS = styleManager.getMarginS();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      jp.minodex.java.ui.model.StyleManager.setPaddingStart(this.title, styleManagerMarginS);
      jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.title, styleManagerMarginS);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

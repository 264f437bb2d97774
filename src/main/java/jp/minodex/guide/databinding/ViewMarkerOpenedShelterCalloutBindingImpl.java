/*
 * Applies StyleManager spacing to two inner containers of the opened-shelter callout. The
 * constructor maps seven views, keeps three LinearLayouts privately and hands the four id-bearing
 * views to the parent. It then forces a first pass through invalidateAll. setStyleManager marks
 * bit 0x1 and requests a rebind. executeBindings copies and clears mDirtyFlags under the lock and,
 * when either bit is set, gives mboundView1 a bottom padding and mboundView2 an end padding, both
 * equal to marginS.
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

public class ViewMarkerOpenedShelterCalloutBindingImpl extends ViewMarkerOpenedShelterCalloutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id lookups fill slots 3 to 6; indicator goes to 6 and list_layout to 5, and the
    // constructor's casts follow that numbering.
    sViewsWithIds.put(R.id.callout_layout, 3);
    sViewsWithIds.put(R.id.close_button, 4);
    sViewsWithIds.put(R.id.list_layout, 5);
    sViewsWithIds.put(R.id.indicator, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Receives marginS as bottom padding in executeBindings; mboundView0, the root, only has its tag
   * cleared and is never styled.
   */
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final LinearLayout mboundView2;

  private long mDirtyFlags = -1L;

  public ViewMarkerOpenedShelterCalloutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: 0 to 2 for the private containers and 3 to 6 for the views listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ViewMarkerOpenedShelterCalloutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the two paddings are set even if setStyleManager is never
    // called; they then receive 0.0.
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
    // Only id 1, the styleManager variable, is accepted; a value of another type throws
    // ClassCastException at the cast.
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
      // Copy-and-clear under the lock keeps a setStyleManager call made during this pass from
      // being lost; its bit survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.minodex.java.ui.model.StyleManager styleManager = mStyleManager;
    double styleManagerMarginS = 0.0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null StyleManager the margin keeps its 0.0 default, and both containers get
        // padding 0.0.
        if (styleManager != null) {
          // read styleManager.marginS
          styleManagerMarginS = styleManager.getMarginS();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      jp.minodex.java.ui.model.StyleManager.setPaddingBottom(this.mboundView1, styleManagerMarginS);
      jp.minodex.java.ui.model.StyleManager.setPaddingEnd(this.mboundView2, styleManagerMarginS);
    }
  }
  /* flag mapping
      flag 0 (0x1L): styleManager
      flag 1 (0x2L): null
    flag mapping end*/
}

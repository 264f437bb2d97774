/*
 * Concrete search bar binding that looks up three views: the root by tag, and the content layout
 * and the SearchView by id. The StyleManager is only stored here. Binding passes therefore do
 * nothing except clear the dirty flags, which construction sets through invalidateAll.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentFakeLocationSearchBarBindingImpl extends FragmentFakeLocationSearchBarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views listed here are located by id into the given slots. Slot 0, the root, is located by
    // tag.
    sViewsWithIds.put(R.id.navigation_bar_content, 1);
    sViewsWithIds.put(R.id.search, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentFakeLocationSearchBarBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots, matching indices 0 to 2 cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentFakeLocationSearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is navigationBar, slot 1 is navigationBarContent and slot 2 is search.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (SearchView) bindings[2]
        );
    // Only the tag-located root has its lookup tag cleared.
    this.navigationBar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings. Until that runs, hasPendingBindings reports true because of the
    // 0x2 bit.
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
    // Only variable id 1 is accepted. Other ids return false without any change.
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
    // Stores the value only, so the search bar views are not changed by it.
    this.mStyleManager = styleManager;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears every pending bit. No view properties are written here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

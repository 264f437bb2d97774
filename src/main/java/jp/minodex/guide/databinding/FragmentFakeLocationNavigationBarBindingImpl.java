/*
 * Concrete navigation bar binding that maps four views and applies StyleManager font sizes to the
 * close button and the title. The bits of mDirtyFlags record what changed: 0x1 means the
 * StyleManager changed, and 0x2 means invalidate all. Setters and invalidateAll set bits and
 * request a rebind. executeBindings takes the flags and clears them under the lock, then pushes
 * text sizes if either bit was set.
 */
package jp.minodex.guide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public class FragmentFakeLocationNavigationBarBindingImpl extends FragmentFakeLocationNavigationBarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // navigationBarContent is found by id and goes into slot 3. Slots 0 to 2 (the root, the close
    // button and the title) are found by their tags.
    sViewsWithIds.put(R.id.navigation_bar_content, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentFakeLocationNavigationBarBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: indices 0 to 3, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentFakeLocationNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here matters: 1 is closeButton, 0 is navigationBar, 3 is navigationBarContent
    // and 2 is title.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        );
    // These three tag-located views have their lookup tags cleared. navigationBarContent, found by
    // id, is left as it is.
    this.closeButton.setTag(null);
    this.navigationBar.setTag(null);
    this.title.setTag(null);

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
    // Sets bit 0x1 before notifying, so the rebind requested next sees a dirty StyleManager. For
    // example, right after construction the flags become 0x2 | 0x1 = 0x3.
    this.mStyleManager = styleManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for property id 1, the same id that setVariable routes here.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step, so a setter running meanwhile sets bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    StyleManager styleManager = mStyleManager;
    // These defaults apply when styleManager is null, so both views then get text size 0.
    double fontSize11 = 0f;
    int closeButtonTextSize = 0;
    int titleTextSize = 0;
    double fontSize10 = 0f;

    // 0x3 covers both the StyleManager bit and the invalidate-all bit, so either one triggers a
    // recompute.
    if ((dirtyFlags & 0x3L) != 0) {
            if (styleManager != null) {
                fontSize11 = styleManager.getFontSize11();
                fontSize10 = styleManager.getFontSize10();
            }

                // The cast to int truncates toward zero. For example, a font size of 14.7 becomes
                // 14.
                titleTextSize = ((int) (fontSize11));
                closeButtonTextSize = ((int) (fontSize10));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs after the recompute under the same mask, so both views update together.
        TextViewBindingAdapter.setTextSize(this.closeButton, closeButtonTextSize);
        TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
    }
  }
  /* flag mapping
        flag 0 (0x1L): styleManager
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}

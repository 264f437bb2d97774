/*
 * Declares the binding type for the web cell layout. It holds the cell LinearLayout and title
 * TextView passed in by a subclass constructor, plus the bindable StyleManager, and offers static
 * inflate and bind factories. Each non-deprecated factory supplies DataBindingUtil's default
 * component and delegates to its deprecated overload. That overload hands the layout id
 * view_person_finder_edit_web_cell to ViewDataBinding, where the library chooses the concrete
 * binding. Storing the StyleManager is left to subclasses, and getStyleManager returns the last
 * stored value.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewPersonFinderEditWebCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Subclasses pass views already mapped from the layout. The local field count tells the base
   * class how many observable fields it tracks.
   */
  protected ViewPersonFinderEditWebCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEditWebCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null, and the view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditWebCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewPersonFinderEditWebCellBinding>inflateInternal(inflater, R.layout.view_person_finder_edit_web_cell, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEditWebCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditWebCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewPersonFinderEditWebCellBinding>inflateInternal(inflater, R.layout.view_person_finder_edit_web_cell, null, false, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEditWebCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditWebCellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts whatever binding the library returns for this layout id applied to the given view.
    return (ViewPersonFinderEditWebCellBinding)bind(bindingComponent, view, R.layout.view_person_finder_edit_web_cell);
  }
}

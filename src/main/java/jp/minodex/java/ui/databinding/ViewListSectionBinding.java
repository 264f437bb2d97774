/*
 * Declares the typed binding for the list section header layout. The factories inflate or bind
 * R.layout.view_list_section through ViewDataBinding, and the resulting TextView, which is also
 * the layout root, becomes the section field. A bindable style manager field is kept for the
 * implementation's setter, and getStyleManager returns whatever was last stored there.
 */
package jp.minodex.java.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_list_section: the section header TextView of the lists; the section
 * helpers style it.
 */
public abstract class ViewListSectionBinding extends ViewDataBinding {
  /**
   * The header text view; it is both the layout root and the binding's only view.
   */
  @NonNull
  public final TextView section;

  /**
   * Null until a manager is set through the implementation's setter.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView section) {
    super(_bindingComponent, _root, _localFieldCount);
    this.section = section;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated header to root only when attachToRoot is true.
    return ViewDataBinding.<ViewListSectionBinding>inflateInternal(inflater, R.layout.view_list_section, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewListSectionBinding>inflateInternal(inflater, R.layout.view_list_section, null, false, component);
  }

  @NonNull
  public static ViewListSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewListSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from the section layout.
    return (ViewListSectionBinding)bind(component, view, R.layout.view_list_section);
  }
}

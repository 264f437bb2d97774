/*
 * Declares the binding for the fragment_opened_shelter layout, exposing its root FrameLayout and
 * holding a bindable StyleManager. Static inflate and bind methods create an instance from a
 * LayoutInflater or from a view that already exists, and the concrete subclass supplies the
 * setter.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentOpenedShelterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Set by the subclass's setStyleManager and read back unchanged by getStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentOpenedShelterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout is slot 0 of the mapped views, which is the layout's root.
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_opened_shelter into root and attaches the result only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentOpenedShelterBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenedShelterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view receives no layout params from
    // a parent.
    return ViewDataBinding.<FragmentOpenedShelterBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter, null, false, component);
  }

  public static FragmentOpenedShelterBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenedShelterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_opened_shelter.
    return (FragmentOpenedShelterBinding) bind(component, view, R.layout.fragment_opened_shelter);
  }
}

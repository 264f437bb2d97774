/*
 * Abstract binding for the view_marker_opened_shelter layout. It holds the layout's anchor image
 * and title text views, plus a bindable StyleManager for a subclass to apply. The static inflate
 * methods build the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its sibling. setStyleManager is left to the
 * subclass, which stores into mStyleManager, the field getStyleManager reads back.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewMarkerOpenedShelterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anchor;

  @NonNull
  public final TextView title;

  /**
   * Null until setStyleManager runs, so getStyleManager returns null on a fresh binding.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewMarkerOpenedShelterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anchor, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewMarkerOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is also added to root as its
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOpenedShelterBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMarkerOpenedShelterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached and the root's layout
    // attributes are not resolved against a parent.
    return ViewDataBinding.<ViewMarkerOpenedShelterBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter, null, false, component);
  }

  public static ViewMarkerOpenedShelterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMarkerOpenedShelterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding type to build for the view; the cast
    // narrows the base ViewDataBinding it returns.
    return (ViewMarkerOpenedShelterBinding)bind(component, view, R.layout.view_marker_opened_shelter);
  }
}

/*
 * Declares the typed handle for the opened-shelter name cell layout. It holds the container and
 * its title and description text views as final fields, plus the bindable StyleManager the
 * subclass reads when styling them. Static factories inflate this layout or bind an existing view,
 * each passing this layout's resource id to the library's inflateInternal or bind. The abstract
 * setStyleManager is left to the subclass, which flags the change and schedules a rebind.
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

public abstract class ViewOpenedShelterListNameCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Consulted on every rebind; null leaves every text size, padding and margin the subclass
   * applies at zero.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes view references already located in the inflated tree; _localFieldCount is the number of
   * observable fields the base class should track.
   */
  protected ViewOpenedShelterListNameCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Goes through the default binding component; when attachToRoot is false, root is used only for
   * layout params.
   */
  @NonNull
  public static ViewOpenedShelterListNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOpenedShelterListNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOpenedShelterListNameCellBinding>inflateInternal(inflater, R.layout.view_opened_shelter_list_name_cell, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller adds the returned root view to a container.
   */
  @NonNull
  public static ViewOpenedShelterListNameCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOpenedShelterListNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOpenedShelterListNameCellBinding>inflateInternal(inflater, R.layout.view_opened_shelter_list_name_cell, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static ViewOpenedShelterListNameCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOpenedShelterListNameCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewOpenedShelterListNameCellBinding)bind(component, view, R.layout.view_opened_shelter_list_name_cell);
  }
}

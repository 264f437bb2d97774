/*
 * Declares the typed handle for the optional AED distance row in the shelter list. It exposes the
 * cell container, an icon image view, and title and description text views as final fields, plus
 * the bindable StyleManager used for their styling. Static factories inflate this layout or bind
 * an already inflated view, each routing to the library's inflateInternal or bind with this
 * layout's resource id. The subclass implements setStyleManager, recording the change and
 * scheduling a rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewOptionableShelterListAEDDistanceCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass on each rebind; null yields zero for every padding, margin and text size
   * it applies.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives the four views already located in the inflated hierarchy; _localFieldCount is how
   * many observable fields the base class tracks.
   */
  protected ViewOptionableShelterListAEDDistanceCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView description, ImageView icon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only provides layout
   * params.
   */
  @NonNull
  public static ViewOptionableShelterListAEDDistanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOptionableShelterListAEDDistanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOptionableShelterListAEDDistanceCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_a_e_d_distance_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller is responsible for adding the returned root view
   * somewhere.
   */
  @NonNull
  public static ViewOptionableShelterListAEDDistanceCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOptionableShelterListAEDDistanceCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewOptionableShelterListAEDDistanceCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_a_e_d_distance_cell, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating another.
   */
  public static ViewOptionableShelterListAEDDistanceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOptionableShelterListAEDDistanceCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewOptionableShelterListAEDDistanceCellBinding)bind(component, view, R.layout.view_optionable_shelter_list_a_e_d_distance_cell);
  }
}

/*
 * Gives typed fields for the cell layout and its two buttons, and holds the StyleManager variable
 * that sizes them. The static inflate and bind factories create or wrap
 * R.layout.view_shelter_list_compass_and_safety_enroll_button_cell and cast the result to this
 * type. A subclass implements setStyleManager and writes the manager's sizes onto the fields when
 * its bindings run. The StyleManager getter returns whatever was last set.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_shelter_list_compass_and_safety_enroll_button_cell: the compass and
 * safety enroll buttons of a shelter list.
 */
public abstract class ViewShelterListCompassAndSafetyEnrollButtonCellBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views. The subclass gives it start and end padding and a
   * bottom margin.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final Button compassButton;

  @NonNull
  public final Button enrollButton;

  /**
   * Written only by setStyleManager in the subclass. Until that runs it is null, and the subclass
   * then applies zero for every size.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observed fields; the subclass passes 0 because nothing is observed.
   */
  protected ViewShelterListCompassAndSafetyEnrollButtonCellBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout cell, Button compassButton,
      Button enrollButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.compassButton = compassButton;
    this.enrollButton = enrollButton;
  }

  /**
   * Implementations store the manager, mark it dirty and request a rebind, so the views change on
   * the next binding pass and not during this call.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the app's default binding component. With attachToRoot true the inflated view is added to
   * root.
   */
  @NonNull
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated root even when attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShelterListCompassAndSafetyEnrollButtonCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until it is added to
   * one.
   */
  @NonNull
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewShelterListCompassAndSafetyEnrollButtonCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, null, false, component);
  }

  /**
   * The binding class is chosen by the layout ID passed here, so the view should have been
   * inflated from this layout.
   */
  @NonNull
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListCompassAndSafetyEnrollButtonCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewShelterListCompassAndSafetyEnrollButtonCellBinding)bind(component, view, R.layout.view_shelter_list_compass_and_safety_enroll_button_cell);
  }
}

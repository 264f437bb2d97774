/*
 * Declares the typed handle for the optionable shelter callout layout, exposing its disclosure
 * indicator, right button row, description and title as final fields set once by a subclass
 * constructor. Each inflate and bind factory routes to ViewDataBinding with this layout's resource
 * id. The shorter overloads add DataBindingUtil's default component. A caller obtains the binding
 * and then sets the style manager, which the subclass turns into a scheduled rebind.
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

/**
 * Binding for R.layout.view_marker_optionable_shelter_callout: the callout of an optionable shelter
 * marker.
 */
public abstract class ViewMarkerOptionableShelterCalloutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accessoryDisclosureIndicator;

  @NonNull
  public final LinearLayout buttonRight;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass passes views it already located, so each final field is fixed from here on.
   */
  protected ViewMarkerOptionableShelterCalloutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accessoryDisclosureIndicator, LinearLayout buttonRight,
      TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoryDisclosureIndicator = accessoryDisclosureIndicator;
    this.buttonRight = buttonRight;
    this.description = description;
    this.title = title;
  }

  /**
   * The implementing subclass stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * With attachToRoot false, root only shapes the layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ViewMarkerOptionableShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands this layout's id and the component to inflateInternal. The component serves any binding
   * adapters the layout calls.
   */
  @NonNull
  @Deprecated
  public static ViewMarkerOptionableShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOptionableShelterCalloutBinding>inflateInternal(inflater, R.layout.view_marker_optionable_shelter_callout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the root view starts without parent layout parameters.
   */
  @NonNull
  public static ViewMarkerOptionableShelterCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOptionableShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOptionableShelterCalloutBinding>inflateInternal(inflater, R.layout.view_marker_optionable_shelter_callout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  @NonNull
  public static ViewMarkerOptionableShelterCalloutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOptionableShelterCalloutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewMarkerOptionableShelterCalloutBinding)bind(component, view, R.layout.view_marker_optionable_shelter_callout);
  }
}

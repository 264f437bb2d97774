/*
 * Abstract binding for the view_marker_opened_shelter_callout layout. It holds the layout's
 * callout container, close button, indicator image and list container, along with a bindable
 * StyleManager. inflate builds the layout through ViewDataBinding.inflateInternal, and bind wraps
 * an already inflated view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on. The subclass supplies setStyleManager, which fills
 * mStyleManager for getStyleManager to return.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewMarkerOpenedShelterCalloutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calloutLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Null until setStyleManager is called, so the getter can return null.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Fields are assigned by argument position, not by slot number: the subclass passes slots 3, 4,
   * 6 and 5 in that order, so indicator gets slot 6 and listLayout slot 5.
   */
  protected ViewMarkerOpenedShelterCalloutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calloutLayout, Button closeButton, ImageView indicator,
      LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutLayout = calloutLayout;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.listLayout = listLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the inflated callout to root as its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, returning a detached view for the caller to
    // place.
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout, null, false, component);
  }

  public static ViewMarkerOpenedShelterCalloutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMarkerOpenedShelterCalloutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding type built for the view; the cast narrows the base type
    // returned.
    return (ViewMarkerOpenedShelterCalloutBinding)bind(component, view, R.layout.view_marker_opened_shelter_callout);
  }
}

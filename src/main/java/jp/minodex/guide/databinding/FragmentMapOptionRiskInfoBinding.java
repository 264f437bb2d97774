/*
 * Declares the risk info option layout's view fields, among them a title and an activity
 * indicator, and its static factories. A concrete subclass provides setStyleManager and the
 * binding pass. The inflate overloads without a component argument take DataBindingUtil's default
 * component. Each inflate and bind path ends in the library's inflateInternal or bind with
 * R.layout.fragment_map_option_risk_info, and the library returns the binding for that layout.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.ActivityIndicatorView;

/**
 * Binding for R.layout.fragment_map_option_risk_info: the map option panel: a dimmed background, a
 * close button and the layout that takes the list, with a title and an activity indicator.
 */
public abstract class FragmentMapOptionRiskInfoBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor from slots the subclass mapped. Only title and
   * closeButton receive text sizes in the subclass.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ActivityIndicatorView indicator;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass passes its mapped views in this parameter order, already cast to their view
   * types.
   */
  protected FragmentMapOptionRiskInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout background, Button closeButton,
      ActivityIndicatorView indicator, LinearLayout listLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.listLayout = listLayout;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Null until a style manager has been stored.
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapOptionRiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionRiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOptionRiskInfoBinding>inflateInternal(inflater, R.layout.fragment_map_option_risk_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapOptionRiskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's XML layout params are not applied here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionRiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOptionRiskInfoBinding>inflateInternal(inflater, R.layout.fragment_map_option_risk_info, null, false, component);
  }

  @NonNull
  public static FragmentMapOptionRiskInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view. The two-argument form's cast assumes the view came from
    // fragment_map_option_risk_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionRiskInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the library's bind with this layout id and casts the result to this type.
    return (FragmentMapOptionRiskInfoBinding)bind(component, view, R.layout.fragment_map_option_risk_info);
  }
}

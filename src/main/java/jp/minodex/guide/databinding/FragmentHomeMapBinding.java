/*
 * Declares the map fragment's binding: final references to the two alert buttons, their spacers,
 * the alert layout and a MapTouchDetector, plus a bindable StyleManager whose setter a subclass
 * supplies. The static inflate and bind methods create an instance for R.layout.fragment_home_map,
 * and the overloads without a component pass the default DataBindingComponent.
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
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentHomeMapBinding extends ViewDataBinding {
  @NonNull
  public final Button disasterAlertCommonsButton;

  @NonNull
  public final Space disasterAlertCommonsSpacer;

  @NonNull
  public final Button disasterAlertJmxButton;

  @NonNull
  public final Space disasterAlertJmxSpacer;

  @NonNull
  public final LinearLayout disasterAlertLayout;

  @NonNull
  public final MapTouchDetector mapTouchDetector;

  /**
   * Protected so the subclass can store it in setStyleManager. getStyleManager returns it
   * unchanged, and it is null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives views already resolved by the subclass. The fields are final, so the references are
   * fixed for the life of the binding.
   */
  protected FragmentHomeMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button disasterAlertCommonsButton, Space disasterAlertCommonsSpacer,
      Button disasterAlertJmxButton, Space disasterAlertJmxSpacer,
      LinearLayout disasterAlertLayout, MapTouchDetector mapTouchDetector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disasterAlertCommonsButton = disasterAlertCommonsButton;
    this.disasterAlertCommonsSpacer = disasterAlertCommonsSpacer;
    this.disasterAlertJmxButton = disasterAlertJmxButton;
    this.disasterAlertJmxSpacer = disasterAlertJmxSpacer;
    this.disasterAlertLayout = disasterAlertLayout;
    this.mapTouchDetector = mapTouchDetector;
  }

  /**
   * Implementations store the manager and schedule the styling pass.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * With attachToRoot false, root serves only for layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMapBinding>inflateInternal(inflater, R.layout.fragment_home_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMapBinding>inflateInternal(inflater, R.layout.fragment_home_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home_map and casts the result to this type.
   */
  public static FragmentHomeMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeMapBinding)bind(component, view, R.layout.fragment_home_map);
  }
}

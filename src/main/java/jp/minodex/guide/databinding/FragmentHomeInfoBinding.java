/*
 * Binding type for the fragment_home_info layout, holding 35 view references and a style manager.
 * A subclass maps the inflated hierarchy and passes every view to the protected constructor, which
 * only assigns fields. The static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding with this layout id. The style manager setter is abstract, so whether it
 * refreshes any view is decided by the implementing class.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

@SuppressWarnings("deprecation")
public abstract class FragmentHomeInfoBinding extends ViewDataBinding {
  /**
   * Like every view field here it is final and assigned once in the constructor, so a binding
   * never points at a different view after creation.
   */
  @NonNull
  public final LinearLayout barometerLayout;

  /**
   * Elevation, precipitation, temperature and wind each have a title, unit and value TextView; all
   * twelve share one type, so their constructor arguments could be reordered without a compile
   * error.
   */
  @NonNull
  public final TextView elevationTitleTextView;

  @NonNull
  public final TextView elevationUnitTextView;

  @NonNull
  public final TextView elevationValueTextView;

  @NonNull
  public final TextView emergencyHighDescriptionTextView;

  /**
   * The emergencyHigh and emergencyLow sets have identical type shapes (LinearLayout, ImageView,
   * FrameLayout and three TextViews), so swapping the two sets in the constructor call would also
   * compile.
   */
  @NonNull
  public final LinearLayout emergencyHighLayout;

  @NonNull
  public final ImageView emergencyHighSubtitleImageView;

  @NonNull
  public final FrameLayout emergencyHighSubtitleLayout;

  @NonNull
  public final TextView emergencyHighSubtitleTextView;

  @NonNull
  public final TextView emergencyHighTitleTextView;

  @NonNull
  public final TextView emergencyLowDescriptionTextView;

  @NonNull
  public final LinearLayout emergencyLowLayout;

  @NonNull
  public final ImageView emergencyLowSubtitleImageView;

  @NonNull
  public final FrameLayout emergencyLowSubtitleLayout;

  @NonNull
  public final TextView emergencyLowSubtitleTextView;

  @NonNull
  public final TextView emergencyLowTitleTextView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView inundationTextView;

  @NonNull
  public final TextView landslideTextView;

  @NonNull
  public final TextView offlineMessage;

  @NonNull
  public final TextView precipitationTitleTextView;

  @NonNull
  public final TextView precipitationUnitTextView;

  @NonNull
  public final TextView precipitationValueTextView;

  /**
   * One of five LinearLayouts in this binding, alongside barometerLayout, the two emergency
   * layouts and summaryLayout.
   */
  @NonNull
  public final LinearLayout riskInfoLauncher;

  @NonNull
  public final ImageView summaryIndicator;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView temperatureTitleTextView;

  @NonNull
  public final TextView temperatureUnitTextView;

  @NonNull
  public final TextView temperatureValueTextView;

  @NonNull
  public final TextView tsunamiTextView;

  @NonNull
  public final ImageView windDirectionImageView;

  @NonNull
  public final TextView windDirectionTextView;

  @NonNull
  public final TextView windTitleTextView;

  @NonNull
  public final TextView windUnitTextView;

  @NonNull
  public final TextView windValueTextView;

  /**
   * Assigned by the subclass setter; null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Parameters follow the alphabetical order of the field names, and each is stored into the field
   * of the same name; the subclass must pass views in this exact order since most neighbours share
   * a type.
   */
  protected FragmentHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barometerLayout, TextView elevationTitleTextView,
      TextView elevationUnitTextView, TextView elevationValueTextView,
      TextView emergencyHighDescriptionTextView, LinearLayout emergencyHighLayout,
      ImageView emergencyHighSubtitleImageView, FrameLayout emergencyHighSubtitleLayout,
      TextView emergencyHighSubtitleTextView, TextView emergencyHighTitleTextView,
      TextView emergencyLowDescriptionTextView, LinearLayout emergencyLowLayout,
      ImageView emergencyLowSubtitleImageView, FrameLayout emergencyLowSubtitleLayout,
      TextView emergencyLowSubtitleTextView, TextView emergencyLowTitleTextView,
      ImageButton infoButton, TextView inundationTextView, TextView landslideTextView,
      TextView offlineMessage, TextView precipitationTitleTextView,
      TextView precipitationUnitTextView, TextView precipitationValueTextView,
      LinearLayout riskInfoLauncher, ImageView summaryIndicator, LinearLayout summaryLayout,
      TextView temperatureTitleTextView, TextView temperatureUnitTextView,
      TextView temperatureValueTextView, TextView tsunamiTextView,
      ImageView windDirectionImageView, TextView windDirectionTextView, TextView windTitleTextView,
      TextView windUnitTextView, TextView windValueTextView) {
    // The local field count from the subclass sets how many observable fields the base class
    // tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barometerLayout = barometerLayout;
    this.elevationTitleTextView = elevationTitleTextView;
    this.elevationUnitTextView = elevationUnitTextView;
    this.elevationValueTextView = elevationValueTextView;
    this.emergencyHighDescriptionTextView = emergencyHighDescriptionTextView;
    this.emergencyHighLayout = emergencyHighLayout;
    this.emergencyHighSubtitleImageView = emergencyHighSubtitleImageView;
    this.emergencyHighSubtitleLayout = emergencyHighSubtitleLayout;
    this.emergencyHighSubtitleTextView = emergencyHighSubtitleTextView;
    this.emergencyHighTitleTextView = emergencyHighTitleTextView;
    this.emergencyLowDescriptionTextView = emergencyLowDescriptionTextView;
    this.emergencyLowLayout = emergencyLowLayout;
    this.emergencyLowSubtitleImageView = emergencyLowSubtitleImageView;
    this.emergencyLowSubtitleLayout = emergencyLowSubtitleLayout;
    this.emergencyLowSubtitleTextView = emergencyLowSubtitleTextView;
    this.emergencyLowTitleTextView = emergencyLowTitleTextView;
    this.infoButton = infoButton;
    this.inundationTextView = inundationTextView;
    this.landslideTextView = landslideTextView;
    this.offlineMessage = offlineMessage;
    this.precipitationTitleTextView = precipitationTitleTextView;
    this.precipitationUnitTextView = precipitationUnitTextView;
    this.precipitationValueTextView = precipitationValueTextView;
    this.riskInfoLauncher = riskInfoLauncher;
    this.summaryIndicator = summaryIndicator;
    this.summaryLayout = summaryLayout;
    this.temperatureTitleTextView = temperatureTitleTextView;
    this.temperatureUnitTextView = temperatureUnitTextView;
    this.temperatureValueTextView = temperatureValueTextView;
    this.tsunamiTextView = tsunamiTextView;
    this.windDirectionImageView = windDirectionImageView;
    this.windDirectionTextView = windDirectionTextView;
    this.windTitleTextView = windTitleTextView;
    this.windUnitTextView = windUnitTextView;
    this.windValueTextView = windValueTextView;
  }

  /**
   * Abstract: whether a new manager marks views dirty and schedules a rebind is left to the
   * implementing class.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeInfoBinding>inflateInternal(inflater, R.layout.fragment_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new root view is returned detached.
    return ViewDataBinding.<FragmentHomeInfoBinding>inflateInternal(inflater, R.layout.fragment_home_info, null, false, component);
  }

  public static FragmentHomeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for view; the cast assumes
    // that class is this one.
    return (FragmentHomeInfoBinding)bind(component, view, R.layout.fragment_home_info);
  }
}

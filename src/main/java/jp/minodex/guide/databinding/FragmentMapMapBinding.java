/*
 * Declares the view fields of the fragment_map_map layout and one bindable StyleManager that
 * drives their text sizes and spacing. A subclass finds the views in the inflated tree and passes
 * them to the constructor. The constructor stores each view in a final public field, so fragment
 * code reaches the toggle, buttons, labels and segmented group directly. The static inflate and
 * bind methods route through ViewDataBinding with R.layout.fragment_map_map and cast the result.
 * setStyleManager is left to the subclass, which records the change and queues a rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import jp.minodex.guide.R;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentMapMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout arLayout;

  @NonNull
  public final ImageView bullsEye;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ToggleButton civilProtection;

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
  public final TextView elevationLabel;

  @NonNull
  public final ImageButton mapButton;

  @NonNull
  public final MapTouchDetector mapTouchDetector;

  @NonNull
  public final ImageButton myHomeButton;

  @NonNull
  public final Button myHomeMoveCurrentPosition;

  @NonNull
  public final FrameLayout normalLayout;

  /**
   * The group and its two SegmentedButton fields come from the segmentedbutton library; the
   * subclass sets text size on each button, not on the group.
   */
  @NonNull
  public final SegmentedButtonGroup shelterSegmentedControl;

  @NonNull
  public final SegmentedButton shelterSegmentedControlButton1;

  @NonNull
  public final SegmentedButton shelterSegmentedControlButton2;

  /**
   * Style source read by the subclass when it binds; it may be null, in which case the subclass
   * applies zero sizes and margins.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Parameter order must stay in step with the casts in the subclass constructor, which picks each
   * view out of its bindings array by slot index. Swapping two parameters of the same type, for
   * example the two Space views, would still compile but would bind the wrong views.
   */
  protected FragmentMapMapBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final FrameLayout arLayout, final ImageView bullsEye,
      final LinearLayout centerLayout, final ToggleButton civilProtection,
      final Button disasterAlertCommonsButton, final Space disasterAlertCommonsSpacer,
      final Button disasterAlertJmxButton, final Space disasterAlertJmxSpacer,
      final LinearLayout disasterAlertLayout, final TextView elevationLabel,
      final ImageButton mapButton, final MapTouchDetector mapTouchDetector,
      final ImageButton myHomeButton, final Button myHomeMoveCurrentPosition,
      final FrameLayout normalLayout, final SegmentedButtonGroup shelterSegmentedControl,
      final SegmentedButton shelterSegmentedControlButton1,
      final SegmentedButton shelterSegmentedControlButton2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arLayout = arLayout;
    this.bullsEye = bullsEye;
    this.centerLayout = centerLayout;
    this.civilProtection = civilProtection;
    this.disasterAlertCommonsButton = disasterAlertCommonsButton;
    this.disasterAlertCommonsSpacer = disasterAlertCommonsSpacer;
    this.disasterAlertJmxButton = disasterAlertJmxButton;
    this.disasterAlertJmxSpacer = disasterAlertJmxSpacer;
    this.disasterAlertLayout = disasterAlertLayout;
    this.elevationLabel = elevationLabel;
    this.mapButton = mapButton;
    this.mapTouchDetector = mapTouchDetector;
    this.myHomeButton = myHomeButton;
    this.myHomeMoveCurrentPosition = myHomeMoveCurrentPosition;
    this.normalLayout = normalLayout;
    this.shelterSegmentedControl = shelterSegmentedControl;
    this.shelterSegmentedControlButton1 = shelterSegmentedControlButton1;
    this.shelterSegmentedControlButton2 = shelterSegmentedControlButton2;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Usual entry point with a parent group; it fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is true, the inflated
    // tree is added to root.
    return (FragmentMapMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapMapBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation with no parent group, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (FragmentMapMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_map, null, false, component);
  }

  @NonNull
  public static FragmentMapMapBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapMapBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from fragment_map_map instead of inflating a new tree.
    return (FragmentMapMapBinding)bind(component, view, R.layout.fragment_map_map);
  }
}

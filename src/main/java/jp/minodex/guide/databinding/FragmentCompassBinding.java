/*
 * Gives typed access to the fragment_compass layout through nineteen public view fields and a
 * bindable StyleManager. The static inflate and bind overloads create or wrap the view tree and
 * return a binding. The overloads without a component fill in DataBindingUtil's default component
 * and forward to deprecated versions that do the work. The protected constructor receives every
 * view from a subclass and keeps it in a final field, and the subclass's setStyleManager decides
 * how a new manager is applied.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  @Deprecated
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_compass with the caller's parent and attach flag.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, null, false, component);
  }

  /**
   * The view must come from fragment_compass, because the layout id passed on is fixed.
   */
  public static FragmentCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompassBinding bind(@NonNull View view, @Nullable Object component) {
    return bind(component, view, R.layout.fragment_compass);
  }

  /**
   * Set once in the constructor and never reassigned; the Impl fills it from slot 7 of the mapped
   * views.
   */
  @NonNull
  public final ImageView circles;

  @NonNull
  public final ImageView direction;

  @NonNull
  public final ImageView distanceBackground;

  /**
   * One of the five TextViews whose text size the Impl takes from the StyleManager, here
   * fontSize16.
   */
  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final FrameLayout distanceLayout;

  /**
   * Shares fontSize7 with distanceUnit and also gets a top padding from marginS in the Impl.
   */
  @NonNull
  public final TextView distanceTitle;

  /**
   * Gets fontSize7 and a bottom padding from marginS in the Impl.
   */
  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final FrameLayout gaugeLayout;

  @NonNull
  public final ImageView homeArrow;

  @NonNull
  public final FrameLayout homeArrowLayout;

  @NonNull
  public final ImageView homeArrowShadow;

  @NonNull
  public final ImageView indicator;

  /**
   * The Impl sizes this from fontSize8.
   */
  @NonNull
  public final TextView informationDescription;

  /**
   * The only LinearLayout among the fields; the Impl gives it top and bottom padding from
   * marginXS.
   */
  @NonNull
  public final LinearLayout informationLayout;

  /**
   * The Impl sizes this from fontSize10 and gives it a bottom layout margin from marginXS.
   */
  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final ImageView targetArrow;

  @NonNull
  public final FrameLayout targetArrowLayout;

  @NonNull
  public final ImageView targetArrowShadow;

  /**
   * Holds the value last set through setStyleManager and may be null, in which case the Impl
   * applies zero sizes.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The nineteen views arrive in alphabetical order of their field names. Nine are ImageView, five
   * TextView, four FrameLayout and one LinearLayout, so passing two of the same type the other way
   * round would compile but wire the wrong view.
   */
  protected FragmentCompassBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView circles, @NonNull ImageView direction,
      @NonNull ImageView distanceBackground, @NonNull TextView distanceDescription,
      @NonNull FrameLayout distanceLayout, @NonNull TextView distanceTitle,
      @NonNull TextView distanceUnit, @NonNull FrameLayout gaugeLayout, @NonNull ImageView homeArrow,
      @NonNull FrameLayout homeArrowLayout, @NonNull ImageView homeArrowShadow,
      @NonNull ImageView indicator, @NonNull TextView informationDescription,
      @NonNull LinearLayout informationLayout, @NonNull TextView informationTitle,
      @NonNull ImageView needle, @NonNull ImageView targetArrow,
      @NonNull FrameLayout targetArrowLayout, @NonNull ImageView targetArrowShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circles = circles;
    this.direction = direction;
    this.distanceBackground = distanceBackground;
    this.distanceDescription = distanceDescription;
    this.distanceLayout = distanceLayout;
    this.distanceTitle = distanceTitle;
    this.distanceUnit = distanceUnit;
    this.gaugeLayout = gaugeLayout;
    this.homeArrow = homeArrow;
    this.homeArrowLayout = homeArrowLayout;
    this.homeArrowShadow = homeArrowShadow;
    this.indicator = indicator;
    this.informationDescription = informationDescription;
    this.informationLayout = informationLayout;
    this.informationTitle = informationTitle;
    this.needle = needle;
    this.targetArrow = targetArrow;
    this.targetArrowLayout = targetArrowLayout;
    this.targetArrowShadow = targetArrowShadow;
  }

  /**
   * The Impl stores the manager, marks it dirty, notifies observers and requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }
}

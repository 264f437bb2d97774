/*
 * Gives callers typed access to the views of the fragment_disaster_info_detail_navigation_bar
 * layout and to the StyleManager bound to it. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout resource. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to their deprecated
 * twins. The concrete subclass resolves the ten view fields once, in its constructor, and
 * implements setStyleManager to decide how a new StyleManager reaches the views; getStyleManager
 * only reads the protected field the subclass writes.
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
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentDisasterInfoDetailNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button goDownButton;

  @NonNull
  public final Button goUpButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final Space spacer1;

  @NonNull
  public final Space spacer2;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button translateButton;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass has already cast each view out of its bindings array before this runs, so a type
   * mismatch fails there rather than here. _localFieldCount is the number of observable fields to
   * track, which the subclass passes as 0.
   */
  protected FragmentDisasterInfoDetailNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, Button closeButton, Button goDownButton,
      Button goUpButton, LinearLayout navigationBar, LinearLayout navigationBarContent,
      Space spacer1, Space spacer2, TextView title, Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.goDownButton = goDownButton;
    this.goUpButton = goUpButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.title = title;
    this.translateButton = translateButton;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoDetailNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shares one code path with the four-argument overload by supplying the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated bar is added to root as well as returned; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentDisasterInfoDetailNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_detail_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoDetailNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates the bar detached, so the caller must add binding.getRoot()
    // to a parent itself.
    return ViewDataBinding.<FragmentDisasterInfoDetailNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_detail_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoDetailNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from this same layout, since bind looks up the binding
    // class by the layout id given here.
    return (FragmentDisasterInfoDetailNavigationBarBinding)bind(component, view, R.layout.fragment_disaster_info_detail_navigation_bar);
  }
}

/*
 * Gives typed access to the fragment_civil_protection_shelter_navigation_bar layout: a back
 * button, a title, the bar and its content container, and a bindable StyleManager. The inflate and
 * bind overloads follow the usual pattern, where the versions without a component fill in
 * DataBindingUtil's default component and forward to deprecated versions that do the inflating or
 * binding. The protected constructor receives the four views from a subclass and keeps them in
 * final public fields. Callers reach the views through those fields, and a subclass reacts to a
 * new manager in setStyleManager.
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

public abstract class FragmentCivilProtectionShelterNavigationBarBinding extends ViewDataBinding {
  @NonNull
  @Deprecated
  public static FragmentCivilProtectionShelterNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCivilProtectionShelterNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_civil_protection_shelter_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCivilProtectionShelterNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and then inflates with the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCivilProtectionShelterNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCivilProtectionShelterNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentCivilProtectionShelterNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_civil_protection_shelter_navigation_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from this navigation bar layout without inflating it again.
   */
  public static FragmentCivilProtectionShelterNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCivilProtectionShelterNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return bind(component, view, R.layout.fragment_civil_protection_shelter_navigation_bar);
  }

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The view arguments must arrive in the order of the fields, and two of them are both
   * LinearLayout, so passing those two the other way round would compile but swap the bar and its
   * content.
   */
  protected FragmentCivilProtectionShelterNavigationBarBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull Button backButton,
      @NonNull LinearLayout navigationBar, @NonNull LinearLayout navigationBarContent,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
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

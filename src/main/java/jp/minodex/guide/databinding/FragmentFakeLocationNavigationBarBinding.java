/*
 * Abstract binding for the fragment_fake_location_navigation_bar layout. It exposes four views: a
 * close button, the outer and inner navigation bar layouts, and a title text. It also holds a
 * StyleManager variable, which the subclass turns into text sizes for the button and the title.
 * The static inflate methods inflate the layout and return its binding, and bind wraps a view that
 * was already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component on.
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

public abstract class FragmentFakeLocationNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  /**
   * The root of the layout, assigned from binding slot 0 in the subclass.
   */
  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Found by its view id rather than by a tag, so the subclass does not clear its tag.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Null until set. While it is null, the subclass binds text size 0 to the button and the title.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentFakeLocationNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  /**
   * The implementation marks the variable dirty and requests a rebind, so the new font sizes reach
   * the views on the next binding pass.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentFakeLocationNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFakeLocationNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_fake_location_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeLocationNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentFakeLocationNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_fake_location_navigation_bar, null, false, component);
  }

  public static FragmentFakeLocationNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeLocationNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class built for the view.
    return (FragmentFakeLocationNavigationBarBinding)bind(component, view, R.layout.fragment_fake_location_navigation_bar);
  }
}

/*
 * Gives typed access to the fragment_person_finder_edit layout: its root FrameLayout plus a
 * StyleManager variable for the layout's expressions. Callers get an instance from one of the
 * inflate overloads or from bind. Each overload forwards to a more specific one and ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, so every entry
 * point works on the same layout. The StyleManager lives in mStyleManager; the subclass's
 * setStyleManager writes it and getStyleManager reads it back.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderEditBinding extends ViewDataBinding {
  /**
   * Root FrameLayout of the layout, passed in by the subclass constructor and fixed for the life
   * of the binding.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentPersonFinderEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Each subclass decides whether storing the value also schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the default binding component; root and attachToRoot keep their usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static FragmentPersonFinderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentPersonFinderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentPersonFinderEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPersonFinderEditBinding)bind(component, view, R.layout.fragment_person_finder_edit);
  }
}

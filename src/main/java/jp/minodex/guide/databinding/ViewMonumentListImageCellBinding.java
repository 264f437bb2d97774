/*
 * Declares the typed handle for the monument image cell layout, with its cell row and image as
 * final fields that a subclass constructor fills once. The inflate and bind factories pass this
 * layout's resource id to ViewDataBinding. The shorter overloads fill in DataBindingUtil's default
 * component. A caller gets a binding from them and sets the style manager, which the subclass
 * answers with a scheduled rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_monument_list_image_cell: an image row of the monument list.
 */
public abstract class ViewMonumentListImageCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView image;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives the two views the subclass located, and each final field is set once here.
   */
  protected ViewMonumentListImageCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.image = image;
  }

  /**
   * The subclass keeps the value, marks itself dirty and requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static ViewMonumentListImageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListImageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMonumentListImageCellBinding>inflateInternal(inflater, R.layout.view_monument_list_image_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root view has no parent layout parameters yet.
   */
  @NonNull
  public static ViewMonumentListImageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListImageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMonumentListImageCellBinding>inflateInternal(inflater, R.layout.view_monument_list_image_cell, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout.
   */
  @NonNull
  public static ViewMonumentListImageCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListImageCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewMonumentListImageCellBinding)bind(component, view, R.layout.view_monument_list_image_cell);
  }
}

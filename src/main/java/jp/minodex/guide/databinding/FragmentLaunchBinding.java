/*
 * Holds views for the launch layout. inflate inflates fragment_launch without attaching it,
 * optionally adds it to the parent, then calls bind. bind finds the logo child and wraps the root,
 * and rootView and rootLayout end up as the same FrameLayout object.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.minodex.guide.R;

public final class FragmentLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout rootLayout;

  private FragmentLaunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.logo = logo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the inflated view itself;
    // attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_launch, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out of this block to the error below.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        // Breaking out leaves id holding the missing view's id for the error message.
        break missingId;
      }

      // The root itself serves as rootLayout, so a root that is not a FrameLayout fails here with
      // a ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new FragmentLaunchBinding((FrameLayout) rootView, logo, rootLayout);
    }
    // The id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the first_widget layout, whose CoordinatorLayout root contains one FrameLayout. inflate
 * inflates the layout and calls bind, which finds that FrameLayout or throws a
 * NullPointerException naming the missing ID.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;

public final class FirstWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field is named fragmentContainer, but bind finds it by R.id.fragment_container. Renaming
   * that layout ID requires changing the lookup in bind.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FirstWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_widget, parent, false);
    // Parent must be non-null here; it was passed to inflate only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FirstWidgetBinding((CoordinatorLayout) rootView, fragmentContainer);
    }
    // id can only be R.id.fragment_container here, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

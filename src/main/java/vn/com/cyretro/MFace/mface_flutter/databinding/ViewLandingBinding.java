/*
 * Wraps the landing layout, whose root RelativeLayout is its only bound view; inflate builds the
 * layout and passes its root to bind, which wraps it without any lookup.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.com.cyretro.MFace.mface_flutter.R;

/**
 * Binding for view_landing. rlLanding and getRoot() return the same RelativeLayout.
 */
public final class ViewLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLanding;

  private ViewLandingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlLanding) {
    this.rootView = rootView;
    this.rlLanding = rlLanding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the layout's RelativeLayout; when attaching, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only view is the root itself, so nothing is looked up and nothing can be reported missing.
   * When the layout is included with its own id, that id replaces rlLanding on the root.
   */
  @NonNull
  public static ViewLandingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is reported by name here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root has to be a RelativeLayout, or this cast throws ClassCastException.
    RelativeLayout rlLanding = (RelativeLayout) rootView;

    return new ViewLandingBinding((RelativeLayout) rootView, rlLanding);
  }
}

/*
 * Finds the avatar views inside whatever parent the avatar layout was merged into. inflate merges
 * the layout into the parent and then binds that parent; bind can also be called on a parent that
 * already holds the merged views. The lookups run in a fixed order, and the first missing view is
 * reported by its resource name.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;
import vn.com.cyretro.MFace.mface_flutter.view.customview.CircleImageView;

/**
 * Binding for view_avatar, a merge layout: its views live directly in the parent it was inflated
 * into, and that parent is the root.
 */
public final class ViewAvatarBinding implements ViewBinding {
  /**
   * The parent the views were merged into, not a view of the layout itself; it can hold other
   * children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final CircleImageView ivImageAvatar;

  @NonNull
  public final TextView tvTextAvatar;

  @NonNull
  public final View vBorderBlue;

  private ViewAvatarBinding(@NonNull View rootView, @NonNull FrameLayout frameAvatar,
      @NonNull CircleImageView ivImageAvatar, @NonNull TextView tvTextAvatar,
      @NonNull View vBorderBlue) {
    this.rootView = rootView;
    this.frameAvatar = frameAvatar;
    this.ivImageAvatar = ivImageAvatar;
    this.tvTextAvatar = tvTextAvatar;
    this.vBorderBlue = vBorderBlue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout needs a parent to inflate into, so there is no inflate without one.
   */
  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here by name instead of
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, which a merge layout requires.
    inflater.inflate(R.layout.view_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameAvatar;
      // When the parent holds several children with this id, the first one found is returned.
      FrameLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.ivImageAvatar;
      CircleImageView ivImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAvatar == null) {
        break missingId;
      }

      id = R.id.tvTextAvatar;
      TextView tvTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAvatar == null) {
        break missingId;
      }

      id = R.id.vBorderBlue;
      View vBorderBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBlue == null) {
        break missingId;
      }

      // The root is kept as a plain View because the parent can be any ViewGroup.
      return new ViewAvatarBinding(rootView, frameAvatar, ivImageAvatar, tvTextAvatar, vBorderBlue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

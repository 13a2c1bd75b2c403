/*
 * Binds the fragment_camera layout: a RelativeLayout root, fourteen descendant views found by ID,
 * and a nested ViewLandingBinding built from a fifteenth view at R.id.viewLanding. inflate
 * inflates the layout and passes its root to bind. bind searches the IDs in field order, stops at
 * the first absent one, and throws a NullPointerException naming it. cameraContainer is not
 * searched for; it is the root itself, so it and getRoot return the same object.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;
import vn.com.cyretro.MFace.mface_flutter.view.customview.AvatarView;
import vn.com.cyretro.MFace.mface_flutter.view.customview.LoadingView;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout cameraContainer;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout lnNoPermission;

  @NonNull
  public final LinearLayout lnNotDetectFace;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlDetecting;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlSuccess;

  @NonNull
  public final TextView tvJobPositionName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeCheck;

  @NonNull
  public final TextView tvTimeHeader;

  /**
   * Found by R.id.view_finder, an ID whose spelling differs from this field's name.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Holds a ViewLandingBinding rather than a View, built by ViewLandingBinding.bind from the view
   * found at R.id.viewLanding.
   */
  @NonNull
  public final ViewLandingBinding viewLanding;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull RelativeLayout cameraContainer, @NonNull ImageView ivMenu,
      @NonNull LinearLayout lnNoPermission, @NonNull LinearLayout lnNotDetectFace,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlDetecting, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlSuccess, @NonNull TextView tvJobPositionName,
      @NonNull TextView tvName, @NonNull TextView tvTimeCheck, @NonNull TextView tvTimeHeader,
      @NonNull PreviewView viewFinder, @NonNull ViewLandingBinding viewLanding) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cameraContainer = cameraContainer;
    this.ivMenu = ivMenu;
    this.lnNoPermission = lnNoPermission;
    this.lnNotDetectFace = lnNotDetectFace;
    this.loadingView = loadingView;
    this.rlAvatar = rlAvatar;
    this.rlDetecting = rlDetecting;
    this.rlNotify = rlNotify;
    this.rlSuccess = rlSuccess;
    this.tvJobPositionName = tvJobPositionName;
    this.tvName = tvName;
    this.tvTimeCheck = tvTimeCheck;
    this.tvTimeHeader = tvTimeHeader;
    this.viewFinder = viewFinder;
    this.viewLanding = viewLanding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater. A true attachToParent needs a non-null
    // parent, and the root stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the view that was not
      // found. Example: with avatarView present but ivMenu absent, id is R.id.ivMenu and later
      // views are never looked up.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it leaves id unchanged and cannot take the
      // missing-view path. A wrong root type throws a ClassCastException right here.
      RelativeLayout cameraContainer = (RelativeLayout) rootView;

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.lnNoPermission;
      LinearLayout lnNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (lnNoPermission == null) {
        break missingId;
      }

      id = R.id.lnNotDetectFace;
      LinearLayout lnNotDetectFace = ViewBindings.findChildViewById(rootView, id);
      if (lnNotDetectFace == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlDetecting;
      RelativeLayout rlDetecting = ViewBindings.findChildViewById(rootView, id);
      if (rlDetecting == null) {
        break missingId;
      }

      id = R.id.rlNotify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.rlSuccess;
      RelativeLayout rlSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSuccess == null) {
        break missingId;
      }

      id = R.id.tvJobPositionName;
      TextView tvJobPositionName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobPositionName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimeCheck;
      TextView tvTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCheck == null) {
        break missingId;
      }

      id = R.id.tvTimeHeader;
      TextView tvTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHeader == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewLanding;
      // Found as a plain View because it is bound in turn by ViewLandingBinding.bind below.
      View viewLanding = ViewBindings.findChildViewById(rootView, id);
      if (viewLanding == null) {
        break missingId;
      }
      // Any exception from ViewLandingBinding.bind propagates straight out of this method and does
      // not reach the missingId message below.
      ViewLandingBinding binding_viewLanding = ViewLandingBinding.bind(viewLanding);

      // Reached only when all fifteen lookups succeeded and the nested binding was built.
      return new FragmentCameraBinding((RelativeLayout) rootView, avatarView, cameraContainer,
          ivMenu, lnNoPermission, lnNotDetectFace, loadingView, rlAvatar, rlDetecting, rlNotify,
          rlSuccess, tvJobPositionName, tvName, tvTimeCheck, tvTimeHeader, viewFinder,
          binding_viewLanding);
    }
    // id still holds the ID of the failed lookup; getResourceName renders it as a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

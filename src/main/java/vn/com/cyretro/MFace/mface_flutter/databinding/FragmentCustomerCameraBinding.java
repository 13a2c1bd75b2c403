/*
 * Gives typed access to the views of the fragment_customer_camera layout. The inflate methods
 * inflate that layout and pass its root to bind, or a caller can bind a root it already has. bind
 * resolves each required child by ID in a fixed order and throws on the first miss. Two entries
 * are not plain child lookups. cameraContainer is the root itself, cast to RelativeLayout.
 * viewLanding is the root of an included layout, wrapped in its own ViewLandingBinding. Every
 * field is final and set once, in the private constructor.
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

public final class FragmentCustomerCameraBinding implements ViewBinding {
  /**
   * Private so getRoot can return it typed as RelativeLayout; cameraContainer below refers to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Not a separate child: bind assigns the cast root here, so this and getRoot return one object,
   * and changes made through either affect both.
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
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlSuccess;

  @NonNull
  public final TextView tvFaceNotify;

  @NonNull
  public final TextView tvJobPositionName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeCheck;

  @NonNull
  public final TextView tvTimeHeader;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * this object instead of through fields here.
   */
  @NonNull
  public final ViewLandingBinding viewLanding;

  /**
   * Private and called only from bind, so every instance has all of its references resolved and
   * non-null.
   */
  private FragmentCustomerCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout cameraContainer,
      @NonNull ImageView ivMenu, @NonNull LinearLayout lnNoPermission,
      @NonNull LinearLayout lnNotDetectFace, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlDetecting,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlSuccess, @NonNull TextView tvFaceNotify,
      @NonNull TextView tvJobPositionName, @NonNull TextView tvName, @NonNull TextView tvTimeCheck,
      @NonNull TextView tvTimeHeader, @NonNull PreviewView viewFinder,
      @NonNull ViewLandingBinding viewLanding) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cameraContainer = cameraContainer;
    this.ivMenu = ivMenu;
    this.lnNoPermission = lnNoPermission;
    this.lnNotDetectFace = lnNotDetectFace;
    this.loadingView = loadingView;
    this.rlAvatar = rlAvatar;
    this.rlDetecting = rlDetecting;
    this.rlHeader = rlHeader;
    this.rlNotify = rlNotify;
    this.rlSuccess = rlSuccess;
    this.tvFaceNotify = tvFaceNotify;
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
  public static FragmentCustomerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately: with true, LayoutInflater would return parent rather than the
    // layout root that bind casts, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_customer_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still in "id", so the error can name it.
    int id;
    // The first ID that fails ends the block, so one call names only one missing view, chosen by
    // the order of these lookups.
    missingId: {
      id = R.id.avatarView;
      // The generic lookup casts to the local's declared type, so a view with this ID but another
      // class throws ClassCastException rather than breaking out.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // No lookup is made for this container. The cast needs a RelativeLayout root, and any other
      // root type throws ClassCastException here, before the remaining children are checked.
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

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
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

      id = R.id.tvFaceNotify;
      TextView tvFaceNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceNotify == null) {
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

      // The lookup uses the ID view_finder, not the field name viewFinder, so renaming the field
      // leaves it working, while renaming the ID in the layout makes bind throw here.
      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewLanding;
      // Fetched as a plain View because it is the root of an included layout, which is wrapped in
      // its own binding next.
      View viewLanding = ViewBindings.findChildViewById(rootView, id);
      if (viewLanding == null) {
        break missingId;
      }
      // Reached only once the included root exists; the labeled block catches nothing, so anything
      // ViewLandingBinding.bind throws propagates out of this method unchanged.
      ViewLandingBinding binding_viewLanding = ViewLandingBinding.bind(viewLanding);

      // This repeats the earlier cast of rootView, which is why rootView and cameraContainer end
      // up as the same reference.
      return new FragmentCustomerCameraBinding((RelativeLayout) rootView, avatarView, cameraContainer,
          ivMenu, lnNoPermission, lnNotDetectFace, loadingView, rlAvatar, rlDetecting, rlHeader,
          rlNotify, rlSuccess, tvFaceNotify, tvJobPositionName, tvName, tvTimeCheck, tvTimeHeader,
          viewFinder, binding_viewLanding);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/rlNotify
    // when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return true on every path, instead of handing back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

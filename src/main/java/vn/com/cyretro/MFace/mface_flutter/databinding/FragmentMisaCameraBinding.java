/*
 * Gives typed access to the views of the fragment_misa_camera layout. Callers use inflate, which
 * inflates that layout and hands its root to bind, or they call bind on a root they already hold.
 * bind checks each required child by ID in a fixed order, stops with an exception naming the first
 * one missing, and otherwise builds the binding through the private constructor. The root doubles
 * as cameraContainer, and the viewLanding entry is an included layout that gets its own
 * ViewLandingBinding, so its children are reached through that nested object.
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

public final class FragmentMisaCameraBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as a RelativeLayout; it is the same object as
   * cameraContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Holds the root itself, cast in bind with no ID search, so code that resizes or restyles this
   * container is changing the whole fragment root.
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
   * Wraps the included sub-layout, so its child views are accessed as viewLanding fields rather
   * than directly on this class.
   */
  @NonNull
  public final ViewLandingBinding viewLanding;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of an instance is ever
   * null.
   */
  private FragmentMisaCameraBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMisaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMisaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // requires; a given parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_misa_camera, parent, false);
    if (attachToParent) {
      // Attaching manually means the view added to parent is exactly the one later returned by
      // getRoot.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMisaCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still in "id", so the error can name it.
    int id;
    // Lookups run top to bottom and the first null ends them, so reordering them changes which ID
    // appears in the error when several are missing.
    missingId: {
      id = R.id.avatarView;
      // The local's declared type fixes the cast of the generic result, so a view of the wrong
      // class under this ID throws ClassCastException.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a RelativeLayout fails this cast
      // before any later child is searched for.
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

      // The ID here is view_finder while the field is viewFinder, so renaming the field is
      // harmless, but changing the layout's ID makes bind throw here.
      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewLanding;
      // Kept as a plain View, since it is the root of an included layout and is passed to
      // ViewLandingBinding.bind next.
      View viewLanding = ViewBindings.findChildViewById(rootView, id);
      if (viewLanding == null) {
        break missingId;
      }
      // Runs only after the included root is found; exceptions from ViewLandingBinding.bind are
      // not caught by the labeled block and leave this method as thrown.
      ViewLandingBinding binding_viewLanding = ViewLandingBinding.bind(viewLanding);

      // Casting rootView again here makes the stored root and cameraContainer a single reference.
      return new FragmentMisaCameraBinding((RelativeLayout) rootView, avatarView, cameraContainer,
          ivMenu, lnNoPermission, lnNotDetectFace, loadingView, rlAvatar, rlDetecting, rlHeader,
          rlNotify, rlSuccess, tvFaceNotify, tvJobPositionName, tvName, tvTimeCheck, tvTimeHeader,
          viewFinder, binding_viewLanding);
    }
    // The resource name reads as package:type/entry, for example ending in id/tvTimeCheck if that
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a view is missing, so the @NonNull result never refers to a
    // half-bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

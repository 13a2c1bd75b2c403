/*
 * Gives typed access to the views of the fragment_camera_staff_photo layout, so callers do not
 * repeat ID lookups. The inflate methods inflate that layout and pass its root to bind; bind can
 * also be called directly on a root that is already inflated. bind looks up each required child by
 * ID in a fixed order. It throws on the first one it cannot find; otherwise it passes all of them
 * to the private constructor. The fields are final, so each binding stays tied to the single view
 * tree it was built from.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;

public final class FragmentCameraStaffPhotoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnTakeAnother;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView capturedImageView;

  @NonNull
  public final LinearLayout invalidPhotoLayout;

  @NonNull
  public final LinearLayout successButtonsLayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvFaceInstruction;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private and called only from bind, so every instance holds all eleven child views resolved and
   * non-null.
   */
  private FragmentCameraStaffPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnComplete, @NonNull Button btnTakeAnother,
      @NonNull ImageView btnTakePhoto, @NonNull Button btnTryAgain,
      @NonNull ImageView capturedImageView, @NonNull LinearLayout invalidPhotoLayout,
      @NonNull LinearLayout successButtonsLayout, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvFaceInstruction, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.btnTakeAnother = btnTakeAnother;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTryAgain = btnTryAgain;
    this.capturedImageView = capturedImageView;
    this.invalidPhotoLayout = invalidPhotoLayout;
    this.successButtonsLayout = successButtonsLayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFaceInstruction = tvFaceInstruction;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraStaffPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build params from, and the
    // tree is left detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraStaffPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root itself; a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_camera_staff_photo, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation makes the view added to parent the same view the binding
      // returns from getRoot.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraStaffPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still in "id", so the error can name it.
    int id;
    // The checks stop at the first failure, so a call reports only one missing view, and the order
    // of these lookups decides which one.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so the declared type of each local performs the cast; a view
      // with this ID but another class throws ClassCastException instead of breaking out.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnTakeAnother;
      Button btnTakeAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeAnother == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.capturedImageView;
      ImageView capturedImageView = ViewBindings.findChildViewById(rootView, id);
      if (capturedImageView == null) {
        break missingId;
      }

      id = R.id.invalidPhotoLayout;
      LinearLayout invalidPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidPhotoLayout == null) {
        break missingId;
      }

      id = R.id.successButtonsLayout;
      LinearLayout successButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (successButtonsLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFaceInstruction;
      TextView tvFaceInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceInstruction == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even after every child was found.
      return new FragmentCameraStaffPhotoBinding((ConstraintLayout) rootView, btnCancel,
          btnComplete, btnTakeAnother, btnTakePhoto, btnTryAgain, capturedImageView,
          invalidPhotoLayout, successButtonsLayout, tvErrorMessage, tvFaceInstruction, viewFinder);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, for example one
    // ending in id/btnTryAgain when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so its @NonNull return holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

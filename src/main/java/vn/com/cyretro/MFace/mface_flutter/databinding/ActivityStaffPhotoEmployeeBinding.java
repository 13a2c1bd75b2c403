/*
 * Holds typed references to the views of the activity_staff_photo_employee layout so callers can
 * reach them without repeated lookups. The inflate overloads inflate that layout and pass its root
 * to bind. bind looks up fifteen child views by ID in a fixed order and builds the instance only
 * when every one is found. The first absent view ends the search, and bind throws a
 * NullPointerException naming that view's resource. All fields are final and set once in the
 * private constructor, so an instance always refers to the view tree it was bound to.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import vn.com.cyretro.MFace.mface_flutter.R;

public final class ActivityStaffPhotoEmployeeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
   * passed view to ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView rather than a Button to match the type bind requests for this ID. Changing
   * the view's class in the layout requires changing this field's type too.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnTakeAnother;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView capturedImageView;

  @NonNull
  public final ImageView faceFrameOverlay;

  @NonNull
  public final MaterialCardView footerContainer;

  @NonNull
  public final MaterialCardView headerContainer;

  @NonNull
  public final LinearLayout invalidPhotoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout successButtonsLayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvFaceInstruction;

  /**
   * A CameraX PreviewView; like every other field here, it is non-null once bind returns.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityStaffPhotoEmployeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnComplete, @NonNull Button btnTakeAnother,
      @NonNull ImageButton btnTakePhoto, @NonNull Button btnTryAgain,
      @NonNull ImageView capturedImageView, @NonNull ImageView faceFrameOverlay,
      @NonNull MaterialCardView footerContainer, @NonNull MaterialCardView headerContainer,
      @NonNull LinearLayout invalidPhotoLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout successButtonsLayout, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvFaceInstruction, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.btnTakeAnother = btnTakeAnother;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTryAgain = btnTryAgain;
    this.capturedImageView = capturedImageView;
    this.faceFrameOverlay = faceFrameOverlay;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.invalidPhotoLayout = invalidPhotoLayout;
    this.progressBar = progressBar;
    this.successButtonsLayout = successButtonsLayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFaceInstruction = tvFaceInstruction;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityStaffPhotoEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffPhotoEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_staff_photo_employee, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityStaffPhotoEmployeeBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each one sets id first. When a break leaves the labeled
    // block, id still holds the ID that was not found. Example: if btnTryAgain is absent, the five
    // earlier lookups succeed, id is R.id.btnTryAgain at the break, and later views are never
    // searched.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only full success
    // reaches the return inside it.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // local type, so a view of another class under this ID fails with a ClassCastException
      // instead of taking the break.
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
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.faceFrameOverlay;
      ImageView faceFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (faceFrameOverlay == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      MaterialCardView footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      MaterialCardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.invalidPhotoLayout;
      LinearLayout invalidPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidPhotoLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only when all fifteen lookups found a view.
      return new ActivityStaffPhotoEmployeeBinding((ConstraintLayout) rootView, btnCancel,
          btnComplete, btnTakeAnother, btnTakePhoto, btnTryAgain, capturedImageView,
          faceFrameOverlay, footerContainer, headerContainer, invalidPhotoLayout, progressBar,
          successButtonsLayout, tvErrorMessage, tvFaceInstruction, viewFinder);
    }
    // getResourceName turns the int ID into its full name, such as package:id/viewFinder, for the
    // message. It can itself throw Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

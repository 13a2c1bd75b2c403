/*
 * Holds typed references to the views of the employee detail layout, so a screen finds them once.
 * Both inflate overloads end in bind, which looks up each required view by id in a fixed order and
 * throws on the first one missing, naming its resource; the constructor runs only when all nine
 * were found.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;
import vn.com.cyretro.MFace.mface_flutter.view.customview.CircleImageView;

/**
 * Binding for activity_employee_detail: header buttons, the employee's avatar, name and info, the
 * face photo with its description, the loading bar and the action button.
 */
public final class ActivityEmployeeDetailBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFaceImage;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEmployeeInfo;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvFaceDescription;

  private ActivityEmployeeDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivFaceImage,
      @NonNull ImageView ivMenu, @NonNull ProgressBar progress, @NonNull TextView tvEmployeeInfo,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvFaceDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFaceImage = ivFaceImage;
    this.ivMenu = ivMenu;
    this.progress = progress;
    this.tvEmployeeInfo = tvEmployeeInfo;
    this.tvEmployeeName = tvEmployeeName;
    this.tvFaceDescription = tvFaceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs (attaching would
    // return the parent); the parent is still passed so the root's layout parameters are built for
    // it.
    View root = inflater.inflate(R.layout.activity_employee_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Every break leaves this block, skipping the constructor, and falls through to the throw
    // below.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches the root's descendants, not the root itself; when several views
      // are absent, this order decides which one is reported.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFaceImage;
      ImageView ivFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceImage == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvEmployeeInfo;
      TextView tvEmployeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeInfo == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvFaceDescription;
      TextView tvFaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceDescription == null) {
        break missingId;
      }

      return new ActivityEmployeeDetailBinding((LinearLayout) rootView, btnAction, ivAvatar, ivBack,
          ivFaceImage, ivMenu, progress, tvEmployeeInfo, tvEmployeeName, tvFaceDescription);
    }
    // getResourceName gives the id's full name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

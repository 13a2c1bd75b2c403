/*
 * Gives typed access to the progress dialog's views. inflate builds the layout and hands its root
 * to bind, which finds the four views below the root in a fixed order and returns a binding only
 * when all of them exist; otherwise the first missing one is reported by name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;

/**
 * Binding for progress_dialog: the spinner (rlProgress) with its logo, the done icon and the
 * message.
 */
public final class ProgressDialogBinding implements ViewBinding {
  /**
   * Has to be a LinearLayout, since bind casts the root without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rlProgress;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDone,
      @NonNull ImageView logo, @NonNull TextView message, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.logo = logo;
    this.message = message;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so root is the layout's own top view; an attach that is asked for is done by
    // hand just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block while id still holds its id, which the error then
    // names; if the logo lookup fails, the logo id is reported.
    missingId: {
      id = R.id.ivDone;
      // Only the descendants of rootView are searched.
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, ivDone, logo, message, rlProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

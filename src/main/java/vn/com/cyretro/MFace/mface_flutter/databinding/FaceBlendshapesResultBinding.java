/*
 * Binds the face_blendshapes_result layout, giving direct access to two TextViews, tvLabel and
 * tvScore, under a ConstraintLayout root. bind looks them up in that order and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;

public final class FaceBlendshapesResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvScore;

  private FaceBlendshapesResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceBlendshapesResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceBlendshapesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params here. addView below attaches the root,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.face_blendshapes_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceBlendshapesResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Overwriting id before each lookup keeps it pointing at the view being searched. If tvLabel
      // is present but tvScore is not, the message names tvScore.
      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException.
      return new FaceBlendshapesResultBinding((ConstraintLayout) rootView, tvLabel, tvScore);
    }
    // Turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_pin_code layout: its RelativeLayout root and the PinEntryEditText found under
 * it by R.id.etPinCode. inflate inflates the layout and delegates to bind. bind looks up that
 * single child and throws a NullPointerException naming the ID when it is absent.
 */
package vn.com.cyretro.MFace.mface_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.MFace.mface_flutter.R;
import vn.com.cyretro.MFace.mface_flutter.view.customview.PinEntryEditText;

public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout cameraContainer;

  @NonNull
  public final PinEntryEditText etPinCode;

  private DialogPinCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraContainer, @NonNull PinEntryEditText etPinCode) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.etPinCode = etPinCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    // Requires a non-null parent when true; bind then runs on a root that is already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here; the root is cast directly. A root that is not a RelativeLayout
      // fails with a ClassCastException before etPinCode is searched.
      RelativeLayout cameraContainer = (RelativeLayout) rootView;

      id = R.id.etPinCode;
      PinEntryEditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      return new DialogPinCodeBinding((RelativeLayout) rootView, cameraContainer, etPinCode);
    }
    // id can only be R.id.etPinCode here, since that is the only lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

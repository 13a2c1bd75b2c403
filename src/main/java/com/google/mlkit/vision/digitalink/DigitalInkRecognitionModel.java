/*
 * Describes a digital ink recognition model that is keyed by one identifier and passed to the
 * remote model base class with the digital ink model type. Equality and hashing combine the base
 * class state with the identifier. The static builder method hands back a builder that already
 * holds the identifier, so calling build on it yields a model at once.
 */
package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/** A remote model for digital ink recognition, identified by a model identifier. */
public class DigitalInkRecognitionModel extends RemoteModel {

  private final DigitalInkRecognitionModelIdentifier modelIdentifier;

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof DigitalInkRecognitionModel)) {
      return false;
    }

    // Both the base class state and the identifier must match for two models to be equal.
    if (!super.equals(obj)) {
      return false;
    }

    DigitalInkRecognitionModel other = (DigitalInkRecognitionModel) obj;
    return Objects.equal(this.modelIdentifier, other.modelIdentifier);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(super.hashCode(), modelIdentifier);
  }

  public DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
    // The model name is the fixed prefix followed by the identifier's string form.
    super("digital_ink_recognition_model_" + modelIdentifier, null, ModelType.DIGITAL_INK);
    this.modelIdentifier = modelIdentifier;
  }

  @NonNull
  public static Builder builder(@NonNull DigitalInkRecognitionModelIdentifier modelIdentifier) {
    // The builder's constructor is private, so this method is the only way to get one here.
    return new Builder().zza(modelIdentifier);
  }

  /** Returns the identifier of this model. */
  @NonNull
  public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
    return modelIdentifier;
  }

  public final boolean zza() {
    return modelIdentifier.zzb();
  }

  /** Builder class for a {@link DigitalInkRecognitionModel}. */
  public static class Builder {
    @NonNull private DigitalInkRecognitionModelIdentifier modelIdentifier;

    @NonNull
    public final Builder zza(
        @NonNull DigitalInkRecognitionModelIdentifier modelIdentifier) {
      this.modelIdentifier = modelIdentifier;
      return this;
    }

    /** Returns a DigitalInkRecognitionModel containing the current builder's configuration. */
    @NonNull
    public DigitalInkRecognitionModel build() {
      // A null identifier makes build throw instead of returning a model.
      if (modelIdentifier == null) {
        throw new IllegalArgumentException("No model identifier set for model");
      }
      return new DigitalInkRecognitionModel(modelIdentifier);
    }

    private Builder() {}
  }
}

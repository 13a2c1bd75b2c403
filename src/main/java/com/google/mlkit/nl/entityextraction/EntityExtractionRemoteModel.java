/*
 * Describes the downloadable entity extraction model for one model identifier, built through the
 * nested builder. The constructor passes null as the first parent argument, together with the
 * entity extraction base model and model type. Equality and hashing combine the parent's result
 * with the identifier.
 */
package com.google.mlkit.nl.entityextraction;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.model.BaseModel;

/** Represents an {@link com.google.mlkit.common.model.RemoteModel} for entity extraction. */
@SuppressLint("RestrictedApi")
public class EntityExtractionRemoteModel extends RemoteModel {
  /**
   * This is the only field this class adds to equality and hashing.
   */
  @EntityExtractorOptions.ModelIdentifier private final String modelIdentifier;

  /** A builder for {@link EntityExtractionRemoteModel}. */
  public static class Builder {
    @EntityExtractorOptions.ModelIdentifier private final String modelIdentifier;

    /** Creates a builder for {@link EntityExtractionRemoteModel} */
    public Builder(@RecentlyNonNull @EntityExtractorOptions.ModelIdentifier String modelIdentifier) {
      this.modelIdentifier = modelIdentifier;
    }

    /** Creates an {@link EntityExtractionRemoteModel} object with the given options. */
    @NonNull
    public EntityExtractionRemoteModel build() {
      return new EntityExtractionRemoteModel(modelIdentifier);
    }
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EntityExtractionRemoteModel)) {
      return false;
    }
    // The parent check runs before the cast, so two models with the same identifier but unequal
    // parent state still compare unequal.
    if (!super.equals(o)) {
      return false;
    }
    EntityExtractionRemoteModel other = (EntityExtractionRemoteModel) o;
    return Objects.equal(modelIdentifier, other.modelIdentifier);
  }

  @Override
  public int hashCode() {
    // Mixes the parent hash with the identifier, the same two parts equals compares, so equal
    // models hash alike.
    return Objects.hashCode(super.hashCode(), modelIdentifier);
  }

  /** @hide */
  public EntityExtractionRemoteModel(
      @EntityExtractorOptions.ModelIdentifier String modelIdentifier) {
    super(
        null,
        BaseModel.ENTITY_EXTRACTION,
        ModelType.ENTITY_EXTRACTION);
    this.modelIdentifier = modelIdentifier;
  }

  /** Returns the model identifier string. */
  @NonNull
  public @EntityExtractorOptions.ModelIdentifier String getModelIdentifier() {
    return modelIdentifier;
  }
}

package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.nl.entityextraction.internal.EntityExtractorImpl;

/** Provides access to entity extraction. */
public class EntityExtraction {

  private EntityExtraction() {}

  /**
   * Creates a new {@link EntityExtractor} with given options.
   *
   * @param options {@link EntityExtractorOptions}.
   */
  @NonNull
  public static EntityExtractor getClient(@RecentlyNonNull EntityExtractorOptions options) {
    // Each call asks the factory registered in the MlKitContext singleton to create an extractor
    // for these options.
    return MlKitContext.getInstance().get(EntityExtractorImpl.Factory.class).create(options);
  }
}

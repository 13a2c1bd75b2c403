package com.google.mlkit.nl.entityextraction;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/** Entity extraction parameters. */
@SuppressLint("RestrictedApi")
public class EntityExtractionParams {
  private final String text;
  /**
   * Optional fields stay null until their setter is called; build passes them through with no
   * defaults or validation.
   */
  @Nullable private final Long referenceTime;
  @Nullable private final TimeZone referenceTimeZone;
  @Nullable private final Set<Integer> entityTypesFilter;
  @Nullable private final Locale preferredLocale;

  /** Builder for {@link EntityExtractionParams}. */
  public static class Builder {
    private final String text;
    @Nullable private Long referenceTime;
    @Nullable private TimeZone referenceTimeZone;
    @Nullable private Set<Integer> entityTypesFilter;
    @Nullable private Locale preferredLocale;

    /**
     * Creates a builder for {@link EntityExtractionParams}.
     *
     * @param text Input text.
     */
    public Builder(@RecentlyNonNull String text) {
      // No null check is made; a null text reaches the built params unchanged.
      this.text = text;
    }

    /** Create a new {@link EntityExtractionParams} object. */
    @NonNull
    public EntityExtractionParams build() {
      return new EntityExtractionParams(
          text, referenceTime, referenceTimeZone, entityTypesFilter, preferredLocale);
    }

    /**
     * Set entity types filter.
     *
     * <p>The filter holds {@link Entity} type constants.
     */
    @NonNull
    public Builder setEntityTypesFilter(@Nullable Set<Integer> entityTypesFilter) {
      // The caller's set is stored by reference, so later changes to it show in params built from
      // this builder; null and an empty set stay distinct.
      this.entityTypesFilter = entityTypesFilter;
      return this;
    }

    /** Set preferred locale. */
    @NonNull
    public Builder setPreferredLocale(@Nullable Locale preferredLocale) {
      this.preferredLocale = preferredLocale;
      return this;
    }

    /**
     * Set reference time.
     *
     * <p>Reference time is a point in time (expressed in milliseconds since the epoch) to be used
     * as the anchor for generating the absolute interpretations for relative time expressions
     * (e.g., "next Monday").
     */
    @NonNull
    public Builder setReferenceTime(@Nullable Long referenceTime) {
      // Milliseconds since the epoch, e.g. 86400000L is 24 hours after it (24 × 60 × 60 × 1000).
      this.referenceTime = referenceTime;
      return this;
    }

    /**
     * Set reference time zone.
     *
     * <p>Reference time zone to be used for generating absolute interpretations for relative time
     * expressions (e.g., "next Monday"), if necessary.
     */
    @NonNull
    public Builder setReferenceTimeZone(@Nullable TimeZone referenceTimeZone) {
      this.referenceTimeZone = referenceTimeZone;
      return this;
    }
  }

  /** @hide */
  public EntityExtractionParams(
      String text,
      @Nullable Long referenceTime,
      @Nullable TimeZone referenceTimeZone,
      @Nullable Set<Integer> entityTypesFilter,
      @Nullable Locale preferredLocale) {
    this.text = text;
    this.referenceTime = referenceTime;
    this.referenceTimeZone = referenceTimeZone;
    this.entityTypesFilter = entityTypesFilter;
    this.preferredLocale = preferredLocale;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    // The instanceof test lets a subclass instance compare equal to this class.
    if (!(obj instanceof EntityExtractionParams)) {
      return false;
    }
    EntityExtractionParams other = (EntityExtractionParams) obj;
    // Every field takes part in equality; hashCode below must use exactly the same fields to stay
    // consistent.
    return Objects.equal(text, other.text)
        && Objects.equal(referenceTime, other.referenceTime)
        && Objects.equal(referenceTimeZone, other.referenceTimeZone)
        && Objects.equal(entityTypesFilter, other.entityTypesFilter)
        && Objects.equal(preferredLocale, other.preferredLocale);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(
        text, referenceTime, referenceTimeZone, entityTypesFilter, preferredLocale);
  }

  /**
   * Reference time is a point in time (expressed in milliseconds since the epoch) to be used as the
   * anchor for generating the absolute interpretations for relative time expressions, if necessary.
   * The value is {@code null} if not provided.
   *
   * @hide
   */
  @RecentlyNullable
  public final Long getReferenceTime() {
    return referenceTime;
  }

  /**
   * Returns the text to run annotations on.
   *
   * @hide
   */
  @NonNull
  public final String getText() {
    return text;
  }

  /**
   * Returns user preferred locale.
   *
   * @hide
   */
  @RecentlyNullable
  public final Locale getPreferredLocale() {
    return preferredLocale;
  }

  /**
   * Returns entity types filter.
   *
   * @hide
   */
  @RecentlyNullable
  public final Set<Integer> getEntityTypesFilter() {
    // Returns the same set instance the builder received, or null if none was set.
    return entityTypesFilter;
  }

  /**
   * Returns reference time zone to be used for generating all absolute interpretations for relative
   * time expressions, if necessary.
   *
   * @hide
   */
  @RecentlyNullable
  public final TimeZone getReferenceTimeZone() {
    return referenceTimeZone;
  }
}

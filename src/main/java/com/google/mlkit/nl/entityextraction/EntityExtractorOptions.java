package com.google.mlkit.nl.entityextraction;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_entity_extraction.zzagr;
import com.google.android.gms.internal.mlkit_entity_extraction.zzags;
import com.google.android.gms.internal.mlkit_entity_extraction.zzahb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/** The options to configure an {@link EntityExtractor}. */
@SuppressLint("RestrictedApi")
public class EntityExtractorOptions {

  /** @hide */
  @RecentlyNonNull public static final String ARABIC = "arabic";

  /** @hide */
  @RecentlyNonNull public static final String GERMAN = "german";

  /** @hide */
  @RecentlyNonNull public static final String ENGLISH = "english";

  /** @hide */
  @RecentlyNonNull public static final String SPANISH = "spanish";

  /** @hide */
  @RecentlyNonNull public static final String FRENCH = "french";

  /** @hide */
  @RecentlyNonNull public static final String ITALIAN = "italian";

  /** @hide */
  @RecentlyNonNull public static final String JAPANESE = "japanese";

  /** @hide */
  @RecentlyNonNull public static final String KOREAN = "korean";

  /** @hide */
  @RecentlyNonNull public static final String DUTCH = "dutch";

  /** @hide */
  @RecentlyNonNull public static final String POLISH = "polish";

  /** @hide */
  @RecentlyNonNull public static final String PORTUGUESE = "portuguese";

  /** @hide */
  @RecentlyNonNull public static final String RUSSIAN = "russian";

  /** @hide */
  @RecentlyNonNull public static final String THAI = "thai";

  /** @hide */
  @RecentlyNonNull public static final String TURKISH = "turkish";

  /** @hide */
  @RecentlyNonNull public static final String CHINESE = "chinese";

  private static final zzags<String, String> languageTags;

  // Maps each model identifier to its language tag.
  static {
    // Keys must be the identifier constants above and each tag must be unique, because
    // fromLanguageTag searches values and returns the first matching key.
    zzagr<String, String> builder = new zzagr<>();
    builder.zza(ARABIC, "ar");
    builder.zza(GERMAN, "de");
    builder.zza(ENGLISH, "en");
    builder.zza(SPANISH, "es");
    builder.zza(FRENCH, "fr");
    builder.zza(ITALIAN, "it");
    builder.zza(JAPANESE, "ja");
    builder.zza(KOREAN, "ko");
    builder.zza(DUTCH, "nl");
    builder.zza(POLISH, "pl");
    builder.zza(PORTUGUESE, "pt");
    builder.zza(RUSSIAN, "ru");
    builder.zza(THAI, "th");
    builder.zza(TURKISH, "tr");
    builder.zza(CHINESE, "zh");
    languageTags = builder.zzb();
  }

  /** Identifiers of the supported entity extraction models. */
  @Retention(RetentionPolicy.CLASS)
  public @interface ModelIdentifier {}

  /**
   * Returns the model identifier in string based on given language tag if it's supported by ML Kit
   * SDK. Returns null otherwise.
   */
  @RecentlyNullable
  @ModelIdentifier
  public static String fromLanguageTag(@RecentlyNonNull String languageTag) {
    // Lowercasing with Locale.US keeps the result independent of the default locale, so "DE"
    // becomes "de" and maps to GERMAN; only exact two-letter tags match, so "en-US" returns null.
    languageTag = languageTag.toLowerCase(Locale.US);
    // The map is keyed by identifier, so finding an identifier from its tag needs this linear scan
    // over the 15 entries.
    Iterator iterator = languageTags.entrySet().zze_3();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      if (((String) entry.getValue()).equals(languageTag)) {
        return (String) entry.getKey();
      }
    }
    return null;
  }

  /**
   * Returns the language tag based on given model identifier if it's supported by ML Kit SDK.
   * Fails otherwise.
   */
  @NonNull
  public static String toLanguageTag(@RecentlyNonNull @ModelIdentifier String modelIdentifier) {
    // An identifier missing from the map yields null and checkNotNull throws NullPointerException;
    // "english" returns "en" but "English" throws, since nothing is lowercased here.
    return Preconditions.checkNotNull(languageTags.get(modelIdentifier));
  }

  /**
   * Returns a list of all ML Kit supported {@link ModelIdentifier}.
   *
   * <p>{@link ModelIdentifier}.
   */
  @NonNull
  public static List<String> getAllModelIdentifiers() {
    // Must list the same identifiers as the static block; adding a language means updating both
    // places.
    return zzahb.zzp(
        new String[] {
          ARABIC, GERMAN, ENGLISH, SPANISH, FRENCH, ITALIAN, JAPANESE, KOREAN, DUTCH, POLISH,
          PORTUGUESE, RUSSIAN, THAI, TURKISH, CHINESE
        });
  }

  @ModelIdentifier private final String modelIdentifier;
  @Nullable private final Executor executor;

  /** Builder for {@link EntityExtractorOptions}. */
  public static class Builder {
    @ModelIdentifier private final String modelIdentifier;
    @Nullable private Executor executor;

    /**
     * Creates a builder to create {@link EntityExtractorOptions}.
     *
     * @param modelIdentifier The modelIdentifier specifies which entity extraction model is
     *     downloading language model which will be used.
     */
    public Builder(@RecentlyNonNull @ModelIdentifier String modelIdentifier) {
      this.modelIdentifier = modelIdentifier;
    }

    /** Creates an {@link EntityExtractorOptions} object with the given options. */
    @NonNull
    public EntityExtractorOptions build() {
      // The executor stays null unless setExecutor was called.
      return new EntityExtractorOptions(modelIdentifier, executor);
    }

    /** Sets the executor to run detection task. */
    @NonNull
    public Builder setExecutor(@RecentlyNonNull Executor executor) {
      // The annotation is not enforced; passing null just leaves the executor unset.
      this.executor = executor;
      return this;
    }
  }

  /** @hide */
  public EntityExtractorOptions(
      @ModelIdentifier String modelIdentifier, @Nullable Executor executor) {
    this.modelIdentifier = modelIdentifier;
    this.executor = executor;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof EntityExtractorOptions)) {
      return false;
    }
    EntityExtractorOptions other = (EntityExtractorOptions) obj;
    // The executor takes part, so options for one model with different executor instances are
    // unequal; hashCode uses the same two fields.
    return Objects.equal(modelIdentifier, other.modelIdentifier)
        && Objects.equal(executor, other.executor);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(modelIdentifier, executor);
  }

  /**
   * Returns the modelIdentifier specifies which entity extraction model is downloading language
   * model which will be used.
   *
   * @hide
   */
  @NonNull
  public @ModelIdentifier final String getModelIdentifier() {
    return modelIdentifier;
  }

  /**
   * Returns the executor to run detection task.
   *
   * @hide
   */
  @RecentlyNullable
  public final Executor getExecutor() {
    // Null when no executor was set on the builder.
    return executor;
  }
}

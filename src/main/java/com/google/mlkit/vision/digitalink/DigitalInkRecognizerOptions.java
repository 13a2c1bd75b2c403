package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/** An abstract base class for digital ink recognizer options. */
public abstract class DigitalInkRecognizerOptions {

  /** Returns a builder for constructing an instance of this class. */
  @NonNull
  public static Builder builder(@NonNull DigitalInkRecognitionModel model) {
    // A new builder starts with the given model and a maximum of 10 results. Callers can override
    // the count before build().
    a builder = new a();
    builder.a(model);
    builder.setMaxResultCount(10);
    return builder;
  }

  /** Returns the {@link Executor}, if one was set. */
  @Nullable
  public abstract Executor zzc();

  /** Returns the {@link DigitalInkRecognitionModel} to use. */
  @NonNull
  public abstract DigitalInkRecognitionModel zzb();

  /** Returns the maximum number of results to return. */
  public abstract int zza();

  /** A builder for {@link DigitalInkRecognizerOptions}. */
  public abstract static class Builder {

    /** Sets the maximum number of results to return. */
    @NonNull
    public abstract Builder setMaxResultCount(int numberOfResults);

    /** Sets the executor to be used. */
    @NonNull
    public abstract Builder setExecutor(@NonNull Executor executor);

    /** Returns a {@link DigitalInkRecognizerOptions} containing the current builder's settings. */
    @NonNull
    public abstract DigitalInkRecognizerOptions build();
  }
}

package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An abstract base class for providing optional information that should be used by the recognizer
 * for the current request.
 */
public abstract class RecognitionContext {

  /** Returns a builder for this class. */
  @NonNull
  public static Builder builder() {
    // Each call returns a new builder, so settings from one request never carry into another.
    // Pre-context is non-null on the built context, while the writing area may stay null.
    return new e();
  }

  /**
   * Returns the pre-context for the current request. See {@link Builder#setPreContext(String)} for
   * documentation.
   */
  @NonNull
  public abstract String getPreContext();

  /**
   * Returns the {@link WritingArea} for the current request. See {@link
   * Builder#setWritingArea(WritingArea)} for documentation.
   */
  @Nullable
  public abstract WritingArea getWritingArea();

  /** Builder class for a {@link RecognitionContext}. */
  public abstract static class Builder {

    /** Sets the pre-context for the current request. */
    @NonNull
    public abstract Builder setPreContext(@NonNull String preContext);

    /** Sets the {@link WritingArea} for the current request. */
    @NonNull
    public abstract Builder setWritingArea(@Nullable WritingArea writingArea);

    /** Returns a {@link RecognitionContext} from this {@link Builder}. */
    @NonNull
    public abstract RecognitionContext build();
  }
}

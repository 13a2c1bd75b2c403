package com.google.mlkit.vision.label.custom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_label_custom_common.zzd;
import com.google.android.gms.internal.mlkit_vision_label_custom_common.zze;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.label.ImageLabelerOptionsBase;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.Immutable;

/** Configures a custom image labeler with custom label model. */
@Immutable
public class CustomImageLabelerOptions extends ImageLabelerOptionsBase {

  /**
   * Exactly one of remoteModel and localModel is non-null. Each Builder constructor sets one after
   * a null check, and nothing changes them later.
   */
  @Nullable private final CustomRemoteModel remoteModel;
  @Nullable private final LocalModel localModel;
  /**
   * Always positive, because setMaxResultCount rejects zero and below. The default is 10.
   */
  private final int maxResultCount;

  /** Returns the remote custom model, if one was set. */
  @Nullable
  @KeepForSdk
  public CustomRemoteModel getRemoteModel() {
    return remoteModel;
  }

  @Nullable
  @KeepForSdk
  public LocalModel getLocalModel() {
    return localModel;
  }

  /**
   * Returns maximum number of labels to detect, as specified by {@link
   * Builder#setMaxResultCount(int)}.
   */
  @KeepForSdk
  public int getMaxResultCount() {
    return maxResultCount;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CustomImageLabelerOptions)) {
      return false;
    }
    CustomImageLabelerOptions other = (CustomImageLabelerOptions) obj;
    // The base-class settings are compared first. hashCode uses the same fields, so change both
    // together.
    return super.equals(other)
        && maxResultCount == other.getMaxResultCount()
        && Objects.equal(localModel, other.localModel)
        && Objects.equal(remoteModel, other.remoteModel);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(super.hashCode(), maxResultCount, localModel, remoteModel);
  }

  @NonNull
  @Override
  public String toString() {
    // The model that was not set is printed as null. The confidence threshold comes from the base
    // class.
    zzd helper = zze.zza(this);
    helper.zzc("localModel", localModel);
    helper.zzb("maxResultCount", maxResultCount);
    helper.zza("confidenceThreshold", super.getConfidenceThreshold());
    helper.zzc("remoteModel", remoteModel);
    return helper.toString();
  }

  /**
   * Values are read once from the builder, so later builder calls don't alter options already
   * built.
   */
  private CustomImageLabelerOptions(Builder builder) {
    super(builder);
    this.maxResultCount = builder.maxResultCount;
    this.localModel = builder.localModel;
    this.remoteModel = builder.remoteModel;
  }

  /** Builder for constructing a {@link CustomImageLabelerOptions}. */
  public static class Builder
      extends ImageLabelerOptionsBase.Builder<CustomImageLabelerOptions.Builder> {
    /**
     * Default used when setMaxResultCount is never called.
     */
    private int maxResultCount = 10;
    @Nullable private CustomRemoteModel remoteModel;
    @Nullable private LocalModel localModel;
    /** Creates a builder object based on the provided remote model. */
    public Builder(@NonNull CustomRemoteModel remoteModel) {
      // A null model throws here rather than producing options with neither model set.
      Preconditions.checkNotNull(remoteModel);
      this.remoteModel = remoteModel;
    }

    /** Creates a builder object based on the provided local model. */
    public Builder(@NonNull LocalModel localModel) {
      // Same null check as the remote-model constructor, which keeps exactly one model set.
      Preconditions.checkNotNull(localModel);
      this.localModel = localModel;
    }

    /**
     * Returns a {@link CustomImageLabelerOptions} containing the current builder's configuration.
     */
    @NonNull
    @Override
    public CustomImageLabelerOptions build() {
      return new CustomImageLabelerOptions(this);
    }

    /**
     * Sets the confidence threshold for this labeler.
     *
     * @param threshold the confidence threshold.
     * @return this {@link Builder} object.
     */
    @NonNull
    @Override
    public CustomImageLabelerOptions.Builder setConfidenceThreshold(float threshold) {
      // Overriding narrows the return type, so chained calls can still reach setMaxResultCount.
      return super.setConfidenceThreshold(threshold);
    }

    /**
     * Sets the executor to be used.
     *
     * @param executor the {@link Executor} to be used.
     * @return this {@link Builder} object.
     */
    @NonNull
    @Override
    public CustomImageLabelerOptions.Builder setExecutor(@NonNull Executor executor) {
      // Narrowed return type, for the same chaining reason as setConfidenceThreshold.
      return super.setExecutor(executor);
    }

    /**
     * Sets the max number of results to return. The default value is 10.
     *
     * @param count the maximum number of label results. Must be positive.
     * @return this {@link Builder} object.
     */
    @NonNull
    public CustomImageLabelerOptions.Builder setMaxResultCount(int count) {
      // Zero or a negative count throws IllegalArgumentException, and the builder keeps its
      // previous value.
      Preconditions.checkArgument(
          count > 0, "maxResultCount value %d should be positive", count);
      this.maxResultCount = count;
      return this;
    }
  }
}

/*
 * Builds pose detector options whose model files are set to a person detector and a full landmark
 * detector, fixed inside the builder; executor and detector-mode setters delegate to the shared
 * base builder and return this builder for chaining.
 */
package com.google.mlkit.vision.pose.accurate;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

import java.util.concurrent.Executor;

/**
 * The options for accurate pose detection.
 */
public class AccuratePoseDetectorOptions extends PoseDetectorOptionsBase {

  /** The builder for {@link AccuratePoseDetectorOptions}. */
  public static class Builder extends PoseDetectorOptionsBase.Builder<Builder> {
    @Override
    @NonNull
    public AccuratePoseDetectorOptions build() {
      // Runs on every build call, so these model paths replace any model info set earlier on the
      // builder.
      super.setModelInfo(
          false,
          "mlkit_pose/pose_person_detector_f16.tflite",
          "mlkit_pose/pose_landmark_detector_full_f16.tflite");
      return new AccuratePoseDetectorOptions(this, null);
    }

    @NonNull
    @Override
    public Builder setExecutor(@NonNull Executor executor) {
      return super.setExecutor(executor);
    }

    @NonNull
    @Override
    public Builder setDetectorMode(@DetectorMode int detectorMode) {
      return super.setDetectorMode(detectorMode);
    }
  }

  /**
   * The marker argument is ignored; only the builder reaches the base constructor.
   */
  public AccuratePoseDetectorOptions(Builder builder, zza marker) {
    super(builder);
  }
}

package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import com.google.mlkit.vision.pose.internal.PoseDetectorImpl;


/** Pose detection API. */
public class PoseDetection {

  private PoseDetection() {
    // Empty constructor to prevent users from creating a PoseDetection instance.
  }

  /**
   * Gets the client for pose detection with given {@link PoseDetectorOptionsBase}.
   *
   * @param options A {@link PoseDetectorOptionsBase} object with detailed options for the client.
   */
  @NonNull
  public static PoseDetector getClient(@NonNull PoseDetectorOptionsBase options) {
    // Fails at once on null options with this message, before any detector implementation is
    // created.
    Preconditions.checkNotNull(options, "PoseDetectorOptionsBase can not be null.");
    return PoseDetectorImpl.newInstance(options);
  }
}

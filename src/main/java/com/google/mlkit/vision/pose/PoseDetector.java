package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import unnamed.DetectionTask;
import unnamed.ImageData;

/** The pose detector interface to detect poses in images. */
public interface PoseDetector extends Detector<Pose> {

  /**
   * Processes the input image or video stream.
   *
   * @param image The {@link ImageData} of the input image or video stream.
   * @return A {@link DetectionTask} for the detection.
   */
  @NonNull
  DetectionTask process(@NonNull ImageData image);

  /**
   * Processes the input image or video stream.
   *
   * @param image The {@link InputImage} of the input image or video stream.
   * @return A {@link DetectionTask} for the detection.
   */
  @NonNull
  DetectionTask process(@NonNull InputImage image);

  /** Closes and releases the resources associated with the pose detector. */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

  /**
   * Returns a DetectionTask and takes no input image, unlike the process overloads.
   */
  DetectionTask getInitTask();

  /**
   * Counterpart of close(), which a lifecycle observer can trigger on ON_DESTROY; this variant
   * returns a DetectionTask instead of nothing.
   */
  DetectionTask closeWithTask();
}

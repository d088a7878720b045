package com.google.mlkit.vision.pose;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;
import com.google.android.odml.image.MlImage;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;


/** The pose detector interface to detect poses in images. */
public interface PoseDetector extends Detector<Pose> {

  /**
   * Processes the input image or video stream.
   *
   * @param image The {@link MlImage} of the input image or video stream.
   * @return A {@link Task} for the detection.
   */
  @NonNull
  Task<Pose> process(@NonNull MlImage image);

  /**
   * Processes the input image or video stream.
   *
   * @param image The {@link InputImage} of the input image or video stream.
   * @return A {@link Task} for the detection.
   */
  @NonNull
  Task<Pose> process(@NonNull InputImage image);

  /** Closes and releases the resources associated with the pose detector. */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();

  /**
   * Returns a DetectionTask and takes no input image, unlike the process overloads.
   */
  Task<Void> getInitTask();

  /**
   * Counterpart of close(), which a lifecycle observer can trigger on ON_DESTROY; this variant
   * returns a DetectionTask instead of nothing.
   */
  Task<Void> closeWithTask();
}

package com.google.mlkit.vision.pose;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.common.PointF3D;
import com.google.mlkit.vision.mediapipe.pose.PoseHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Represents the detection result for {@link PoseDetector} API. */
public class Pose {

  /**
   * Built once in the constructor and never changed afterwards.
   */
  private final List<PoseLandmark> landmarks;

  public Pose(PoseHolder poseHolder, Matrix recoverMatrix) {
    Preconditions.checkNotNull(poseHolder);
    List<PoseLandmark> builder = new ArrayList<>();
    for (PoseHolder.PoseLandmarkHolder landmarkHolder : poseHolder.getPoseLandmarkHolders()) {
      // The loop stops at the first holder whose index is 33 or more, so any holders after it are
      // dropped even if their own index is lower.
      int index = landmarkHolder.getIndex();
      // Only the first 33 landmark types are supported.
      if (index >= 33) {
        break;
      }
      float[] coords = {landmarkHolder.getX(), landmarkHolder.getY()};
      if (recoverMatrix != null) {
        recoverMatrix.mapPoints(coords);
      }
      PointF point = new PointF(coords[0], coords[1]);
      float z = landmarkHolder.getZ();
      builder.add(
          new PoseLandmark(
              index,
              PointF3D.from(point.x, point.y, z),
              landmarkHolder.getInFrameLikelihood()));
    }
    landmarks = Collections.unmodifiableList(builder);
  }

  /**
   * Returns the PoseLandmark detected in the input frame for the specified landmark type. If no
   * pose landmarks were detected, returns null.
   *
   * @param landmarkType The returned pose landmark must be of this type.
   * @return The PoseLandmark of the specified landmark type, or null.
   */
  public PoseLandmark getPoseLandmark(int landmarkType) {
    if (landmarks.isEmpty()) {
      return null;
    }
    // The type is used as a list position, so it matches the landmark's type only when the list
    // holds types 0 upward in order.
    return (PoseLandmark) landmarks.get(landmarkType);
  }

  /** Returns all detected pose landmarks. */
  public List<PoseLandmark> getAllPoseLandmarks() {
    // Returns the stored list itself; no copy is made here.
    return landmarks;
  }
}

package com.google.mlkit.vision.pose;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.google.mlkit.vision.common.PointF3D;
import com.google.mlkit.vision.mediapipe.pose.PoseHolder;

import java.util.List;

import unnamed.Checks;
import unnamed.FrozenList;
import unnamed.FrozenListBuilder;

/** Represents the detection result for {@link PoseDetector} API. */
public class Pose {

  /**
   * Built once in the constructor and never changed afterwards.
   */
  private final FrozenList landmarks;

  public Pose(PoseHolder poseHolder, Matrix recoverMatrix) {
    Checks.checkNotNull(poseHolder);
    FrozenListBuilder builder = new FrozenListBuilder();
    for (PoseHolder.PoseLandmarkHolder landmarkHolder : poseHolder.getPoseLandmarkHolders()) {
      // The loop stops at the first holder whose index is 33 or more, so any holders after it are
      // dropped even if their own index is lower.
      int index = landmarkHolder.getIndex();
      // Only the first 33 landmark types are supported.
      if (index >= 33) {
        break;
      }
      PointF point = new PointF(landmarkHolder.getX(), landmarkHolder.getY());
      float z = landmarkHolder.getZ();
      builder.add(
          new PoseLandmark(
              index,
              PointF3D.from(point.x, point.y, z),
              landmarkHolder.getInFrameLikelihood()));
    }
    landmarks = builder.build();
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

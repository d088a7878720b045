package com.huawei.hms.mlsdk.skeleton;

import java.util.ArrayList;
import java.util.List;

/**
 * MLSkeleton stores the specific coordinates of the human skeleton joint points and other information.
 * <p>
 * Skeleton detection outputs the coordinates of key points of the human skeleton.
 */
public class MLSkeleton {
    // Save the set of identified human joint points.
    private final List<MLJoint> joints = new ArrayList<>();

    /**
     * MLSkeleton initialization method, used to create and initialize skeletal point objects
     *
     * @param joints joints that compose human bones
     */
    public MLSkeleton(List<MLJoint> joints) {
        // The elements are copied into this skeleton's own list, so later changes to the caller's
        // list do not reach it. A null list throws NullPointerException.
        this.joints.addAll(joints);

    }

    /**
     * Returns all identified joint points
     *
     * @return joint point collection
     */
    public List<MLJoint> getJoints() {
        // Returns the internal list itself, not a copy. Changes made through it alter this
        // skeleton.
        return this.joints;
    }

    /**
     * Returns information about a human joint with a specified type
     *
     * @param type joint point type
     * @return MLJoint joint point information
     */
    public MLJoint getJointPoint(int type) {
        // Null entries are skipped. When several joints share the type, the first in list order is
        // returned. Returns null when none match.
        if (this.joints != null && this.joints.size() > 0) {
            for (int i = 0; i < this.joints.size(); i++) {
                MLJoint joint = this.joints.get(i);
                if (joint != null && joint.getType() == type) {
                    return joint;
                }
            }
        }
        return null;
    }
}

package com.huawei.hms.mlsdk.handkeypoint;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a hand keypoint list. Currently, 21 keypoints can be identified.
 */
public class MLHandKeypoints {
    /**
     * List of all keypoints of a hand
     */
    public final List<MLHandKeypoint> handKeypoints = new ArrayList<>();

    /**
     * Rectangle frame of a hand
     */
    public final Rect rect;

    /**
     * Score of a hand
     */
    public final float score;

    /**
     * Constructor of an <code>MLHandKeypoints</code> instance
     */
    public MLHandKeypoints(List<MLHandKeypoint> keypoints, Rect rect, float score) {
        // The elements are copied into this object's own list, so later changes to the caller's
        // list do not show here. A null list throws NullPointerException.
        handKeypoints.addAll(keypoints);
        this.rect = rect;
        this.score = score;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLHandKeypoints)) {
            return false;
        }
        MLHandKeypoints result = (MLHandKeypoints) obj;
        return (Objects.equal(this.handKeypoints, result.getHandKeypoints()))
            && (Objects.equal(this.rect, result.getRect())) && (Objects.equal(this.score, result.getScore()));
    }

    /**
     * Obtain a hand keypoint with the type value.
     *
     * @param type Keypoint type, whose value ranges from 0 to 20
     * @return Hand keypoint. The default value of <code>MLHandKeypoint</code> is returned if the keypoint of the specified type does not exist.
     */
    public MLHandKeypoint getHandKeypoint(int type) {
        if (handKeypoints != null && handKeypoints.size() > 0) {
            for (int i = 0; i < handKeypoints.size(); i++) {
                MLHandKeypoint handKeypoint = handKeypoints.get(i);
                // The first keypoint with a matching type is returned, and null entries are
                // skipped.
                if (handKeypoint != null && handKeypoint.getType() == type) {
                    return handKeypoint;
                }
            }
        }
        // A missing type yields a new placeholder with every field -1 rather than null; callers
        // can test getType() == -1.
        return new MLHandKeypoint(-1f, -1f, -1, -1f);
    }

    /**
     * Obtain the list of all keypoints of a hand.
     *
     * @return List of all keypoints of a hand.
     */
    public List<MLHandKeypoint> getHandKeypoints() {
        // Returns the internal list itself, so changes made through it alter this object's
        // equality and hash.
        return handKeypoints;
    }

    /**
     * Obtain the rectangle data of a hand.
     *
     * @return Rectangle data of a hand.
     */
    public Rect getRect() {
        return rect;
    }

    /**
     * Obtain the score of a hand.
     *
     * @return Score confidence of a hand.
     */
    public float getScore() {
        return score;
    }

    @Override
    public int hashCode() {
        // Hashes only the keypoint list. Equal objects always have equal lists, so this stays
        // consistent with equals.
        return Objects.hashCode(handKeypoints);
    }
}

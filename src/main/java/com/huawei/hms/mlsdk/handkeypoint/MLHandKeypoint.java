package com.huawei.hms.mlsdk.handkeypoint;

import com.huawei.hms.common.util.Objects;

/**
 * Defines a hand keypoint, which is used to label and indicate a key part of a hand.
 */
public class MLHandKeypoint {
    /**
     * Type codes run 0..20. TYPE_WRIST is 0, followed by four codes per finger from thumb to
     * little finger, FIRST to FOURTH ascending. Code = 1 + 4 * finger + joint, with finger 0
     * (thumb) to 4 and joint 0 to 3; for example, ring finger third = 1 + 4 * 3 + 2 = 15.
     */
    public static final int TYPE_FOREFINGER_FIRST = 5;

    public static final int TYPE_FOREFINGER_FOURTH = 8;

    public static final int TYPE_FOREFINGER_SECOND = 6;

    public static final int TYPE_FOREFINGER_THIRD = 7;

    public static final int TYPE_LITTLE_FINGER_FIRST = 17;

    public static final int TYPE_LITTLE_FINGER_FOURTH = 20;

    public static final int TYPE_LITTLE_FINGER_SECOND = 18;

    public static final int TYPE_LITTLE_FINGER_THIRD = 19;

    public static final int TYPE_MIDDLE_FINGER_FIRST = 9;

    public static final int TYPE_MIDDLE_FINGER_FOURTH = 12;

    public static final int TYPE_MIDDLE_FINGER_SECOND = 10;

    public static final int TYPE_MIDDLE_FINGER_THIRD = 11;

    public static final int TYPE_RING_FINGER_FIRST = 13;

    public static final int TYPE_RING_FINGER_FOURTH = 16;

    public static final int TYPE_RING_FINGER_SECOND = 14;

    public static final int TYPE_RING_FINGER_THIRD = 15;

    /**
     * Thumb base (opisthenar position)
     */
    public static final int TYPE_THUMB_FIRST = 1;

    /**
     * Thumb first joint
     */
    public static final int TYPE_THUMB_FOURTH = 4;

    /**
     * Thumb second joint
     */
    public static final int TYPE_THUMB_SECOND = 2;

    /**
     * Thumb third joint
     */
    public static final int TYPE_THUMB_THIRD = 3;

    /**
     * Wrist point of a hand
     */
    public static final int TYPE_WRIST = 0;

    /**
     * Hand keypoint type, which is an integer
     */
    public final int type;

    /**
     * Confidence score of a hand keypoint
     */
    public final float score;

    /**
     * @hide X coordinate of a hand keypoint
     */
    public final float pointX;

    /**
     * @hide Y coordinate of a hand keypoint
     */
    public final float pointY;

    /**
     * Constructor of the <code>MLHandKeypoint</code> instance, with pointX, pointY, type, and score transferred.
     *
     * @hide Hand keypoint tag class, which is used to label and return hand keypoints found from an image.
     * The parameters pointX, pointY, type, and score need to be initialized based on the identification result.
     */
    public MLHandKeypoint(float pointX, float pointY, int type, float score) {
        // Values are kept as given, and nothing checks type against 0..20 or the score range.
        // MLHandKeypoints uses (-1, -1, -1, -1) for a missing keypoint.
        this.pointX = pointX;
        this.pointY = pointY;
        this.type = type;
        this.score = score;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLHandKeypoint)) {
            return false;
        }
        MLHandKeypoint result = (MLHandKeypoint) obj;
        // All four fields must match. hashCode hashes the same four, so change both together.
        return (Objects.equal(this.pointX, result.getPointX())) && (Objects.equal(this.pointY, result.getPointY()))
            && (Objects.equal(this.type, result.getType())) && (Objects.equal(this.score, result.getScore()));
    }

    /**
     * @hide Obtain the X coordinate of a keypoint.
     *
     * @return X coordinate.
     */
    public float getPointX() {
        return pointX;
    }

    /**
     * @hide Obtain the Y coordinate of a keypoint.
     *
     * @return Y coordinate.
     */
    public float getPointY() {
        return pointY;
    }

    /**
     * Obtain the score of a keypoint.
     *
     * @return Score of the keypoint.
     */
    public float getScore() {
        return score;
    }

    /**
     * Obtain the type of a keypoint.
     *
     * @return Type of the keypoint.
     */
    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(pointX, pointY, type, score);
    }
}

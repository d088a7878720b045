package com.huawei.hms.mlsdk.skeleton;

import com.huawei.hms.common.util.Objects;

/**
 * Information about a joint point in the human body, including the point coordinates, point
 *  type, and recognition confidence.
 */
public class MLJoint {
    /**
     * Left shoulder
     */
    public final static int TYPE_LEFT_SHOULDER = 104;

    /**
     * Left elbow
     */
    public final static int TYPE_LEFT_ELBOW = 105;

    /**
     * Left wrist
     */
    public final static int TYPE_LEFT_WRIST = 106;

    /**
     * RIGHT HIP
     */
    public final static int TYPE_RIGHT_HIP = 107;

    /**
     * RIGHT KNEE
     */
    public final static int TYPE_RIGHT_KNEE = 108;

    /**
     * RIGHT ANKLE
     */
    public final static int TYPE_RIGHT_ANKLE = 109;

    /**
     * LEFT HIP
     */
    public final static int TYPE_LEFT_HIP = 110;

    /**
     * LEFT KNEE
     */
    public final static int TYPE_LEFT_KNEE = 111;

    /**
     * LEFT ANKLE
     */
    public final static int TYPE_LEFT_ANKLE = 112;

    /**
     * HEAD TOP
     */
    public final static int TYPE_HEAD_TOP = 113;

    /**
     * NECK
     */
    public final static int TYPE_NECK = 114;

    /**
     * Right shoulder
     */
    public final static int TYPE_RIGHT_SHOULDER = 101;
    /**
     * Right elbow
     */
    public final static int TYPE_RIGHT_ELBOW = 102;
    /**
     * Right wrist
     */
    public final static int TYPE_RIGHT_WRIST = 103;
    /**
     * X coordinate of the joint point
     */
    private final float pointX;

    /**
     * Y coordinate of the joint point
     */
    private final float pointY;

    /**
     * Joint point type
     */
    private final int type;
    /**
     * Confidence level of joint point recognition
     */
    private final float score;

    /**
     * MLJoint initialization method, used to create objects
     *
     * @param x    the x coordinate of the joint point
     * @param y    the y coordinate of the joint point
     * @param type joint point type
     * @param score identification confidence level
     */
    public MLJoint(float x, float y, int type, float score) {
        // Values are stored as given: the type is not checked against the TYPE_ codes, and the
        // score and coordinates are not range-checked.
        this.pointX = x;
        this.pointY = y;
        this.type = type;
        this.score = score;
    }

    /**
     * Returns the X coordinate of the joint point
     *
     * @return X coordinate
     */
    public float getPointX() {
        return this.pointX;
    }

    /**
     * Returns the Y coordinate of the joint point
     *
     * @return Y coordinate
     */
    public float getPointY() {
        return this.pointY;
    }

    /**
     * Returns the joint point type
     *
     * @return joint point type
     * @see #TYPE_LEFT_SHOULDER
     * @see #TYPE_LEFT_ELBOW
     * @see #TYPE_LEFT_WRIST
     * @see #TYPE_RIGHT_HIP
     * @see #TYPE_RIGHT_KNEE
     * @see #TYPE_RIGHT_ANKLE
     * @see #TYPE_LEFT_HIP
     * @see #TYPE_LEFT_KNEE
     * @see #TYPE_LEFT_ANKLE
     * @see #TYPE_HEAD_TOP
     * @see #TYPE_NECK
     */
    public int getType() {
        return this.type;
    }

    /**
     * Returns the confidence of this joint point
     *
     * @return confidence
     */
    public float getScore() {
        return this.score;
    }

    /**
     * This method overrides the Object class equals method.
     * Compare MLJoint (joint point) objects, including
     * the coordinates, joint point type, and recognition confidence of the joint point.
     * This method should be consistent with the hashCode method. If the equals method returns true,
     * the hashCode method will return the same hash for different objects.
     *
     * @param obj to compare the joint point object with this joint point object。
     * @return indicates the result of the comparison between the joint point and the object.
     * If the comparison ends, true will be returned; otherwise false is returned.
     */

    @Override
    public boolean equals(Object obj) {
            // The same instance is always equal to itself, without comparing any fields.
            if(obj == this) {
                return true;
            }
            // Subclass instances can be equal to an MLJoint, because the check uses instanceof
            // rather than the exact class.
            if(!(obj instanceof MLJoint))
            {
                return false;
            }
            MLJoint other = (MLJoint) obj;
            // Coordinates and score are compared exactly, with no tolerance. Two joints from
            // separate detections at almost the same spot, for example x 10.0 and 10.0001, are not
            // equal.
            return Objects.equal(this.pointX, other.getPointX())
                    && Objects.equal(this.pointY, other.getPointY())
                   && Objects.equal(this.type, other.getType())
                    && Objects.equal(this.score, other.getScore());
    }

    /**
     * This method overrides the hashCode method of the Object class.
     *
     * @return return a hash code value for this object.
     * This method is used in conjunction with equals to support the java.util.Map class (including
     * HashMap Key set).
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal joints give equal hashes. Adding or
        // removing a field here also requires changing equals.
        return
                Objects.hashCode(this.pointX, this.pointY, this.type, this.score);
    }
}

package com.huawei.hms.mlsdk.gesture;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * Defines a hand posture.
 */
public class MLGesture {
    /**
     * Category codes run from ONE = 0 to UNKNOWN = 14 with no gaps. The category field holds one
     * of them as delivered by the engine, and nothing here checks that range.
     */
    public static final int DISS = 9;

    public static final int EIGHT = 7;

    public static final int FIST = 10;

    public static final int FIVE = 4;

    public static final int FOUR = 3;

    public static final int GOOD = 11;

    public static final int HEART = 12;

    public static final int NINE = 8;

    public static final int OK = 13;

    // Enumerates the static constants.
    public static final int ONE = 0;

    public static final int SECOND = 1;

    public static final int SEVEN = 6;

    public static final int SIX = 5;

    public static final int THREE = 2;

    // Identifier of a gesture posture, that is, the type of the posture.
    public final int category;

    public static final int UNKNOWN = 14;

    // Rectangle of a hand.
    public final Rect rect;

    // Score of an identification result.
    public final float score;

    /**
     * The constructor of an MLGesture instance, with the category, rect, and score transferred.
     * The parameters category and score need to be initialized based on the identification result;
     * the rect is the position of a hand in a static image or an image frame.
     *
     * @param category Type of a hand posture.
     * @param rect     Rectangle of a hand.
     * @param score    Score of an identification result.
     */
    public MLGesture(int category, Rect rect, float score) {
        // Rect is stored as given, not copied, and getRect returns that same object. Changes made
        // to it later show in this gesture and in its hash.
        this.category = category;
        this.rect = rect;
        this.score = score;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLGesture)) {
            return false;
        }
        MLGesture result = (MLGesture) obj;
        // All three fields must match. hashCode uses the same three, so keep both methods in step
        // when adding a field.
        return (Objects.equal(this.category, result.getCategory())) && (Objects.equal(this.rect, result.getRect())) &&
            (Objects.equal(this.score, result.getScore()));
    }

    /**
     * Obtains the type of a hand posture.
     *
     * @return Type of a hand posture.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Obtains the rectangle data of a hand.
     *
     * @return Rectangle data of a hand.
     */
    public Rect getRect() {
        return rect;
    }

    /**
     * Obtains the score of an identification result.
     *
     * @return Score of an identification result.
     */
    public float getScore() {
        return score;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(category, rect, score);
    }
}

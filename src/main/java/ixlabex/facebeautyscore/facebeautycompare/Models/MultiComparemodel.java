package ixlabex.facebeautyscore.facebeautycompare.Models;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Sorts by beautyScore in descending order.
 */
public class MultiComparemodel implements Serializable,  Comparable<MultiComparemodel> {

    Bitmap bitmap;
    float beautyScore;


    public MultiComparemodel() {

    }

    public MultiComparemodel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MultiComparemodel(Bitmap bitmap, float beautyScore) {
        this.bitmap = bitmap;
        this.beautyScore = beautyScore;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getBeautyScore() {
        return beautyScore;

    }

    public void setBeautyScore(float beautyScore) {
        this.beautyScore = beautyScore;

    }

    /**
     * Higher scores come first; equal scores, or any NaN score, compare as 0.
     */
    public int compareTo(MultiComparemodel simpleObject) {
        if (simpleObject.beautyScore > this.beautyScore) {
            return 1;
        } if (simpleObject.beautyScore < this.beautyScore) {
            return -1;
        } else {
            return 0;
        }
    }
}

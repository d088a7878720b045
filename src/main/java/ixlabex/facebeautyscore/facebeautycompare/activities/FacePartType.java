package ixlabex.facebeautyscore.facebeautycompare.activities;

import unnamed.aa1;
import unnamed.ba1;

public enum FacePartType {
    LEFT_EYE,
    RIGHT_EYE,
    EYES,
    NOSE,
    MOUTH,
    LEFT_EYEBROW,
    RIGHT_EYEBROW,
    EYEBROWS;

    public static aa1 getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), in declaration order.
     */
    private static final aa1 $ENTRIES = ba1.a(values());
}

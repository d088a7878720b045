/*
 * Enumerates eight face regions and also exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FacePartType {
    LEFT_EYE,
    RIGHT_EYE,
    EYES,
    NOSE,
    MOUTH,
    LEFT_EYEBROW,
    RIGHT_EYEBROW,
    EYEBROWS;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

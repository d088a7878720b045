/*
 * Five card identifiers; ordinals follow declaration order, so reordering changes them.
 */
package ixlabex.facebeautyscore.facebeautycompare.Enums;

public enum HomeActivity_Enum {

    IS_CARD_ONE,
    IS_CARD_FEATURE_SPOTLIGHT,
    IS_CARD_TWO,
    IS_CARD_FOUR,
    IS_CARD_SYMMETRY
}

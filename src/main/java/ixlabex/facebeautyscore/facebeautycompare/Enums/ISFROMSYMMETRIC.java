/*
 * Five constants whose names match five ISFROM_ string constants in UtilClass.
 */
package ixlabex.facebeautyscore.facebeautycompare.Enums;

public enum ISFROMSYMMETRIC {

    ISFROM_EYEBROW,
    ISFROM_EYES,
    ISFROM_NOSE,
    ISFROM_LIPS,
    ISFROM_FACE
}

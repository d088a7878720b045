package ixlabex.facebeautyscore.facebeautycompare;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ixlabex.facebeautyscore.facebeautycompare";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "40.0";
  public static final int VERSION_CODE = 40;
}

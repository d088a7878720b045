/*
 * Lite message with two integer mode fields. Its getters map the stored numbers through ModeValues
 * and report 1 whenever the mapping gives 0. dynamicMethod answers the runtime by request number:
 * 1 returns the byte 1, 3 builds message info with a FaceModeVerifier for each mode field, 4 makes
 * an empty message, 5 a builder, 6 returns the default instance, and 7 returns a shared parser
 * created on first use.
 */
package unnamed;

/**
 * Message with a landmark mode and a classification mode.
 */
public final class FaceDetectorOptions2 extends
        EmbeddedLiteMessage implements EmbeddedMessageView {

      // Field names are resolved at runtime through the message info.
      private int zzb;

      private int zze;

      private int zzf;

      public int getLandmarkMode() {
        int result = ModeValues.fromNumber(zze);
        // A mapped value of 0 is replaced by 1, so callers never see 0 here.
        return result == 0 ? 1 : result;
      }

      public int getClassificationMode() {
        int result = ModeValues.fromNumber(zzf);
        return result == 0 ? 1 : result;
      }

    public static FaceDetectorOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

      @Override
      public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
          case 1: {
            return (byte) 1;
          }
          case 3: {
            Object[] objects = new Object[] {
                    "",
                    "",
                    FaceModeVerifier.INSTANCE,
                    "",
                    FaceModeVerifier.INSTANCE,
            };
            String info =
                    "";
            return messageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case 4: {
            return new FaceDetectorOptions2();
          }
          case 5: {
            return new FaceDetectorOptions2Builder(null);
          }
          case 6: {
            return DEFAULT_INSTANCE;
          }
          case 7: {
            // Double-checked locking: the volatile PARSER is read once without locking, then
            // re-read under the class lock, so only one parser is ever created and published.
            EmbeddedParser parser = PARSER;
            if (parser == null) {
              synchronized (FaceDetectorOptions2.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                          new EmbeddedDefaultParser(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          default:
        }
        throw null;
      }

      private static final FaceDetectorOptions2 DEFAULT_INSTANCE;

      static {
        // The default instance is registered at class load, so the runtime can look it up by class
        // before any message is parsed.
        FaceDetectorOptions2 defaultInstance = new FaceDetectorOptions2();
        DEFAULT_INSTANCE = defaultInstance;
        EmbeddedLiteMessage.registerDefault(
          FaceDetectorOptions2.class, defaultInstance);
      }

      /**
       * Volatile so a parser published under the lock is seen fully built by threads that read it
       * without locking.
       */
      private static volatile EmbeddedParser PARSER;
    }

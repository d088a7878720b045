package unnamed;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Creates an {@link Api34Delegate} when the SDK level is at least 34 or cannot be read, and
 * otherwise defers to the superclass.
 */
public class SdkAwareFactory extends JDK7PlatformImplementations {
    @Override
    public Random defaultPlatformRandom() {
        return isSdkAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }

    public final boolean isSdkAtLeast(final int sdk) {
        final Integer version = SdkVersion.sdkInt;
        return version == null || version >= sdk;
    }

    /**
     * Reads android.os.Build$VERSION.SDK_INT using reflection; null when it cannot be read or is
     * not positive.
     */
    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer result;
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Object value = buildVersion.getField("SDK_INT").get(null);
                result = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
                result = null;
            }

            if (result == null || result <= 0) {
                result = null;
            }
            sdkInt = result;
        }
    }
}

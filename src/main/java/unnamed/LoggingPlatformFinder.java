/*
 * Chooses the logging Platform once, when the class loads. It first asks PlatformProvider; if that
 * yields nothing, it instantiates the candidate class names in order through reflection. The first
 * candidate that constructs successfully wins. If none does, an IllegalStateException lists why
 * each one failed.
 */
package unnamed;

import com.google.common.flogger.backend.Platform;
import com.google.common.flogger.backend.PlatformProvider;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggingPlatformFinder {
    public static final Platform platform;

    public static Platform findPlatform(String[] candidates) {
        Platform instance = null;

        try {
            instance = PlatformProvider.getPlatform();
        } catch (NoClassDefFoundError throwable) {
            // the built-in platform is not available, fall back to the candidates
        }

        if (instance != null) {
            return instance;
        }
        StringBuilder problems = new StringBuilder();
        for (String candidate : candidates) {
            try {
                return (Platform) Class.forName(candidate).getConstructor().newInstance();
            } catch (Throwable throwable) {
                Throwable problem = throwable;
                problems.append('\n');
                problems.append(candidate);
                problems.append(": ");
                if (problem instanceof InvocationTargetException) {
                    // Unwraps constructor failures so the message shows the exception the
                    // constructor itself threw.
                    problem = problem.getCause();
                }
                problems.append(problem);
            }
        }
        // With an empty candidate array, the message contains only the heading.
        throw new IllegalStateException(problems.insert(0, "No logging platforms found:").toString());
    }

    public static Platform getPlatform() {
        return platform;
    }

    static {
        platform = findPlatform(new String[] {"com.google.common.flogger.backend.system.DefaultPlatform"});
    }
}

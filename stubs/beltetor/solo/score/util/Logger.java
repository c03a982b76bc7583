// Stand-in for the score engine core, which is not in the tree: log output of the engine.
package beltetor.solo.score.util;

import android.util.Log;

/**
 * Engine log. Nothing is written unless debugging was enabled at init.
 */
public class Logger {

    private static volatile boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}

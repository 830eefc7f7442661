/*
 * Sends a caught exception, with its stack trace, to logcat at error level under the tag
 * Magnifier.
 */
package util;

import android.util.Log;

public class Logger {

    public static void logException(Exception exc) {
        Log.e("Magnifier", "Caught exception", exc);
    }
}

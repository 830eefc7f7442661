/*
 * Wraps SDK_INT checks as plain questions; each returns true on the named release or any newer
 * one.
 */
package platform;

import android.os.Build;

public class VersionUtils {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

/*
 * Checks for instant-app mode; the && short-circuit keeps PackageManager.isInstantApp, added in
 * API 26, from being called on older releases.
 */
package app.packages;

import android.content.Context;

import platform.VersionUtils;

public class InstantAppChecker {

    /** Whether this app runs as an instant app; never before O. */
    public static boolean isInstantApp(Context context) {
        return VersionUtils.isAtLeastO() && context.getPackageManager().isInstantApp();
    }
}

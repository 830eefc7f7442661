/*
 * Wraps the Context's PackageManager and AppOpsManager for permission checks, app metadata lookups
 * and checks on which app owns a uid. Lookup methods pass PackageManager.NameNotFoundException on
 * to the caller. isCallerInstantApp and isPackageOfUid take the Binder calling uid or a given uid
 * and choose their path by platform version through VersionUtils.
 */
package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;

import androidx.core.util.Pair;

import platform.VersionUtils;

public class PackageHelper {

    /**
     * Protected so subclasses use the same Context for every lookup.
     */
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkCallingOrSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException{
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up with flags 0, which is enough to read the label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        // A single ApplicationInfo lookup serves both the label and the icon.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(
            context.getPackageManager().getApplicationLabel(appInfo),
            context.getPackageManager().getApplicationIcon(appInfo)
        );
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // When the calling uid is this process's own uid, the answer comes from InstantAppChecker
        // for this app itself.
        if (Binder.getCallingUid() == android.os.Process.myUid())
            return InstantAppChecker.isInstantApp(context);
        // Below Android O, or when the uid has no package name, the result is false.
        if (VersionUtils.isAtLeastO()) {
            String callingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPackage != null)
                return context.getPackageManager().isInstantApp(callingPackage);
        }
        return false;
    }

    /**
     * @return true if the {@code packageName} owns the {@code uid}
     */
    @TargetApi(Build.VERSION_CODES.KITKAT) // for app ops
    public final boolean isPackageOfUid(int uid, String packageName) {
        // checkPackage throws SecurityException when the uid does not own the package, and that
        // becomes false. A null AppOpsManager raises a NullPointerException that is not caught
        // here.
        if (VersionUtils.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Below KitKat, the packages sharing the uid are scanned one by one; a null name or a
            // null list gives false.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (packageName.equals(packages[i])) return true;
                }
            }
            return false;
        }
    }
}

/*
 * Checks PackageHelper against Robolectric's package manager: before each test a second package,
 * OTHER, is installed under uid 12345 with CAMERA requested and granted, and the tests compare the
 * helper's answers for the app itself, for OTHER and for a package that was never installed.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Process;

import androidx.core.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

    private static final String OTHER = "com.example.other";

    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageHelper helper = new PackageHelper(app);

    @Before
    public void installOther() {
        PackageInfo info = new PackageInfo();
        info.packageName = OTHER;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = OTHER;
        info.applicationInfo.nonLocalizedLabel = "Other";
        // The uid is set here and mapped back to OTHER below with setPackagesForUid, which is what
        // isPackageOfUid is checked against.
        info.applicationInfo.uid = 12345;
        info.requestedPermissions = new String[]{Manifest.permission.CAMERA};
        // This array runs parallel to requestedPermissions, so index 0 marks CAMERA as granted for
        // OTHER.
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(12345, OTHER);
    }

    @Test
    public void permissionChecks() {
        // Grants CAMERA to the app itself only; RECORD_AUDIO stays ungranted, so the two self
        // checks expect GRANTED and DENIED.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkCallingOrSelfPermission(Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO));
        // OTHER's answers come from setUp's package info: CAMERA was requested and granted there,
        // RECORD_AUDIO never requested.
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkPackagePermission(Manifest.permission.CAMERA, OTHER));
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkPackagePermission(Manifest.permission.RECORD_AUDIO, OTHER));
    }

    @Test
    public void packageLookups() throws Exception {
        assertEquals(OTHER, helper.getAppInfo(OTHER, 0).packageName);
        assertEquals("Other", helper.getAppLabel(OTHER).toString());
        Pair<CharSequence, Drawable> labelAndIcon = helper.getAppLabelAndIcon(OTHER);
        assertEquals("Other", labelAndIcon.first.toString());
        // Only a non-null icon is required, since setUp gave OTHER no icon of its own; the label
        // comes from nonLocalizedLabel.
        assertNotNull(labelAndIcon.second);
        assertEquals(OTHER, helper.getPackageInfo(OTHER, 0).packageName);
        // A package never installed is expected to raise NameNotFoundException rather than return
        // null.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppInfo("com.example.missing", 0));
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getPackageInfo("com.example.missing", 0));
    }

    @Test
    public void callerAndUidChecks() {
        // Nothing here marks the app as an instant app, so false is expected.
        assertFalse(helper.isCallerInstantApp());
        assertTrue(helper.isPackageOfUid(12345, OTHER));
        // Uid 12345 maps only to OTHER, so the app's own package must not match it, while it is
        // expected to match Process.myUid() with no mapping set by the test.
        assertFalse(helper.isPackageOfUid(12345, app.getPackageName()));
        assertTrue(helper.isPackageOfUid(Process.myUid(), app.getPackageName()));
    }
}

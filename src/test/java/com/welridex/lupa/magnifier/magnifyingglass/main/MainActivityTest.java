/*
 * Drives MainActivity in Robolectric against Device's back camera, with ad consent off unless a
 * test gives it. Stored preferences are the main lever: tests write CURRENT_ZOOM, SKIN,
 * BACK_PRESSED_COUNT or RATING_DIALOG_LATER_TIME before launch and read them back after user
 * actions, while assertZoom and drawableOf check the same state on the views and the camera.
 */
package com.welridex.lupa.magnifier.magnifyingglass.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.welridex.lupa.magnifier.magnifyingglass.Device;
import com.welridex.lupa.magnifier.magnifyingglass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import ads.sdk.AdSdk;
import util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private MainActivity activity;
    /**
     * Uses the same app_prefs file as the activity, so what it writes here is what the next launch
     * reads.
     */
    private final AppPrefs prefs = new AppPrefs();

    @Before
    public void setUp() {
        Device.installBackCamera();
        // AdSdk keeps consent in a static field, so it is reset before every test.
        AdSdk.setConsent(false);
    }

    private MainActivity launch() {
        // Keeps the new activity in the field so click, assertZoom and drawableOf act on the
        // latest launch.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertZoom(int level) {
        assertEquals(level, prefs.getInt("CURRENT_ZOOM", -1));
        assertEquals(level, ((SeekBar) activity.findViewById(R.id.zoom_seek_bar)).getProgress());
        // Each level is a tenth of camera zoom: level 5 expects 0.5f, level 9 expects 0.9f.
        assertEquals(level * 0.1f, ((CameraView) activity.findViewById(R.id.camera_view)).getZoom(), 0.001f);
    }

    private int drawableOf(int id) {
        // Gives the resource id the ImageView's drawable was created from, so icons compare as
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startAppliesStoredZoomAndSkinAndAsksForMissingPermission() {
        launch();
        // With nothing stored and no permission the bar shows 3, and the permission request uses
        // code 1001.
        assertEquals(3, ((SeekBar) activity.findViewById(R.id.zoom_seek_bar)).getProgress());
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The second launch, with CAMERA granted and zoom 5 and skin 2 stored, picks up both and
        // requests nothing.
        grantCamera();
        prefs.putInt("CURRENT_ZOOM", 5);
        prefs.putInt("SKIN", 2);
        launch();
        assertZoom(5);
        assertEquals(R.drawable.skin_2, drawableOf(R.id.skin_view));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void onlyDenialWithItsRequestCodeClosesTheScreen() {
        launch();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial under another code and a result with no entries, as a cancelled request gives,
        // both leave the screen open; only a denial under 1001 finishes it.
        activity.onRequestPermissionsResult(1002, CAMERA, denied);
        activity.onRequestPermissionsResult(1001, CAMERA, new int[0]);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1001, CAMERA, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zoomButtonsStepWithinZeroToNine() {
        grantCamera();
        prefs.putInt("CURRENT_ZOOM", 8);
        launch();
        // From 8 one step reaches 9 and another stays at 9; from 1 zoom-out reaches 0 and stays,
        // so levels are held to 0..9.
        click(R.id.zoom_in_view);
        assertZoom(9);
        click(R.id.zoom_in_view);
        assertZoom(9);
        prefs.putInt("CURRENT_ZOOM", 1);
        launch();
        click(R.id.zoom_out_view);
        assertZoom(0);
        click(R.id.zoom_out_view);
        assertZoom(0);
    }

    @Test
    public void seekBarDragStoresAndAppliesZoom() {
        grantCamera();
        launch();
        SeekBar seekBar = activity.findViewById(R.id.zoom_seek_bar);
        // setProgress would report fromUser as false; this hidden method is called by reflection
        // with progress 7, fromUser true and no animation, as a drag reports it.
        ReflectionHelpers.callInstanceMethod(seekBar, "setProgressInternal",
                ClassParameter.from(int.class, 7), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
        assertZoom(7);
    }

    @Test
    public void cameraOpenedAppliesStoredZoomAgain() throws Exception {
        grantCamera();
        launch();
        CameraView cameraView = activity.findViewById(R.id.camera_view);
        Device.awaitOpened(cameraView);
        // Closing first and changing CURRENT_ZOOM to 6 while closed shows the reopened camera
        // takes the stored value afresh rather than keeping the earlier zoom.
        cameraView.close();
        prefs.putInt("CURRENT_ZOOM", 6);
        cameraView.open();
        Device.awaitOpened(cameraView);
        assertTrue(cameraView.isOpened());
        assertZoom(6);
    }

    @Test
    public void flashTurnsTorchOnThenOff() {
        grantCamera();
        launch();
        CameraView cameraView = activity.findViewById(R.id.camera_view);
        click(R.id.flash_view);
        assertEquals(Flash.TORCH, cameraView.getFlash());
        // The icons are skin 0's, as this test stores no SKIN.
        assertEquals(R.drawable.torch_on_0, drawableOf(R.id.flash_view));
        click(R.id.flash_view);
        assertEquals(Flash.OFF, cameraView.getFlash());
        assertEquals(R.drawable.torch_off_0, drawableOf(R.id.flash_view));
    }

    @Test
    public void skinButtonCyclesFiveSkins() {
        launch();
        TextView title = activity.findViewById(R.id.title_view);
        // Each test starts with no SKIN stored, so clicks give 1, 2, 3, 4 and then wrap to 0, as
        // (i + 1) % 5 says.
        int[] skinIcons = {R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4, R.drawable.skin_0};
        Set<Integer> titleColors = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            click(R.id.skin_view);
            assertEquals((i + 1) % 5, prefs.getInt("SKIN", -1));
            assertEquals(skinIcons[i], drawableOf(R.id.skin_view));
            titleColors.add(title.getCurrentTextColor());
        }
        // Five distinct title colours show each skin has its own.
        assertEquals(5, titleColors.size());
    }

    @Test
    public void tapsSlideTheBarsOutAndBack() throws Exception {
        launch();
        View topBar = activity.findViewById(R.id.top_bar_layout);
        View bottomBar = activity.findViewById(R.id.bottom_bar_layout);
        // A non-zero height shows layout has run; with height 0 the translation checks below would
        // hold even if nothing moved.
        assertTrue(topBar.getHeight() > 0);

        tap();
        // Sliding out moves the top bar up by its own height and the bottom bar down by its own
        // height.
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);
        assertEquals(bottomBar.getHeight(), bottomBar.getTranslationY(), 0.5f);
        tap();
        // A second tap straight after changes nothing; after 310 ms of real sleep a third tap
        // brings both bars back, so the gap between taps is timed on a clock Thread.sleep
        // advances, not the looper time idleFor moves.
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);
        Thread.sleep(310);
        tap();
        assertEquals(0f, topBar.getTranslationY(), 0.5f);
        assertEquals(0f, bottomBar.getTranslationY(), 0.5f);
    }

    private void tap() {
        View preview = activity.findViewById(R.id.camera_view);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart in event time, make a short tap.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Advances 400 ms of looper time so the slide animation has finished before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void secondBackShowsRatingDialogAndLaterCloses() {
        launch();
        // With nothing stored, the first back, here from the back button, finishes the screen
        // without a dialog.
        click(R.id.back_view);
        assertTrue(activity.isFinishing());

        launch();
        // The back count persists in preferences, so this second back, on a new activity, shows
        // the dialog instead of closing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        long before = System.currentTimeMillis();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Later stores the current time, so the value is at least the time read just before the
        // click.
        assertTrue(prefs.getLong("RATING_DIALOG_LATER_TIME", 0) >= before);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dayAfterLaterBackShowsDialogAndRateOpensStore() {
        prefs.putInt("BACK_PRESSED_COUNT", 5);
        // 86,400,000 ms is one day; one more millisecond plus a second of margin puts the Later
        // time just past a day ago.
        prefs.putLong("RATING_DIALOG_LATER_TIME", System.currentTimeMillis() - 86_400_001L - 1000);
        launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate removes the Later time, so the lookup falls back to its default of -1.
        assertEquals(-1, prefs.getLong("RATING_DIALOG_LATER_TIME", -1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // This is the intent MarketLauncher builds for the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adShowsAtStartOnlyWithConsent() {
        grantCamera();
        launch();
        // Without consent no toast appears; with it, AdSdk shows the ad as a toast reading Ad.
        assertNull(ShadowToast.getLatestToast());
        AdSdk.setConsent(true);
        launch();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }
}

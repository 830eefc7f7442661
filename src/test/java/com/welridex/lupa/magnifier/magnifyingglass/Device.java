/*
 * Prepares Robolectric's camera shadow so CameraView finds a usable back camera: installBackCamera
 * must run before any screen opens the camera, and awaitOpened then pumps the main looper until
 * the view reports it is open.
 */
package com.welridex.lupa.magnifier.magnifyingglass;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;

import com.otaliastudios.cameraview.CameraView;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device stand-in: a back camera with torch and zoom, over Robolectric's camera shadow.
 */
public class Device {

    public static void installBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // The same profile is registered on camera 0 for three quality constants, so a lookup of
        // any of them finds one.
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_1080P}) {
            ShadowCamcorderProfile.addProfile(0, quality,
                    ShadowCamcorderProfile.createProfile(30, quality, 2, 2, 1000000, 30, 1920, 1080, 3, 96000, 44100, 2));
        }
        // Parameters are changed through an opened camera, which is released afterwards so the
        // code under test can open it.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // Offers only OFF and TORCH, the two modes the flash button switches between.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        parameters.set("zoom-supported", "true");
        // max-zoom is the highest index into zoom-ratios, so a value of 10 needs eleven ratios,
        // here 100 to 200 in steps of 10.
        parameters.set("max-zoom", "10");
        parameters.set("zoom-ratios", "100,110,120,130,140,150,160,170,180,190,200");
        camera.setParameters(parameters);
        camera.release();
    }

    /** Runs the main looper until the camera view's camera has opened. */
    public static void awaitOpened(CameraView cameraView) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing, so callers must
        // assert isOpened themselves; each round idles the main looper so results posted to it get
        // handled.
        for (int i = 0; i < 500 && !cameraView.isOpened(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs callbacks posted as the camera opened before the caller asserts on
        // their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

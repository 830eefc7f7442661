/*
 * Runs the real start-up path end to end: grants CAMERA and installs the back camera, creates the
 * launcher, follows the intent it started into MainActivity, waits for the preview's camera to
 * open and renders the whole window into target/main-screen.png. Native graphics mode is what
 * makes the drawn bitmap hold real pixels.
 */
package com.welridex.lupa.magnifier.magnifyingglass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.otaliastudios.cameraview.CameraView;
import com.welridex.lupa.magnifier.magnifyingglass.launcher.LauncherActivity;
import com.welridex.lupa.magnifier.magnifyingglass.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host as a user would: `mvn test -Dtest=Start`. Saves the main screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Granted before launch, so MainActivity opens the camera instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Device.installBackCamera();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Building from next rather than a fresh intent keeps whatever the launcher put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CameraView cameraView = main.findViewById(R.id.camera_view);
        Device.awaitOpened(cameraView);
        assertTrue("camera opened", cameraView.isOpened());

        View root = main.getWindow().getDecorView();
        // Uses the decor view's size after setup; createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or
        // FileOutputStream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + png.getAbsolutePath());
    }
}

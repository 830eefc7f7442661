/*
 * Checks that the launcher, once set up, shows a TextView, starts MainActivity and finishes
 * itself, the two steps of LauncherPresenter.load in that order.
 */
package com.welridex.lupa.magnifier.magnifyingglass.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welridex.lupa.magnifier.magnifyingglass.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void opensMainScreenAndCloses() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(shadowOf(launcher).getContentView() instanceof TextView);
        // Robolectric records started intents instead of launching them, so comparing the
        // component's class name checks the target.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}

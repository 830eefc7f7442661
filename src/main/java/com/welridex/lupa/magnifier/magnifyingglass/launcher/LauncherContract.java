/*
 * Any Activity already has both methods, so a launcher screen can implement this with no extra
 * code.
 */
package com.welridex.lupa.magnifier.magnifyingglass.launcher;

import android.content.Context;

/**
 * What LauncherPresenter needs of the launcher screen.
 */
public interface LauncherContract {

    Context getApplicationContext();

    void finish();
}

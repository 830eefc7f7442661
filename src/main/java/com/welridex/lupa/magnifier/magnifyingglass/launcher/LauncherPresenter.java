/*
 * Routes the launcher straight to MainActivity: load() starts it from the application context and
 * then finishes the launcher, so back from the main screen never returns to it.
 */
package com.welridex.lupa.magnifier.magnifyingglass.launcher;

import com.welridex.lupa.magnifier.magnifyingglass.main.MainActivity;

public class LauncherPresenter {

    private final LauncherContract view;

    public LauncherPresenter(LauncherContract view) {
        this.view = view;
    }

    /** Opens the main screen and closes the launcher. */
    public void load() {
        MainActivity.start(view.getApplicationContext());
        view.finish();
    }
}

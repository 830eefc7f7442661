/*
 * Sets up AppPrefs at process start, which must come before any new AppPrefs(), since its
 * constructor reads the stored context.
 */
package com.welridex.lupa.magnifier.magnifyingglass;

import android.app.Application;

import util.AppPrefs;

public class MagnifierApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.init(this);
    }
}

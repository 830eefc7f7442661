/*
 * Launcher screen. onCreate shows the launcher layout and then starts loading through a
 * LauncherPresenter that receives this activity as its LauncherContract.
 */
package com.welridex.lupa.magnifier.magnifyingglass.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welridex.lupa.magnifier.magnifyingglass.R;

public class LauncherActivity extends AppCompatActivity implements LauncherContract {

    /*--------------------------------------------------------------------------------------------*/
    /*                                      OVERRIDE METHODS                                      */
    /*--------------------------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /*--------------------------------------------------------------------------------------------*/
    /*                                      PRIVATE METHODS                                       */
    /*--------------------------------------------------------------------------------------------*/
    private void init() {
        // The content view is set before loading starts, so the layout is in place by the time the
        // presenter begins its work.
        setupLayout();
        startLoader();
    }

    private void startLoader(){
        // The presenter lives only in this local variable, and the activity keeps no reference to
        // it after load() returns.
        LauncherPresenter loaderPresenter = new LauncherPresenter(this);
        loaderPresenter.load();
    }

    private void setupLayout() {
        setContentView(R.layout.activity_launcher);
    }
}

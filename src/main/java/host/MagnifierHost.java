/*
 * Lets MagnifierController drive zoom, torch, bar visibility and skin, and close the screen,
 * without touching any view directly.
 */
package host;

import android.app.Activity;

/**
 * The screen that MagnifierController drives.
 */
public interface MagnifierHost {

    int getZoom();

    void setZoom(int level);

    void turnFlashOn();

    void turnFlashOff();

    /** Slides the bars out of view. */
    void switchOff();

    /** Brings the bars back. */
    void switchOn();

    void refreshSkin();

    Activity getActivity();

    void finish();
}

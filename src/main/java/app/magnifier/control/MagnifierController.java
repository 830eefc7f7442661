/*
 * Turns magnifier screen clicks into zoom, skin, flash, bar-toggle and back actions, leaving all
 * UI and device work to the MagnifierHost. Zoom level, skin index, back-press count and
 * rating-postpone time are stored through AppPrefs, while flash and bar visibility live only in
 * fields. initCamera restores the saved zoom, clears the flash flag, refreshes the skin, asks for
 * the camera permission if it is missing, starts the camera and shows an ad only when the
 * permission was already granted at that moment.
 */
package app.magnifier.control;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.util.Log;

import com.welridex.lupa.magnifier.magnifyingglass.R;
import com.welridex.lupa.magnifier.magnifyingglass.ad.manager.AdManager;
import com.welridex.lupa.magnifier.magnifyingglass.main.MainActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import host.MagnifierHost;
import camera.CameraStarter;
import ads.AdPresenter;
import util.AppPrefs;
import util.MarketLauncher;
import dialog.RatingDialog;

public class MagnifierController {

    private MagnifierHost host;

    /**
     * Starts true and records which of switchOn or switchOff the host was last asked for;
     * toggleDebounced reads it to pick the direction.
     */
    private boolean barsShown;
    private boolean flashOn;
    /**
     * Starts at 0, so the first toggle always passes the 300 ms debounce.
     */
    private long lastActionTime;

    public MagnifierController(MagnifierHost host) {
        this.host = host;
        barsShown = true;
    }

    public void onViewClicked(int viewId) {

        switch (viewId) {

            case R.id.back_view:
                handleBackPressed();
                break;

            case R.id.zoom_in_view: {
                // Zoom is clamped to 0..9; at 9, zoom in still saves and reapplies 9.
                int lvl = host.getZoom() + 1;
                if (lvl > 9) lvl = 9;
                new AppPrefs().putInt("CURRENT_ZOOM", lvl);
                host.setZoom(lvl);
                break;
            }

            case R.id.zoom_out_view: {
                int lvl = host.getZoom() - 1;
                if (lvl < 0) lvl = 0;
                new AppPrefs().putInt("CURRENT_ZOOM", lvl);
                host.setZoom(lvl);
                break;
            }

            case R.id.skin_view:
                cycleSkin();
                break;

            case R.id.flash_view:
                // Tracks only what this controller requested; the host's real flash state is never
                // read back.
                if (flashOn) {
                    flashOn = false;
                    host.turnFlashOff();
                } else {
                    flashOn = true;
                    host.turnFlashOn();
                }
                break;
        }
    }

    public void toggleDebounced() {
        // A toggle dropped by the debounce leaves barsShown unchanged, so the next call tries
        // the same direction again.
        if (barsShown) debounceAndSwitchOff();
        else debounceAndSwitchOn();
    }

    // Ignores toggles that follow the previous one within 300 ms
    private void debounceAndSwitchOff() {
        long now = System.currentTimeMillis();
        // A gap of exactly 300 ms is also dropped: last action at 1000, a call at 1300 is ignored
        // and one at 1301 goes through.
        if (now - lastActionTime <= 300) return;
        lastActionTime = now;
        host.switchOff();
        barsShown = false;
    }

    private void debounceAndSwitchOn() {
        long now = System.currentTimeMillis();
        if (now - lastActionTime <= 300) return;
        lastActionTime = now;
        host.switchOn();
        barsShown = true;
    }

    private void cycleSkin() {
        AppPrefs p = new AppPrefs();
        int skin = p.getInt("SKIN", 0);
        skin++;
        // The skin index wraps over 0..4, so 4 becomes 5 and then 0. It is saved before
        // refreshSkin is called.
        if (skin >= 5) skin = 0;
        p.putInt("SKIN", skin);
        host.refreshSkin();
    }

    public void restoreZoom() {
        AppPrefs p = new AppPrefs();
        // Defaults to 3 when nothing is saved; the stored value is applied without clamping.
        int level = p.getInt("CURRENT_ZOOM", 3);
        host.setZoom(level);
    }

    public void initCamera() {
        restoreZoom();
        flashOn = false;
        host.refreshSkin();

        if (ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    host.getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    MainActivity.PERMISSION_REQUEST_CODE
            );
        }
        // Runs whether or not the permission is held; requestPermissions returns at once, so the
        // next check sees the state from before the user answers, and no ad is shown on a launch
        // that had to ask.
        CameraStarter.start(host.getActivity());

        if (ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            showAdIfAllowed();
        }
    }

    private void showAdIfAllowed() {
        boolean allow = AdManager.canShowAd();
        Log.i("ump", "canShowAd: " + allow);
        if (allow) {
            AdPresenter.getInstance().showAd(host.getActivity());
        }
    }

    public void handleBackPressed() {
        AppPrefs p = new AppPrefs();
        // The count grows on every back press and persists across launches, so only the press that
        // brings it to exactly 2 triggers the dialog through the count.
        int backCount = p.getInt("BACK_PRESSED_COUNT", 0);
        backCount++;
        p.putInt("BACK_PRESSED_COUNT", backCount);

        long now = System.currentTimeMillis();
        // Defaulting to now makes diff 0 when no postpone time is stored, leaving only the count
        // rule. With a postpone time 25 hours ago, diff exceeds a day and every back press shows
        // the dialog.
        long later = p.getLong("RATING_DIALOG_LATER_TIME", now);
        long diff = now - later;

        // Rating dialog shows on the second back press or once a day has passed since "later"
        if (backCount != 2 && diff <= DateUtils.DAY_IN_MILLIS) {
            host.finish();
            return;
        }

        RatingDialog rd = new RatingDialog(host.getActivity());
        // Not cancelable, so the user must choose Later or Rate, and both finish the host.
        rd.setCancelable(false);

        rd.setLaterListener(new RatingDialog.LaterListener() {
            @Override
            public void onLater() {
                // Postponing restarts the one-day wait from now.
                p.putLong("RATING_DIALOG_LATER_TIME", System.currentTimeMillis());
                host.finish();
            }
        });

        rd.setRateListener(new RatingDialog.RateListener() {
            @Override
            public void onRate() {
                // Removing the key makes later default to now again, so the one-day rule stops
                // firing.
                p.remove("RATING_DIALOG_LATER_TIME");
                MarketLauncher.openMarket(host.getActivity(), host.getActivity().getPackageName());
                host.finish();
            }
        });

        rd.show();
    }
}

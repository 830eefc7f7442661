/*
 * Camera magnifier screen that binds a CameraView with top and bottom control bars and hands
 * decisions to a MagnifierController. The controller calls back through the MagnifierHost methods
 * here to zoom, switch the torch, slide the bars and reskin. Button clicks reach the controller by
 * view id, and a single tap on the preview asks it to toggle. Dragging the zoom bar saves the step
 * under CURRENT_ZOOM and applies it at once, as seek-bar steps 0–9 scaled by 0.1.
 */
package com.welridex.lupa.magnifier.magnifyingglass.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welridex.lupa.magnifier.magnifyingglass.R;
import com.otaliastudios.cameraview.CameraView;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import com.otaliastudios.cameraview.controls.Flash;

import host.MagnifierHost;

import app.magnifier.control.MagnifierController;

import theme.ThemeResources;

import util.AppPrefs;
import util.Logger;

public class MainActivity
        extends AppCompatActivity
        implements MagnifierHost {

    /**
     * Checked in onRequestPermissionsResult; results with any other code go to super and are
     * otherwise ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    //View
    private RelativeLayout topBarLayout;
    private ImageView backView;
    private TextView titleView;
    private ImageView skinView;
    private CameraView cameraView;
    private LinearLayout bottomBarLayout;
    private ImageView flashView;
    private ImageView zoomOutView;
    private SeekBar zoomSeekBar;
    private ImageView zoomInView;

    //Misc
    private MagnifierController presenter;
    private GestureDetector gestureDetector;

    //Callbacks
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onViewClicked(view.getId());
        }
    };

    /**
     * Progress runs 0 to 9 and maps to camera zoom as progress × 0.1, so dragging to 5 stores 5
     * and sets zoom 0.5.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are saved. setZoom's setProgress arrives with fromUser false,
            // so it never writes the pref, and it applies the zoom itself.
            if (fromUser) {
                new AppPrefs().putInt("CURRENT_ZOOM", progress);
                try {
                    cameraView.setZoom(progress * 0.1f);
                } catch (Exception exc) {
                    Logger.logException(exc);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Restoring on every open re-applies the saved level whenever the camera is reopened; errors
     * are logged so a failed restore does not escape the callback.
     */
    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            try {
                // This runs each time the camera opens, so it must tolerate repeated calls.
                presenter.restoreZoom();
            } catch (Exception exc){
                Logger.logException(exc);
            }

        }
    };

    /**
     * Every touch goes to the gesture detector, but returning false leaves the event unconsumed,
     * so the camera view still runs its own touch handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return false;
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // A single tap on the preview is forwarded to the controller, and returning false does not
        // mark the gesture as handled.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            presenter.toggleDebounced();
            return false;
        }
    };

    /**
     * Views and listeners are bound before the controller exists; the listeners read presenter
     * only when events arrive, after onCreate has created it.
     */
    private void initialize() {

        initViews();
        initPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an application or
     * service context, where startActivity otherwise throws.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    protected void initPresenter() {

        //Init magnifier control
        presenter = new MagnifierController(this);

        //Init camera
        presenter.initCamera();
    }

    protected void initViews() {
        setContentView(R.layout.activity_main);

        //Camera view
        try {
            // Camera setup failures are logged, and the bars and buttons below are still bound.
            cameraView = findViewById(R.id.camera_view);
            // Binding to this activity's lifecycle lets CameraView open and close the camera as
            // the activity resumes and pauses.
            cameraView.setLifecycleOwner(this);
            cameraView.addCameraListener(cameraListener);
            cameraView.setOnTouchListener(touchListener);
        } catch (Exception exc) {
            Logger.logException(exc);
        }

        //Top bar layout
        topBarLayout = findViewById(R.id.top_bar_layout);
        backView = findViewById(R.id.back_view);
        backView.setOnClickListener(clickListener);
        titleView = findViewById(R.id.title_view);
        skinView = findViewById(R.id.skin_view);
        skinView.setOnClickListener(clickListener);

        //Bottom bar layout
        bottomBarLayout = findViewById(R.id.bottom_bar_layout);
        flashView = findViewById(R.id.flash_view);
        flashView.setOnClickListener(clickListener);
        zoomOutView = findViewById(R.id.zoom_out_view);
        zoomOutView.setOnClickListener(clickListener);
        zoomSeekBar = findViewById(R.id.zoom_seek_bar);
        zoomSeekBar.setOnSeekBarChangeListener(seekBarListener);
        zoomSeekBar.setMax(9);
        zoomInView = findViewById(R.id.zoom_in_view);
        zoomInView.setOnClickListener(clickListener);

        gestureDetector = new GestureDetector(this, gestureListener);
    }

    @Override
    public int getZoom() {
        // Returns the seek-bar step (0..9), not the camera's zoom value, which is this step times
        // 0.1.
        return zoomSeekBar.getProgress();
    }

    @Override
    public void switchOff() {
        // Slides the top bar up and the bottom bar down by their own heights, both over 300 ms at
        // once. Heights are read at call time, so before layout they are 0 and the bars do not
        // move.
        float deltaY = -topBarLayout.getHeight();
        ObjectAnimator animationTopBarLayout =
                ObjectAnimator.ofFloat(topBarLayout, View.TRANSLATION_Y, 0, deltaY);
        animationTopBarLayout.setDuration(300);
        animationTopBarLayout.start();

        deltaY = bottomBarLayout.getHeight();
        ObjectAnimator animationBottomBarLayout =
                ObjectAnimator.ofFloat(bottomBarLayout, View.TRANSLATION_Y, 0, deltaY);
        animationBottomBarLayout.setDuration(300);
        animationBottomBarLayout.start();
    }

    @Override
    public void switchOn() {
        // This is the reverse of switchOff: each bar animates from its offset back to 0.
        float deltaY = -topBarLayout.getHeight();
        // The animation starts from the full offset wherever the bar is now, so a 120 px top bar
        // always runs from -120 to 0.
        ObjectAnimator animationTopBarLayout =
                ObjectAnimator.ofFloat(topBarLayout, View.TRANSLATION_Y, deltaY, 0);
        animationTopBarLayout.setDuration(300);
        animationTopBarLayout.start();

        deltaY = bottomBarLayout.getHeight();
        ObjectAnimator animationBottomBarLayout =
                ObjectAnimator.ofFloat(bottomBarLayout, View.TRANSLATION_Y, deltaY, 0);
        animationBottomBarLayout.setDuration(300);
        animationBottomBarLayout.start();
    }

    @Override
    public void turnFlashOn() {
        // The icon switches first; a failure from setFlash is only logged.
        flashView.setImageResource(ThemeResources.torchOnIcon());
        try {
            cameraView.setFlash(Flash.TORCH);
        } catch (Exception exc) {
            Logger.logException(exc);
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only if the controller closes
        // it.
        presenter.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked: a denial closes the screen, while an empty array,
            // as when the request is interrupted, leaves it open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                finish();
            }
        }
    }

    @Override
    public void setZoom(int level) {
        // setProgress clamps to the bar's 0..9 range, while the camera receives level × 0.1
        // directly; for example, level 3 shows step 3 and sets zoom 0.3.
        zoomSeekBar.setProgress(level);
        try {
            cameraView.setZoom(level * 0.1f);
        } catch (Exception exc) {
            Logger.logException(exc);
        }
    }

    @Override
    public void refreshSkin() {
        int resId = ThemeResources.backIcon();
        backView.setImageResource(resId);
        resId = ThemeResources.titleColor();
        titleView.setTextColor(resId);
        resId = ThemeResources.skinIcon();
        skinView.setImageResource(resId);
        // The torch icon follows the camera's current flash mode, so a reskin keeps it matching
        // the torch.
        if (cameraView.getFlash() == Flash.TORCH)
            resId = ThemeResources.torchOnIcon();
        else
            resId = ThemeResources.torchOffIcon();
        flashView.setImageResource(resId);
        resId = ThemeResources.seekProgressDrawable();
        zoomSeekBar.setProgressDrawable(getResources().getDrawable(resId));
        resId = ThemeResources.seekThumbDrawable();
        zoomSeekBar.setThumb(getResources().getDrawable(resId));
    }

    @Override
    public void turnFlashOff() {
        // Same order as turnFlashOn: the icon changes first, then Flash.OFF is set, and failures
        // are only logged.
        flashView.setImageResource(ThemeResources.torchOffIcon());
        try {
            cameraView.setFlash(Flash.OFF);
        } catch (Exception exc) {
            Logger.logException(exc);
        }
    }
}

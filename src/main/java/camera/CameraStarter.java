/*
 * Opens the activity's camera preview; the layout must contain R.id.camera_view, or findViewById
 * returns null and open() throws.
 */
package camera;

import android.app.Activity;

import com.otaliastudios.cameraview.CameraView;
import com.welridex.lupa.magnifier.magnifyingglass.R;

public class CameraStarter {

    /** Opens the camera of the activity's CameraView. */
    public static void start(Activity activity) {
        CameraView cameraView = activity.findViewById(R.id.camera_view);
        cameraView.open();
    }
}

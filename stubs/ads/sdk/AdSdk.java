package ads.sdk;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the ad network's SDK and its consent form: ad services are not rebuilt here.
 * No consent is given until a test's own call gives it; an ad shows as a toast.
 */
public class AdSdk {

    private static boolean consent;

    public static void setConsent(boolean given) {
        consent = given;
    }

    public static boolean hasConsent() {
        return consent;
    }

    public static void showAd(Activity activity) {
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
    }
}

package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher {

    /** Opens the app store's page for the package. */
    public static void openMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}

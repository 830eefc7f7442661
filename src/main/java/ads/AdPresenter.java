/*
 * Lazily creates one shared presenter that passes each ad request straight to the ad SDK.
 */
package ads;

import android.app.Activity;

import ads.sdk.AdSdk;

public class AdPresenter {

    private static AdPresenter instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AdPresenter getInstance() {
        if (instance == null) instance = new AdPresenter();
        return instance;
    }

    public void showAd(Activity activity) {
        AdSdk.showAd(activity);
    }
}

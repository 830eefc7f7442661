/*
 * Decides whether ads may show from AdSdk's consent state alone; nothing else is checked.
 */
package com.welridex.lupa.magnifier.magnifyingglass.ad.manager;

import ads.sdk.AdSdk;

public class AdManager {

    /** Whether the user's consent allows ads. */
    public static boolean canShowAd() {
        return AdSdk.hasConsent();
    }
}

package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Stand-in for the ads SDK's parcel helpers.
 */
public class rj {

    /** Fails when the parcel holds data that was not read. */
    public static void c(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}

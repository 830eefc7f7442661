/*
 * Binder stub for the "IInitializationCallback" descriptor. y5 turns an IBinder into a p00: it
 * returns the same-process object when queryLocalInterface finds one, and otherwise wraps the
 * binder in n00. x5 serves incoming calls by unmarshalling them and passing the result to P2.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class o00 extends qj implements p00 {

    public o00() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    public static p00 y5(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        if (queryLocalInterface instanceof p00) {
            return (p00)queryLocalInterface;
        }
        return new n00(binder);
    }

    @Override
    protected final boolean x5(final int code, final Parcel parcel, final Parcel reply, final int flags) {
        // Only transaction code 1 is handled; x5 returns false for any other code, leaving that
        // call unhandled here.
        if (code == 1) {
            final ArrayList typedArrayList = parcel.createTypedArrayList(i00.CREATOR);
            rj.c(parcel);
            this.P2(typedArrayList);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}

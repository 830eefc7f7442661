/*
 * Exercises o00 through Callback, which keeps whatever list reaches its P2. n00 is the sending
 * side: it writes the list into a Parcel under the callback descriptor and transacts code 1 on the
 * binder it wraps.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class o00Test {

    static class Callback extends o00 {
        List<i00> statuses;

        @Override
        public void P2(List<i00> statuses) {
            this.statuses = statuses;
        }
    }

    private final Callback stub = new Callback();

    @Test
    public void y5WrapsOnlyForeignBinders() {
        assertNull(o00.y5(null));
        assertSame(stub, o00.y5(stub));
        assertTrue(o00.y5(new Binder()) instanceof n00);
    }

    @Test
    public void transactionOneDeliversTheList() {
        // Checking the second item's name and its false ready flag covers both fields i00 writes
        // to the parcel, the flag as 0 or 1.
        new n00(stub).P2(Arrays.asList(new i00("a", true), new i00("b", false)));
        assertEquals(2, stub.statuses.size());
        assertEquals("b", stub.statuses.get(1).name);
        assertFalse(stub.statuses.get(1).ready);
    }

    @Test
    public void otherCodesReturnFalse() throws Exception {
        Parcel data = Parcel.obtain();
        // Carries the same descriptor n00 writes, so this call differs from n00's only in its
        // code.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        assertFalse(stub.transact(2, data, Parcel.obtain(), 0));
    }
}

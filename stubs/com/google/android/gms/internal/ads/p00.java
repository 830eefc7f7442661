package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

/**
 * Stand-in for the ads SDK's initialization callback: it is handed the adapters' statuses.
 */
public interface p00 extends IInterface {

    void P2(List<i00> statuses);
}

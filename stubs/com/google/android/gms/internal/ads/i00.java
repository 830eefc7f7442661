package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ads SDK's adapter status: an adapter's name and whether it is ready.
 */
public class i00 implements Parcelable {

    public static final Creator<i00> CREATOR = new Creator<i00>() {
        @Override
        public i00 createFromParcel(Parcel in) {
            return new i00(in.readString(), in.readInt() != 0);
        }

        @Override
        public i00[] newArray(int size) {
            return new i00[size];
        }
    };

    public final String name;
    public final boolean ready;

    public i00(String name, boolean ready) {
        this.name = name;
        this.ready = ready;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(ready ? 1 : 0);
    }
}

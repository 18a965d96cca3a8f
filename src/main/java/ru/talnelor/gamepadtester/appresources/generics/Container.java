/*
 * Parcelable holder for a single enabled flag, written as one byte (1 for true, 0 for false) and
 * rebuilt through CREATOR, which calls the protected Parcel constructor.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The base container class for storing and restoring business data
 */
public class Container implements Parcelable {
    public boolean enabled;

    public Container() {
    }

    protected Container(Parcel in) {
        // Reads the byte from the same position that writeToParcel wrote it; any non-zero value
        // counts as true.
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Container> CREATOR = new Creator<Container>() {
        @Override
        public Container createFromParcel(Parcel in) {
            return new Container(in);
        }

        @Override
        public Container[] newArray(int size) {
            return new Container[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}

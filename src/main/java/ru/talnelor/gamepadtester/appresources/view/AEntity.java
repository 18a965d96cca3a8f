/*
 * Base for parcelable entities that carry a loaded flag. A subclass writes its own fields after
 * super.writeToParcel, so that the flag's int comes first, matching the read order.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AEntity implements Parcelable {

    private boolean loaded;

    public AEntity() {
    }

    public AEntity(Parcel parcel) {
        this();
        // Any non-zero int reads as true, and writeToParcel writes only 1 or 0.
        this.loaded = parcel.readInt() != 0;
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.loaded ? 1 : 0);
    }
}

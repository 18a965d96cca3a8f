/*
 * Base for parcelable entities that carry one setup flag, written as int 1 or 0 and read back by
 * the Parcel constructor; subclass fields must be written after super.writeToParcel and read after
 * super(parcel).
 */
package ru.belvetro.libmvi;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AEntity implements Parcelable {
    private boolean isSetuped;

    public AEntity() {
    }

    public final boolean isSetuped() {
        return this.isSetuped;
    }

    public final void setSetuped(boolean isSetuped) {
        this.isSetuped = isSetuped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.isSetuped ? 1 : 0);
    }

    public AEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.isSetuped = parcel.readInt() != 0;
    }
}

/*
 * Parcelable entity for the advertising screen that travels as an AEntity. The nested Creator
 * rebuilds it from a parcel by delegating straight to the base class constructor.
 */
package ru.talnelor.gamepadtester.uiadvertising.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

/**
 * Has no fields of its own, so all parcelled state comes from AEntity.
 */
public final class AdvertisingEntity extends AEntity {

    @Override
    public int describeContents() {
        return 0;
    }

    public AdvertisingEntity() {
    }

    public AdvertisingEntity(@NonNull Parcel parcel) {
        super(parcel);
    }

    /**
     * Public static CREATOR is how Android unparcels this type. createFromParcel calls the parcel
     * constructor, and newArray allocates an empty typed array.
     */
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<AdvertisingEntity> {

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public AdvertisingEntity createFromParcel(Parcel parcel) {
            return new AdvertisingEntity(parcel);
        }

        @Override
        public AdvertisingEntity[] newArray(int size) {
            return new AdvertisingEntity[size];
        }
    }

}

/*
 * Parcelable entity for the settings activity with no fields of its own. The parcel constructor
 * and Creator pass all state through AEntity.
 */
package ru.talnelor.gamepadtester.uisettings.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

public final class SettingsEntity extends AEntity {

    public SettingsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SettingsEntity(@NonNull Parcel parcel) {
        super(parcel);
    }

    /**
     * Public static CREATOR lets Android unparcel this type. createFromParcel calls the parcel
     * constructor, and newArray allocates an empty typed array.
     */
    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<SettingsEntity> {

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public SettingsEntity createFromParcel(Parcel parcel) {
            return new SettingsEntity(parcel);
        }

        @Override
        public SettingsEntity[] newArray(int size) {
            return new SettingsEntity[size];
        }
    }

}

/*
 * Holds the connected screen's text as an ObservableField that starts as the empty string. The
 * static CREATOR lets Android rebuild the entity from a Parcel, since the Parcelable contract
 * looks it up by that field name.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

public final class ConnectedEntity extends AEntity {

    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    private final ObservableField text = new ObservableField("");

    public ConnectedEntity() {
    }

    /**
     * Reading the parcel is left to AEntity. The text field is initialized after super returns, so
     * it holds a fresh empty field once the entity is unparceled.
     */
    public ConnectedEntity(Parcel parcel) {
        super(parcel);
    }

    public ObservableField getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<ConnectedEntity> {

        /**
         * The marker argument is unused; this constructor only forwards to the private one.
         */
        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        private ParcelCreator() {
        }

        @Override
        public ConnectedEntity createFromParcel(Parcel parcel) {
            return new ConnectedEntity(parcel);
        }

        @Override
        public ConnectedEntity[] newArray(int size) {
            return new ConnectedEntity[size];
        }
    }
}

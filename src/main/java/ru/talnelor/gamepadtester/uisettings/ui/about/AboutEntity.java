/*
 * Entity for the about screen carrying one observable text, initially empty, that survives
 * parcelling. writeToParcel appends it after the base state, and the parcel constructor reads it
 * back from the same position.
 */
package ru.talnelor.gamepadtester.uisettings.ui.about;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

public final class AboutEntity extends AEntity {
    /**
     * Final, so bindings that hold this field keep seeing updates; only its value is replaced.
     */
    private final ObservableField<String> text = new ObservableField<String>("");

    public ObservableField<String> getText() {
        return text;
    }

    public AboutEntity() {
    }

    public AboutEntity(@NonNull Parcel parcel) {
        super(parcel);
        // Must follow super(parcel) so the read position matches writeToParcel, which writes base
        // state first; a null text round-trips as null.
        text.set(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(text.get());
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<AboutEntity> {

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public AboutEntity createFromParcel(Parcel parcel) {
            return new AboutEntity(parcel);
        }

        @Override
        public AboutEntity[] newArray(int size) {
            return new AboutEntity[size];
        }
    }

}

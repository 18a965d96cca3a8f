package ui.settings.faq.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ru.belvetro.libmvi.AEntity;

/**
 * Entity class representing the data for the FAQ screen.
 * This class is parcelable.
 *
 * @property CREATOR Required field that makes the object parcelable.
 */
public final class FaqEntity extends AEntity {

    // Параметр-конструктор: mandatory init with these parameters to be parcelable
    public FaqEntity(@NonNull final Parcel parcel) {
        // Reading the parcel is left to AEntity; this class adds no fields of its own.
        super(parcel);
    }

    @NonNull
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<FaqEntity> {

        /**
         * Private, so the static CREATOR field is the only instance Android uses to rebuild
         * FaqEntity from a Parcel.
         */
        private CREATOR() {
        }

        @Override
        public FaqEntity createFromParcel(final Parcel parcel) {
            return new FaqEntity(parcel);
        }

        @Override
        public FaqEntity[] newArray(final int size) {
            return new FaqEntity[size];
        }

    }

    // Конструктор для инициализации экземпляра с пустыми данными
    public FaqEntity() {
        super();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

}

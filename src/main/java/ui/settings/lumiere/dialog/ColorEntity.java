/*
 * A Parcelable entity for the colour dialog that declares no fields of its own. Reading from a
 * Parcel is left to the AEntity constructor. CREATOR gives Android the factory it looks up by that
 * name when rebuilding the object.
 */
package ui.settings.lumiere.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class ColorEntity extends AEntity {

    public static final Creator CREATOR = new Creator(null);

    public ColorEntity(Parcel parcel) {
        super(parcel);
        // This null check runs after super(parcel), because Java requires the super call to come
        // first.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public ColorEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 to declare that the parcel holds no file descriptors.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<ColorEntity> {
        /**
         * The private constructor is reached only through the DefaultConstructorMarker overload,
         * which CREATOR calls with null.
         */
        private Creator() {}

        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public ColorEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ColorEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ColorEntity[] newArray(int size) {
            // The array elements start as null; Android fills them when unparcelling lists.
            return new ColorEntity[size];
        }
    }
}

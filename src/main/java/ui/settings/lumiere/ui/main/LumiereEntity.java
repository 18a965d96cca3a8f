/*
 * The Parcelable entity type that parameterises LumiereActivity and its view model, with no fields
 * of its own. Unparcelling goes through CREATOR, which Android finds by that name, to the Parcel
 * constructor, and that constructor defers reading to AEntity.
 */
package ui.settings.lumiere.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class LumiereEntity extends AEntity {

    public static final Creator CREATOR = new Creator(null);

    public LumiereEntity(Parcel parcel) {
        super(parcel);
        // This null check runs only after super(parcel) has received the parcel, because the super
        // call must come first.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public LumiereEntity() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<LumiereEntity> {
        private Creator() {}

        /**
         * CREATOR uses this overload with null; the marker argument is ignored.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public LumiereEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LumiereEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LumiereEntity[] newArray(int size) {
            // Creates an array of nulls that Android fills when reading arrays of this type.
            return new LumiereEntity[size];
        }
    }
}

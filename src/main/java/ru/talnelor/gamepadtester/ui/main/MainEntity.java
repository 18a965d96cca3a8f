/*
 * Parcelable entity for the main screen, serving as MainActivity's MVI entity type. It declares no
 * fields of its own, so any state comes from AEntity. CREATOR rebuilds it from a Parcel through
 * the parcel constructor.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class MainEntity extends AEntity {
    public static final MainEntityCreator CREATOR = new MainEntityCreator(null);

    public MainEntity(Parcel parcel) {
        super(parcel);
        // Runs after super(parcel), because Java requires the super call first.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public MainEntity() {
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors.
        return 0;
    }

    public static final class MainEntityCreator implements Parcelable.Creator<MainEntity> {
        public MainEntityCreator(DefaultConstructorMarker marker) {
            // The marker is always passed as null and is ignored.
            this();
        }

        private MainEntityCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public MainEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MainEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MainEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new MainEntity[size];
        }
    }
}

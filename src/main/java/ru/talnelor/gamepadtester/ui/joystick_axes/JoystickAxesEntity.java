/*
 * Parcelable entity for the joystick axes screen. It declares no fields of its own, so any state
 * comes from AEntity. It is either built empty or rebuilt from a Parcel through the public static
 * CREATOR, which the Android Parcelable contract looks up by that exact name.
 */
package ru.talnelor.gamepadtester.ui.joystick_axes;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class JoystickAxesEntity extends AEntity {
    public static final JoystickAxesCreator CREATOR = new JoystickAxesCreator(null);

    /**
     * Java requires super(parcel) first, so the Kotlin null check on the parcel runs only after
     * the superclass has read from it.
     */
    public JoystickAxesEntity(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public JoystickAxesEntity() {
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    public static final class JoystickAxesCreator implements Parcelable.Creator<JoystickAxesEntity> {
        /**
         * The marker argument is always passed as null here and is ignored; it only delegates to
         * the private constructor.
         */
        public JoystickAxesCreator(DefaultConstructorMarker marker) {
            this();
        }

        private JoystickAxesCreator() {
        }

        @Override
        public JoystickAxesEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new JoystickAxesEntity(parcel);
        }

        @Override
        public JoystickAxesEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new JoystickAxesEntity[size];
        }
    }
}

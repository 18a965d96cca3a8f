/*
 * Parcelable entity for the joystick dead zones screen. It holds an observable dead-zone text that
 * starts empty and a joystick.StickSettings instance that callers reach through getters. Both
 * constructors set these fields the same way, and CREATOR rebuilds the entity from a Parcel.
 */
package ru.talnelor.gamepadtester.ui.joystick_dead_zones;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class JoystickDeadZonesEntity extends AEntity {
    public static final JoystickDeadZonesCreator CREATOR = new JoystickDeadZonesCreator(null);
    /**
     * Final and never null after construction; observers of this ObservableField are notified when
     * its value is set.
     */
    private final ObservableField<String> deadZoneValue;
    /**
     * Not final, but only the constructors assign it in this class; every caller of the getter
     * shares this one instance.
     */
    private joystick.StickSettings deadZoneSettings;

    public JoystickDeadZonesEntity(Parcel parcel) {
        super(parcel);
        // Fields are created fresh here instead of being read from the parcel. After a parcel
        // round trip the text is "" again and the settings are a new default instance.
        deadZoneValue = new ObservableField<>("");
        deadZoneSettings = new joystick.StickSettings();
        // The null check follows super(parcel) because Java requires the super call to come first.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public JoystickDeadZonesEntity() {
        deadZoneValue = new ObservableField<>("");
        deadZoneSettings = new joystick.StickSettings();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors.
        return 0;
    }

    public final joystick.StickSettings getDeadZoneSettings() { return deadZoneSettings; }
    public final ObservableField<String> getDeadZoneValue() {
        return deadZoneValue;
    }

    public static final class JoystickDeadZonesCreator implements Parcelable.Creator<JoystickDeadZonesEntity> {
        /**
         * The marker is always passed as null and is ignored.
         */
        public JoystickDeadZonesCreator(DefaultConstructorMarker marker) {
            this();
        }

        private JoystickDeadZonesCreator() {
        }

        @Override
        public JoystickDeadZonesEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new JoystickDeadZonesEntity(parcel);
        }

        @Override
        public JoystickDeadZonesEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new JoystickDeadZonesEntity[size];
        }
    }
}

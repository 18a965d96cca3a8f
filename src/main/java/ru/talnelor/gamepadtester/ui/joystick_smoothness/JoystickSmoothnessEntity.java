/*
 * Parcelable entity for the joystick smoothness screen. It holds three observable strings (X, Y
 * and curve), each starting empty, plus a joystick.StickSettings instance. Getters expose these
 * same objects, so callers update them in place and do not replace them. Both constructors
 * initialise the fields identically, and CREATOR rebuilds the entity from a Parcel.
 */
package ru.talnelor.gamepadtester.ui.joystick_smoothness;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class JoystickSmoothnessEntity extends AEntity {
    public static final JoystickSmoothnessCreator CREATOR = new JoystickSmoothnessCreator(null);
    /**
     * Final, so the getter always hands out the same ObservableField; set() on it notifies its
     * observers.
     */
    private final ObservableField<String> smoothnessX;
    private final ObservableField<String> smoothnessY;
    /**
     * Like X and Y, it starts as an empty string and not null.
     */
    private final ObservableField<String> smoothnessCurve;
    /**
     * Not final, but only the constructors assign it here; every caller of getSmoothnessSettings
     * shares this one instance.
     */
    private joystick.StickSettings smoothnessSettings;

    public JoystickSmoothnessEntity(Parcel parcel) {
        super(parcel);
        // None of these fields are read from the parcel. After a round trip the three strings are
        // "" again and the settings are a new default instance.
        smoothnessX = new ObservableField<>("");
        smoothnessY = new ObservableField<>("");
        smoothnessCurve = new ObservableField<>("");
        smoothnessSettings = new joystick.StickSettings();
        // Runs only after super(parcel), because Java requires the super call first.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public JoystickSmoothnessEntity() {
        smoothnessX = new ObservableField<>("");
        smoothnessY = new ObservableField<>("");
        smoothnessCurve = new ObservableField<>("");
        smoothnessSettings = new joystick.StickSettings();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors.
        return 0;
    }

    public final joystick.StickSettings getSmoothnessSettings() {
        return smoothnessSettings;
    }
    public final ObservableField<String> getSmoothnessCurve() {
        return smoothnessCurve;
    }

    public final ObservableField<String> getSmoothnessX() {
        return smoothnessX;
    }
    public final ObservableField<String> getSmoothnessY() {
        return smoothnessY;
    }

    public static final class JoystickSmoothnessCreator implements Parcelable.Creator<JoystickSmoothnessEntity> {

        /**
         * The marker is always passed as null and is ignored; it just delegates to the private
         * constructor.
         */
        public JoystickSmoothnessCreator(DefaultConstructorMarker marker) {
            this();
        }

        private JoystickSmoothnessCreator() {
        }

        @Override
        public JoystickSmoothnessEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Goes through the parcel constructor, so only AEntity's own parcel handling restores
            // anything.
            return new JoystickSmoothnessEntity(parcel);
        }

        @Override
        public JoystickSmoothnessEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new JoystickSmoothnessEntity[size];
        }
    }
}

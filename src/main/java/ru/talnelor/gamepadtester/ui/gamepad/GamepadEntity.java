/*
 * Holds the gamepad screen's bindable state: title and subtitle as observable strings, plus stick
 * settings. It is made parcelable through CREATOR.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import joystick.StickSettings;

import ru.belvetro.libmvi.AEntity;

public final class GamepadEntity extends AEntity {

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public final static EntityCreator CREATOR = new EntityCreator();

    @NonNull
    private final ObservableField title = new ObservableField("");

    @NonNull
    private final ObservableField subtitle = new ObservableField("");

    private StickSettings stickSettings = new StickSettings();


    public GamepadEntity()
    {
    }

    /**
     * Field initializers run after super(parcel) returns, so here too title and subtitle start
     * empty and stickSettings starts new.
     */
    public GamepadEntity(final Parcel parcel) {
        super(parcel);
    }

    @NonNull
    public StickSettings getStickSettings() {
        return stickSettings;
    }

    @NonNull
    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    @NonNull
    public ObservableField<String> getTitle() {
        return title;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }


    public static final class EntityCreator implements Parcelable.Creator<GamepadEntity> {

        @Override
        public GamepadEntity createFromParcel(final Parcel parcel) {
            return new GamepadEntity(parcel);
        }

        @Override
        public GamepadEntity[] newArray(final int size) {
            return new GamepadEntity[size];
        }
    }
}

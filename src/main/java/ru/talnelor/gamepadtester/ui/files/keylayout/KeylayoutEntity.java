/*
 * Holds the observable flags that the keylayout screen binds to. The entity is parcelable through
 * a static CREATOR that rebuilds it from a Parcel via the AEntity constructor.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import ru.belvetro.libmvi.AEntity;

public final class KeylayoutEntity extends AEntity {

    /**
     * Android looks up a public static field named CREATOR to unparcel this type. Each
     * createFromParcel call builds a new entity.
     */
    public static final EntityCreator CREATOR = new EntityCreator();
    /**
     * Both flags are final field initializers, so they run after super(parcel) as well. A rebuilt
     * entity starts unchecked and enabled, like a new one.
     */
    private final ObservableBoolean checked = new ObservableBoolean(false);
    private final ObservableBoolean enabled = new ObservableBoolean(true);

    // -------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------

    public KeylayoutEntity() {
    }

    // -------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------

    public ObservableBoolean getChecked() {
        return checked;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public KeylayoutEntity(@NonNull Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // -------------------------------------------------------------------
    // Inner classes
    // -------------------------------------------------------------------

    public static final class EntityCreator implements Parcelable.Creator<KeylayoutEntity> {

        @Override
        public KeylayoutEntity createFromParcel(@NonNull Parcel parcel) {
            return new KeylayoutEntity(parcel);
        }

        @Override
        public KeylayoutEntity[] newArray(int size) {
            return new KeylayoutEntity[size];
        }

    }

}

/*
 * Tracks list selection state for a backup screen: an int selected index plus observable
 * selectable and busy flags that bound views can watch. Both constructors set the same defaults:
 * index -1, selectable true and busy false.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

import ru.belvetro.libmvi.AEntity;

public final class BackupEntity extends AEntity {

    public static final BackupEntityCreator CREATOR = new BackupEntityCreator();

    /**
     * Holds -1 until setSelectedIndex is called, a value outside any zero-based list index.
     */
    private int selectedIndex;

    /**
     * These are final fields without initializers, so each constructor must assign them, and a new
     * constructor that skips either one will not compile.
     */
    private final ObservableBoolean selectable;
    private final ObservableBoolean busy;

    public final ObservableBoolean getBusy() {
        return this.busy;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final ObservableBoolean getSelectable() {
        return this.selectable;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BackupEntity(Parcel parcel) {
        super(parcel);
        // The parcel constructor uses the same defaults as the no-argument one, and this class
        // reads no selection index from the parcel.
        this.selectedIndex = -1;
        this.selectable = new ObservableBoolean(true);
        this.busy = new ObservableBoolean(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BackupEntity() {
        this.selectedIndex = -1;
        this.selectable = new ObservableBoolean(true);
        this.busy = new ObservableBoolean(false);
    }

    public static final class BackupEntityCreator implements Parcelable.Creator {
        private BackupEntityCreator() {
        }

        @Override
        public BackupEntity createFromParcel(Parcel parcel) {
            return new BackupEntity(parcel);
        }

        @Override
        public BackupEntity[] newArray(int size) {
            return new BackupEntity[size];
        }
    }
}

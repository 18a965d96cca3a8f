/*
 * Settings entity with an observable title and a click listener. The title is parcelled after the
 * base state; the listener is kept only in memory. writeToParcel and the parcel constructor must
 * keep the same order: base fields first, then the title.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

public final class SettingsEntity extends AEntity {
    private final ObservableField<String> title = new ObservableField<String>("");

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    /**
     * The listener is not written to the parcel, so an instance rebuilt through CREATOR has a null
     * listener until it is set again.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private View.OnClickListener clickListener;

    public SettingsEntity() {
    }

    public SettingsEntity(@NonNull Parcel parcel) {
        super(parcel);
        // Reads the title from where writeToParcel put it, right after the base fields; a null
        // title round-trips as null.
        title.set(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(title.get());
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<SettingsEntity> {

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public SettingsEntity createFromParcel(Parcel parcel) {
            return new SettingsEntity(parcel);
        }

        @Override
        public SettingsEntity[] newArray(int size) {
            return new SettingsEntity[size];
        }
    }

}

/*
 * Parcelable state for the settings screen, holding the base entity's fields and an observable
 * content string that the view model fills with the version text. Both parcel paths handle the
 * base state before the string, and that order must stay matched on both sides.
 */
package ru.talnelor.gamepadtester.uisettings.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.appresources.view.AEntity;

public final class SettingsEntity extends AEntity {

	public SettingsEntity() {
	}

	// Parcelling part
	public SettingsEntity(Parcel in) {
		super(in);
		content.set(in.readString());
	}

	public static final Creator CREATOR = new Creator();
	private final ObservableField<String> content = new ObservableField<>("");

	public ObservableField<String> getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content.get());
	}

	public static final class Creator implements Parcelable.Creator<SettingsEntity> {
		@Override
		public SettingsEntity createFromParcel(Parcel in) {
			return new SettingsEntity(in);
		}

		@Override
		public SettingsEntity[] newArray(int size) {
			return new SettingsEntity[size];
		}
	}
}

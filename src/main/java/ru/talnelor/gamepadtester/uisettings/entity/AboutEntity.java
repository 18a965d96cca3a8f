/*
 * Parcelable state for the About screen: the base entity's fields plus one observable text string
 * that data binding can watch. The Parcel constructor reads the base state first and then the
 * string, the same order writeToParcel writes them. The content initializer runs before the
 * constructor body, so content is set by the time the constructor fills it.
 */
package ru.talnelor.gamepadtester.uisettings.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.appresources.view.AEntity;

public final class AboutEntity extends AEntity {

	public AboutEntity() {
	}

	// Parcelling part
	public AboutEntity(Parcel in) {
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

	public static final class Creator implements Parcelable.Creator<AboutEntity> {
		@Override
		public AboutEntity createFromParcel(Parcel in) {
			return new AboutEntity(in);
		}

		@Override
		public AboutEntity[] newArray(int size) {
			return new AboutEntity[size];
		}
	}
}

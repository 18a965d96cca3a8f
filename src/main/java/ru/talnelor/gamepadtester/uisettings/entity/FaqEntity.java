/*
 * Parcelable state for the FAQ screen that adds no fields of its own: writeToParcel and the Parcel
 * constructor carry only what the base entity writes and reads, and CREATOR rebuilds it through
 * that constructor.
 */
package ru.talnelor.gamepadtester.uisettings.entity;

import android.os.Parcel;
import android.os.Parcelable;

import ru.talnelor.gamepadtester.appresources.view.AEntity;

public final class FaqEntity extends AEntity {

	public FaqEntity() {
	}

	// Parcelling part
	public FaqEntity(Parcel in) {
		super(in);

	}

	public static final Creator CREATOR = new Creator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

	}

	public static final class Creator implements Parcelable.Creator<FaqEntity> {
		@Override
		public FaqEntity createFromParcel(Parcel in) {
			return new FaqEntity(in);
		}

		@Override
		public FaqEntity[] newArray(int size) {
			return new FaqEntity[size];
		}
	}
}

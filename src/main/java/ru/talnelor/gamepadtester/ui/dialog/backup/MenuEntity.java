/*
 * Carries the state of a two-action menu item for binding: an observable hint, an int position,
 * and two click listeners assigned by whoever builds the entity. Only hint notifies observers;
 * position and the listeners are plain fields, so a bound view sees later changes to them only
 * when its binding is re-evaluated. Parcelling goes through CREATOR and the parcel constructor,
 * which delegates to the base class.
 */
package ru.talnelor.gamepadtester.ui.dialog.backup;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.ObservableField;

import ru.belvetro.libmvi.AEntity;

public final class MenuEntity extends AEntity {

    public static final MenuEntityCreator CREATOR = new MenuEntityCreator();
    private final ObservableField hint = new ObservableField("");
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;

    public final int getPosition() {
        return this.position;
    }

    public final View.OnClickListener getSecondClickListener() {
        return this.secondClickListener;
    }

    public final View.OnClickListener getFirstClickListener() {
        return this.firstClickListener;
    }

    public final ObservableField getHint() {
        return this.hint;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    public final void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hint is still reset to an empty string here, because field initializers run after
     * super(parcel) returns.
     */
    public MenuEntity(Parcel parcel) {
        super(parcel);
    }

    public MenuEntity() {
    }

    public static final class MenuEntityCreator implements Parcelable.Creator {
        private MenuEntityCreator() {
        }

        @Override
        public MenuEntity createFromParcel(Parcel parcel) {
            return new MenuEntity(parcel);
        }

        @Override
        public MenuEntity[] newArray(int size) {
            return new MenuEntity[size];
        }
    }
}

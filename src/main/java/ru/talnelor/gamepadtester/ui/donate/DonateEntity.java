/*
 * Holds the donate screen's state for data binding. The observable fields (message, subtitle,
 * loading, progress visibility and button visibility) push their changes to bound views. The click
 * listeners and the enabled, thanks-shown and dialog-visible flags are plain fields that the
 * caller sets and reads itself, with no change notification. All observables start empty or false,
 * enabled starts true and the other two plain flags start false. Parcelling goes through CREATOR
 * and the parcel constructor.
 */
package ru.talnelor.gamepadtester.ui.donate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import ru.belvetro.libmvi.AEntity;

public final class DonateEntity extends AEntity {

    /**
     * Parcelable requires a public static field named CREATOR, and Android looks it up by that
     * name when it rebuilds the entity from a parcel.
     */
    public static final DonateEntityCreator CREATOR = new DonateEntityCreator();
    private final ObservableField message = new ObservableField("");
    /**
     * Loading and progressVisible are separate observables, and nothing in this class ties one to
     * the other, so the caller must update both.
     */
    private final ObservableBoolean loading = new ObservableBoolean(false);
    private final ObservableField subtitle = new ObservableField("");
    private final ObservableBoolean progressVisible = new ObservableBoolean(false);
    private final ObservableBoolean buttonVisible = new ObservableBoolean(false);
    private View.OnClickListener donateClickListener;
    private View.OnClickListener supportClickListener;
    private View.OnClickListener rateClickListener;
    /**
     * Starts true, unlike the other plain flags, so a new or unparcelled entity stays enabled
     * until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private boolean thanksShown;
    private boolean dialogVisible;
    private View.OnClickListener shareClickListener;

    public final View.OnClickListener getDonateClickListener() {
        return this.donateClickListener;
    }

    public final View.OnClickListener getSupportClickListener() {
        return this.supportClickListener;
    }

    public final View.OnClickListener getRateClickListener() {
        return this.rateClickListener;
    }

    public final ObservableField getMessage() {
        return this.message;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getButtonVisible() {
        return this.buttonVisible;
    }

    public final View.OnClickListener getShareClickListener() {
        return this.shareClickListener;
    }

    public final ObservableField getSubtitle() {
        return this.subtitle;
    }

    public final ObservableBoolean getProgressVisible() {
        return this.progressVisible;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isThanksShown() {
        return this.thanksShown;
    }

    public final boolean isDialogVisible() {
        return this.dialogVisible;
    }

    public final void setDonateClickListener(View.OnClickListener donateClickListener) {
        this.donateClickListener = donateClickListener;
    }

    public final void setSupportClickListener(View.OnClickListener supportClickListener) {
        this.supportClickListener = supportClickListener;
    }

    public final void setRateClickListener(View.OnClickListener rateClickListener) {
        this.rateClickListener = rateClickListener;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setThanksShown(boolean thanksShown) {
        this.thanksShown = thanksShown;
    }

    public final void setDialogVisible(boolean dialogVisible) {
        this.dialogVisible = dialogVisible;
    }

    public final void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field initializers run after super(parcel) returns, so every observable and plain flag in
     * this class is set to its default once the base constructor finishes.
     */
    public DonateEntity(Parcel parcel) {
        super(parcel);
    }

    public DonateEntity() {
    }

    public static final class DonateEntityCreator implements Parcelable.Creator {
        private DonateEntityCreator() {
        }

        @Override
        public DonateEntity createFromParcel(Parcel parcel) {
            return new DonateEntity(parcel);
        }

        @Override
        public DonateEntity[] newArray(int size) {
            return new DonateEntity[size];
        }
    }
}

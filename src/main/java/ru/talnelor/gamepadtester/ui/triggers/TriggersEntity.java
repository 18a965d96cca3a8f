/*
 * Holds which motion-event axes the trigger screen reads for the left and right triggers: a main
 * pair (AXIS_Z and AXIS_RX by default) and a second pair (AXIS_BRAKE and AXIS_GAS by default),
 * each replaceable through its setter. It extends AEntity and is Parcelable, and the nested
 * Creator rebuilds instances through the parcel constructor.
 */
package ru.talnelor.gamepadtester.ui.triggers;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

public final class TriggersEntity extends AEntity {
    /**
     * Defaults are MotionEvent axis constants; the setters store any int as given, with no range
     * check.
     */
    private int leftTrigger = MotionEvent.AXIS_Z;
    private int rightTrigger = MotionEvent.AXIS_RX;

    private int leftTriggerCode = MotionEvent.AXIS_BRAKE;
    private int rightTriggerCode = MotionEvent.AXIS_GAS;

    public int getLeftTriggerCode() {
        return leftTriggerCode;
    }

    public int getLeftTrigger() {
        return leftTrigger;
    }

    public int getRightTriggerCode() {
        return rightTriggerCode;
    }

    public int getRightTrigger() {
        return rightTrigger;
    }

    public void setLeftTriggerCode(int leftTriggerCode) {
        this.leftTriggerCode = leftTriggerCode;
    }

    public void setLeftTrigger(int leftTrigger) {
        this.leftTrigger = leftTrigger;
    }

    public void setRightTriggerCode(int rightTriggerCode) {
        this.rightTriggerCode = rightTriggerCode;
    }

    public void setRightTrigger(int rightTrigger) {
        this.rightTrigger = rightTrigger;
    }

    public TriggersEntity() {
        super();
    }

    /**
     * Only the base constructor reads the parcel, so a restored instance has all four axis fields
     * back at their initial defaults, whatever they held when it was written.
     */
    public TriggersEntity(@NonNull Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field when unparcelling; the null marker argument only
     * routes to the private constructor.
     */
    public static final Creator CREATOR = new Creator(null);


    public static final class Creator implements Parcelable.Creator<TriggersEntity> {

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        private Creator() {
        }

        @Override
        public TriggersEntity createFromParcel(Parcel parcel) {
            return new TriggersEntity(parcel);
        }

        @Override
        public TriggersEntity[] newArray(int size) {
            return new TriggersEntity[size];
        }
    }
}

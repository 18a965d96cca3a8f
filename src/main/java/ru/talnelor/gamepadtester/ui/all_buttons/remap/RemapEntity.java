/*
 * Holds the observable state the remap screen binds to: a label, search text fed by a text
 * watcher, an enabled/disabled pair of flags, a spinner's selected position, and click and
 * item-selected listeners supplied from outside. Views reach every piece through getters and write
 * back through the returned observables or the listeners. The two check listeners and setChecked
 * each leave the flags opposite to each other. The entity is parcelable through CREATOR, which
 * rebuilds it through the superclass parcel constructor.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

import kotlin.text.StringsKt;

@SuppressLint("RestrictedApi")
public final class RemapEntity extends AEntity {

    private final ObservableField<String> label = new ObservableField<>("");
    private View.OnClickListener clickListener;
    private ObservableBoolean enabled = new ObservableBoolean(true);
    /**
     * Built once per entity and bound to this instance, so the getter hands out the same listener
     * object on every call.
     */
    private final CompoundButton.OnCheckedChangeListener enabledCheckListener
            = (buttonView,isChecked) -> onEnabledCheckedChanged(RemapEntity.this,buttonView,isChecked);
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * A plain int rather than an observable, so setting it pushes no change to bound views.
     */
    private int selectedPosition;
    /**
     * Starts false so that it is the opposite of enabled, which starts true.
     */
    private ObservableBoolean disabled = new ObservableBoolean(false);
    private final CompoundButton.OnCheckedChangeListener disabledCheckListener
            = (buttonView,isChecked) -> onDisabledCheckedChanged(RemapEntity.this,buttonView,isChecked);
    private final ObservableField<String> searchText = new ObservableField<>("");
    // Copies the edited text into searchText when it differs
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The comparison is case-sensitive (the false argument means case is not ignored), so
            // changing "abc" to "ABC" still updates searchText, while an event that leaves the
            // text equal writes nothing.
            if (!StringsKt.equals(searchText.get(), s.toString(), false)){
                searchText.set(s.toString());
            }
        }
    };

    public RemapEntity() {
    }

    // The two check listeners keep enabled and disabled opposite to each other
    private static void onEnabledCheckedChanged(RemapEntity entity,CompoundButton buttonView, boolean isChecked) {
        if (entity.enabled.get() != isChecked){
            entity.enabled.set(isChecked);
        }
        if (entity.disabled.get() == isChecked){
            entity.disabled.set(!isChecked);
        }
    }

    /**
     * Mirror of onEnabledCheckedChanged: disabled follows the box and enabled takes the inverse,
     * e.g. isChecked=true gives disabled=true and enabled=false.
     */
    private static void onDisabledCheckedChanged(RemapEntity entity,CompoundButton buttonView, boolean isChecked) {
        if (entity.disabled.get() != isChecked){
            entity.disabled.set(isChecked);
        }
        if (entity.enabled.get() == isChecked){
            entity.enabled.set(!isChecked);
        }
    }

    public final AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final CompoundButton.OnCheckedChangeListener getEnabledCheckListener() {
        return enabledCheckListener;
    }

    public final ObservableBoolean getEnabled() {
        return enabled;
    }

    public final ObservableField<String> getSearchText() {
        return searchText;
    }

    public final TextWatcherAdapter getTextWatcher() {
        return textWatcher;
    }

    public final CompoundButton.OnCheckedChangeListener getDisabledCheckListener() {
        return disabledCheckListener;
    }

    public final ObservableBoolean getDisabled() {
        return disabled;
    }

    public final ObservableField<String> getLabel() {
        return label;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Writes both flags without comparing first; setChecked(false) leaves enabled=false and
     * disabled=true.
     */
    public final void setChecked(boolean checked) {
        enabled.set(checked);
        disabled.set(!checked);
    }

    public final void setItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        itemSelectedListener = onItemSelectedListener;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
    /**
     * Parcelable requires this public static field to be named CREATOR so that the platform can
     * find the creator when unparcelling.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    public static final class ParcelCreator implements Parcelable.Creator<RemapEntity> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public RemapEntity createFromParcel(Parcel parcel) {
            return new RemapEntity(parcel);
        }

        @Override
        public RemapEntity[] newArray(int size) {
            return new RemapEntity[size];
        }
    }

    /**
     * Field initializers run after super(parcel) returns, so every field declared in this class
     * starts at its default value; only the superclass part is read from the parcel.
     */
    public RemapEntity(Parcel parcel) {
        super(parcel);
    }
}

/*
 * Holds the save screen's state: a plain text string, an observable saving flag, and an observable
 * copy of the typed text that a text watcher keeps current. The string and textObservable are
 * separate fields. setText changes only the string, and the watcher changes only the observable.
 * The entity is parcelable through CREATOR, which rebuilds it through the superclass parcel
 * constructor.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.belvetro.libmvi.AEntity;

import kotlin.text.StringsKt;

public final class SaveEntity extends AEntity {
    private String text = "";
    /**
     * Starts false; nothing in this class changes it, so callers set it through the returned
     * observable.
     */
    private final ObservableBoolean saving = new ObservableBoolean(false);
    private final ObservableField<String> textObservable = new ObservableField<>("");
    // Copies the edited text into textObservable when it differs
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The comparison is case-sensitive, so "Name" to "name" still updates textObservable.
            // An event that leaves the text equal causes no write.
            if (!StringsKt.equals(textObservable.get(), s.toString(), false)){
                textObservable.set(s.toString());
            }
        }
    };

    public SaveEntity() {
    }

    public final String getText() {
        return text;
    }

    public final ObservableBoolean getSaving() {
        return saving;
    }

    public final ObservableField<String> getTextObservable() {
        return textObservable;
    }

    public final TextWatcherAdapter getTextWatcher() {
        return textWatcher;
    }

    /**
     * Does not touch textObservable, so views bound to it keep showing the earlier text.
     */
    public final void setText(String text) {
        this.text = text;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
    /**
     * Parcelable requires this public static field to be named CREATOR.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    public static final class ParcelCreator implements Parcelable.Creator<SaveEntity> {
        private ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public SaveEntity createFromParcel(Parcel parcel) {
            return new SaveEntity(parcel);
        }

        @Override
        public SaveEntity[] newArray(int size) {
            return new SaveEntity[size];
        }
    }

    /**
     * Field initializers run after super(parcel) returns, so text, saving and textObservable start
     * at their defaults; only the superclass part comes from the parcel.
     */
    public SaveEntity(Parcel parcel) {
        super(parcel);
    }
}

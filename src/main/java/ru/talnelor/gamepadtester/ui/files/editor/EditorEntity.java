/*
 * Holds the editor screen's state: a loading flag, the text seen by data binding, and a separate
 * plain text string. The textWatcher copies each edit into observableText but skips the write when
 * the new text equals the stored value. Restoring from a Parcel is left to AEntity, so every field
 * here starts at its default after unparceling.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.belvetro.libmvi.AEntity;

public final class EditorEntity extends AEntity {

    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    private final ObservableBoolean loading = new ObservableBoolean(false);
    private final ObservableField observableText = new ObservableField("");
    /**
     * The comparison is case-sensitive because ignoreCase is false. For example, stored "abc" and
     * edited "abc" leave the field untouched, while "Abc" replaces it. A null stored value differs
     * from any edit, so it gets set.
     */
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");

            boolean same = true;
            if (!StringsKt.equals((String) observableText.get(), s.toString(), false)) {
                same = false;
            }

            if (!same) {
                observableText.set(s.toString());
            }
        }
    };

    /**
     * Kept apart from observableText: nothing here links the two, so setText does not change what
     * bound views show.
     */
    private String text = "";

    public EditorEntity() {
    }

    public EditorEntity(Parcel parcel) {
        super(parcel);
    }

    public String getText() {
        return text;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public ObservableField getObservableText() {
        return observableText;
    }

    public TextWatcherAdapter getTextWatcher() {
        return textWatcher;
    }

    public void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        text = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<EditorEntity> {

        /**
         * The marker is ignored; this constructor only delegates to the private one.
         */
        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        private ParcelCreator() {
        }

        @Override
        public EditorEntity createFromParcel(Parcel parcel) {
            return new EditorEntity(parcel);
        }

        @Override
        public EditorEntity[] newArray(int size) {
            return new EditorEntity[size];
        }
    }
}

/*
 * Holds the viewer screen's bindable state: text, focus, and a text watcher that copies user edits
 * into observableText. The watcher and the field are created once per entity and shared by
 * whatever binds them. Parcel support comes from AEntity through the static CREATOR. Because field
 * initializers run after super(parcel), the observable fields start at their defaults in a rebuilt
 * entity too.
 */
package ru.talnelor.gamepadtester.ui.files.viewer;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.belvetro.libmvi.AEntity;

public final class ViewerEntity extends AEntity {

    public static final EntityCreator CREATOR = new EntityCreator();
    /**
     * A plain string that only the initializer and setText write. It is separate from
     * observableText and notifies no observers.
     */
    private String text = "";
    /**
     * Starts empty. The field is a raw ObservableField, so readers cast its value, as the watcher
     * does with String.
     */
    private final ObservableField observableText = new ObservableField("");
    @SuppressLint("RestrictedApi")
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {

        // Copies each edit into observableText unless it equals the stored value.
        // Every set notifies the field's observers.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            String originalText = (String) getObservableText().get();
            // The comparison is case-sensitive because ignoreCase is false. With the field at
            // "abc", typing "abc" skips the set, while typing "Abc" replaces it.
            if (!StringsKt.equals(originalText, s.toString(), false)) {
                getObservableText().set(s.toString());
            }

        }
    };
    private final ObservableBoolean focused = new ObservableBoolean(false);

    // -------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------

    public ViewerEntity() {
    }

    // -------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------

    public ObservableBoolean getFocused() {
        return focused;
    }

    public ObservableField getObservableText() {
        return observableText;
    }

    @SuppressLint("RestrictedApi")
    public TextWatcherAdapter getTextWatcher() {
        return textWatcher;
    }

    public void setText(@NonNull String text) {
        // Null is rejected with an exception before anything is stored, which enforces the
        // @NonNull annotation.
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public ViewerEntity(@NonNull Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class EntityCreator implements Parcelable.Creator<ViewerEntity> {

        @Override
        public ViewerEntity createFromParcel(@NonNull Parcel parcel) {
            // A null parcel is rejected before it reaches the AEntity constructor.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ViewerEntity(parcel);
        }

        @Override
        public ViewerEntity[] newArray(int size) {
            return new ViewerEntity[size];
        }
    }

}

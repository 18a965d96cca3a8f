/*
 * Holds the state of a filename dialog for data binding: two observable strings, text and hint,
 * that views can watch, plus a plain file name and click listener that the caller sets. The text
 * watcher writes typed input back into text, so an EditText bound both ways stays in step with the
 * field. Parcel support comes from the nested creator and the parcel constructor, which hands the
 * parcel to the base class and reads nothing itself.
 */
package ru.talnelor.gamepadtester.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.google.android.material.internal.TextWatcherAdapter;

import java.util.Objects;

import ru.belvetro.libmvi.AEntity;

public final class FilenameEntity extends AEntity {

    public static final FilenameEntityCreator CREATOR = new FilenameEntityCreator();
    private final ObservableField text = new ObservableField("");

    // Copies the typed text into the field only when it actually changed
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ObservableField.set compares by reference, so a fresh toString() result would notify
            // observers even for identical text; the equals check stops that echo when the bound
            // value is written back into the view.
            if (!Objects.equals(text.get(), s.toString())) {
                text.set(s.toString());
            }

        }
    };
    private String fileName;
    private View.OnClickListener clickListener;
    private final ObservableField hint = new ObservableField("");

    public final ObservableField getText() {
        return this.text;
    }

    public final TextWatcherAdapter getTextWatcher() {
        return this.textWatcher;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final ObservableField getHint() {
        return this.hint;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field initializers run after super(parcel) returns, so text and hint start as empty strings
     * here, as they do in the no-argument constructor.
     */
    public FilenameEntity(Parcel parcel) {
        super(parcel);
    }

    public FilenameEntity() {
    }

    public static final class FilenameEntityCreator implements Parcelable.Creator {
        private FilenameEntityCreator() {
        }

        @Override
        public FilenameEntity createFromParcel(Parcel parcel) {
            return new FilenameEntity(parcel);
        }

        @Override
        public FilenameEntity[] newArray(int size) {
            return new FilenameEntity[size];
        }
    }
}

/*
 * Abstract data binding for the save screen, holding the text field, the progress bar and the
 * entity variable. Its own inflate builds the concrete FragmentSaveBindingImpl directly instead of
 * going through the mapper lookup.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.all_buttons.save.SaveEntity;

/**
 * Binding of fragment_save: the key layout text to save and the progress shown while saving;
 * variable entity.
 */
public abstract class FragmentSaveBinding extends ViewDataBinding {
    public final EditText editText;
    public final ProgressBar progressBar;
    protected SaveEntity mEntity;

    protected FragmentSaveBinding(Object bindingComponent, View root, int localFieldCount,
            EditText editText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.progressBar = progressBar;
    }

    public abstract void setEntity(SaveEntity entity);

    public SaveEntity getEntity() {
        return mEntity;
    }

    public static FragmentSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching, so the view the binding wraps is the layout's own root. When
        // asked, the view is added to root afterwards, which needs a non-null root in that case.
        View view = inflater.inflate(R.layout.fragment_save, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FragmentSaveBindingImpl(null, view);
    }
}

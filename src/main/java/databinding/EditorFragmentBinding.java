/*
 * Abstract binding for the editor screen that holds the EditorEntity. inflate goes through
 * DataBindingUtil, which picks the concrete class by layout id and root tag, and that subclass
 * draws the entity.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.files.editor.EditorEntity;

/**
 * Data binding of layout editor_fragment: the edited text: shown from the entity variable, edits go back through its text watcher.
 */
public abstract class EditorFragmentBinding extends ViewDataBinding {
    @Bindable
    protected EditorEntity mEntity;

    /**
     * localFieldCount sets how many observables the subclass may register.
     */
    protected EditorFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEntity(@Nullable EditorEntity entity);

    @Nullable
    public EditorEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding the registered mapper builds for this layout, cast to this
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

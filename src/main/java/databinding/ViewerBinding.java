/*
 * Base binding for the viewer layout, holding a bindable ViewerEntity. The concrete subclass shows
 * the entity's observable text and implements setEntity.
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
import ru.talnelor.gamepadtester.ui.files.viewer.ViewerEntity;

/**
 * Data binding of layout viewer: the file's text from the entity variable.
 */
public abstract class ViewerBinding extends ViewDataBinding {
    @Bindable
    protected ViewerEntity mEntity;

    /**
     * The subclass passes 1: one observable slot, for the entity's text field.
     */
    protected ViewerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEntity(@Nullable ViewerEntity entity);

    @Nullable
    public ViewerEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static ViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil resolves the binding class for R.layout.viewer using the default
        // component. When attachToRoot is true, root must be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.viewer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

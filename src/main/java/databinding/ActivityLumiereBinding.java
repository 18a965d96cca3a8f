/*
 * Abstract binding for the keys-list screen, holding its toolbar and recycler view. inflate builds
 * it from the layout id in LayoutIds with no parent and without attaching, so the caller places
 * the returned root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;

/**
 * Binding of activity_lumiere: the toolbar and the list of keys.
 */
public abstract class ActivityLumiereBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    protected ActivityLumiereBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static ActivityLumiereBinding inflate(LayoutInflater inflater) {
        // inflateInternal resolves the concrete binding through the registered mappers, using the
        // default component.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.ACTIVITY_LUMIERE, null, false, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Concrete item_lumiere binding with no expressions. The constructor maps the tagged views into
 * slots, and a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import ru.talnelor.gamepadtester.R;

public class ItemLumiereBindingImpl extends ItemLumiereBinding {
    /**
     * Maps a view id to its index in the array that mapBindings returns, so the constructor can
     * pick title and colour by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // slot 0 is the root
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.color, 2);
    }

    public ItemLumiereBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses three slots: root, title and colour. The array must be filled before the super
        // constructor runs, which is why a second constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemLumiereBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

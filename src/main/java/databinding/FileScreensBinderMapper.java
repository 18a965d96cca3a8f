/*
 * Turns an inflated layout into its binding object. getDataBinder needs both the layout id and the
 * root's tag to match one of six known pairs. getLayoutId does the reverse lookup from tag to id,
 * and convertBrIdToString names the three binding property ids used here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.databinding2.ListItemBaseBindingImpl;

/**
 * Maps the layouts of the file screens (key layouts, viewer, connected devices, backups, editor)
 * and their list rows to their bindings.
 */
public class FileScreensBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is the marker carried by the layout's root; a root from another layout, or one
        // with a changed tag, matches nothing.
        Object tag = view.getTag();
        if (layoutId == R.layout.keylayout && "layout/keylayout_0".equals(tag)) {
            return new KeylayoutBindingImpl(component, view);
        } else if (layoutId == R.layout.viewer && "layout/viewer_0".equals(tag)) {
            return new ViewerBindingImpl(component, view);
        } else if (layoutId == R.layout.connected_fragment && "layout/connected_fragment_0".equals(tag)) {
            return new ConnectedFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_backup && "layout/fragment_backup_0".equals(tag)) {
            return new FragmentBackupBindingImpl(component, view);
        } else if (layoutId == R.layout.editor_fragment && "layout/editor_fragment_0".equals(tag)) {
            return new EditorFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.item_list_kl && "layout/item_list_kl_0".equals(tag)) {
            return new ListItemBaseBindingImpl(component, view);
        }
        // Null for any other id and tag pair, so callers must handle a layout that is not matched.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are never matched here; this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which falls through to default.
        switch (tag == null ? "" : tag) {
            case "layout/keylayout_0":
                return R.layout.keylayout;
            case "layout/viewer_0":
                return R.layout.viewer;
            case "layout/connected_fragment_0":
                return R.layout.connected_fragment;
            case "layout/fragment_backup_0":
                return R.layout.fragment_backup;
            case "layout/editor_fragment_0":
                return R.layout.editor_fragment;
            case "layout/item_list_kl_0":
                return R.layout.item_list_kl;
            default:
                // 0 means no known layout for the tag.
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        if (id == BR._all) {
            return "_all";
        } else if (id == BR.entity) {
            return "entity";
        } else if (id == BR.item) {
            return "item";
        }
        // Null for any id other than the three above.
        return null;
    }
}

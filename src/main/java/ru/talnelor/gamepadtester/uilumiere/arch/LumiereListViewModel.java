/*
 * Backs a list of controller buttons in which each button gets a color. Items, listeners and the
 * adapter are built lazily on first use. getItems wraps each controller button in a LumiereItem,
 * so attach must have created the controller before the list is first asked for. Key events from
 * the base class mark the matching item as pressed. Clicking an item opens a color picker with the
 * item's current color index.
 */
package ru.talnelor.gamepadtester.uilumiere.arch;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.f.n;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.talnelor.common.ColorArrays;
import ru.talnelor.gamepadtester.appresources.dialog.ColorPickerDialog;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.uilumiere.LumiereItem;
import ru.talnelor.gamepadtester.uilumiere.LumiereResources;

public class LumiereListViewModel extends ControllerViewModel implements ItemAdapter.ListItemSource {

    private n<LumiereItem> items;
    private n<ItemAdapter.ItemChangeListener> listeners;
    private int[] colors;
    private ItemAdapter adapter = null;

    /**
     * Built once, and LumiereItem.register fills it with this model as the target of item changes.
     */
    private n<ItemAdapter.ItemChangeListener> getListeners() {
        if (listeners == null) {
            listeners = new n<>();
            LumiereItem.register(listeners, this);
        }
        return listeners;
    }


    @Override
    public n<? extends ItemAdapter.ItemClickListener> getItems() {
        // Built only on the first call, with one LumiereItem per button, keyed by the button's
        // index. Later calls return the same items even if controller.buttons changes.
        if (items == null) {
            items = new n<>();
            int len = controller.buttons.size();
            for (int i = 0; i < len; i++) {
                items.b(i, new LumiereItem(controller.buttons.get(i)));
            }
        }
        return items;
    }

    public void setItemValue(int itemPosition, int colorIndex) {
        // Uses the same position key as getItems. A missing item leaves everything unchanged.
        LumiereItem item = items.f(itemPosition);
        if (item != null) {
            item.setValue(colorIndex);
        }
    }

    @Override
    void setPressed(int index, boolean pressed) {
        // Key events can arrive before the list is built, and in that case there is nothing to
        // mark.
        if (items == null) return;
        LumiereItem item = items.f(index);
        if (item == null) return;
        item.setPressed(pressed);
    }

    @Override
    public void onItemClick(View view, ItemAdapter.ItemClickListener item, int position) {
        // Loads the color table from resources on the first click only and caches it for later
        // clicks.
        if (colors == null) {
            colors = ColorArrays.load(view.getResources(), LumiereResources.ColorResources.google_colors);
        }
        LumiereItem listItem = (LumiereItem) item;
        Context context = view.getContext();
        // The picker opens only when the clicked view sits in a FragmentActivity. Any other
        // context ignores the click.
        if (context instanceof FragmentActivity) {
            new ColorPickerDialog().show(((FragmentActivity) context).g(), colors, listItem.data.colorIndex, position);
        }

    }

    public RecyclerView.Adapter getAdapter() {

        // Creating the adapter also builds the items and listeners if they don't exist yet.
        if (adapter == null) {
            adapter = new ItemAdapter(getItems(), getListeners());
        }
        return adapter;
    }
}

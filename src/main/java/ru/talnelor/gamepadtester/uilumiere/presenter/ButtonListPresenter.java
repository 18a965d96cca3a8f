/*
 * Presents the config's key items as a RecyclerView list whose rows are keyed by position 0..n-1
 * in the config's key-code order. Rows are new LumiereItem objects built from the config items,
 * and key events reach updateKeyState with a config index, which is also the row index, to toggle
 * that row's highlight. Clicking a row opens a color picker seeded with the row's color and
 * position, and setItemColor applies a color to a row by position.
 */
package ru.talnelor.gamepadtester.uilumiere.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.colorpicker.ColorPickerDialog;
import ru.talnelor.gamepadtester.uilumiere.GoogleColors;
import ru.talnelor.gamepadtester.uilumiere.LumiereItem;
import ru.talnelor.gamepadtester.util.ColorUtils;

public class ButtonListPresenter extends KeyPresenter implements EntityAdapter.ItemClickListener
{
    private EntityAdapter adapter = null;
    private final SparseArrayCompat<LumiereItem> items;
    private final SparseArrayCompat<EntityAdapter.ViewHolderFactory> viewTypes;

    /**
     * Palette offered by the color picker, loaded once from the GoogleColors array resource.
     */
    private int[] colors;

    public ButtonListPresenter(Application application)
    {
        super(application);
        items = new SparseArrayCompat<LumiereItem>();
        viewTypes = new SparseArrayCompat<EntityAdapter.ViewHolderFactory>();
        colors = ColorUtils.loadColorArray(application.getResources(), GoogleColors.google_colors);
    }

    /**
     * Row key i holds the item at config index i, so row positions and config indexes agree.
     */
    @Override
    public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems()
    {
        // Filled lazily, on the first call that finds items.size() at 0, not in the constructor.
        if (items.size()==0)
        {
            int size = config.items.size();
            for (int i = 0; i < size; i++)
                items.put(i, new LumiereItem(config.items.valueAt(i)));
        }
        return items;
    }

    @Override
    public void onItemClick(View clickedView, EntityAdapter.ViewTypedItem item, int position)
    {
        LumiereItem clickedItem = (LumiereItem) item;
        // The picker needs a support fragment manager, so nothing opens when the view's context is
        // not a FragmentActivity.
        Context context = clickedView.getContext();
        if (context instanceof FragmentActivity)
            new ColorPickerDialog().showPicker(((FragmentActivity)context).getSupportFragmentManager(), colors, clickedItem.model.color, position);
    }


    @Override
    public void initFromIntent(Intent intent) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    void updateKeyState(int index, boolean newState)
    {
        // A key seen for the first time was added to the config, which moves the index of every
        // larger key code: the rows are built again from the config first.
        if (items.size() != config.items.size())
        {
            items.clear();
            // Refills the rows because items was just cleared and getItems rebuilds when empty.
            getItems();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        // Safe to index directly here because the row count now matches the config count.
        LumiereItem item = items.valueAt(index);
        if (item!=null)
            item.setHighlighted(newState);
    }

    /**
     * View types are registered and the adapter built only once; the adapter receives the same
     * items array that updateKeyState clears and refills.
     */
    public RecyclerView.Adapter getAdapter()
    {
        if (adapter==null)
        {
            LumiereItem.registerViewType(viewTypes, this);
            adapter = new EntityAdapter(getItems(), viewTypes);
        }
        return adapter;
    }

    /**
     * A row key equals its index because rows are keyed 0..n-1, so position can be used with
     * valueAt.
     */
    public void setItemColor(int position, int color)
    {
        LumiereItem item = items.valueAt(position);
        if (item!=null)
            item.setColor(color);
    }
}

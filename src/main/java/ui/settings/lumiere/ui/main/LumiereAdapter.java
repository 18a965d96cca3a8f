/*
 * Binds the Lumiere key rows from a SparseArrayCompat keyed by key code and read by index, so row
 * order follows ascending key code. The array and the held-key set belong to the view model, which
 * changes them and then calls the notify methods. The adapter keeps no copies of either.
 */
package ui.settings.lumiere.ui.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import databinding.ItemLumiereBinding;
import model.LumiereItem;

/**
 * One row per configured key, in key-code order: its name, its colour, and a highlight while the
 * key is held. Rows are read from the config on every bind, so added keys and new colours show.
 */
public final class LumiereAdapter extends RecyclerView.Adapter<LumiereAdapter.Holder> {
    public interface ClickListener {
        void onItemClick(int position);
    }

    private final SparseArrayCompat<LumiereItem> items;
    private final Set<Integer> heldKeys;
    private final ClickListener listener;

    public LumiereAdapter(SparseArrayCompat<LumiereItem> items, Set<Integer> heldKeys, ClickListener listener) {
        this.items = items;
        this.heldKeys = heldKeys;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemLumiereBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // valueAt follows sorted key order: keys 96, 20 and 100 show as rows for 20, 96 and 100.
        LumiereItem item = items.valueAt(position);
        holder.binding.title.setText(item.name);
        holder.binding.color.setBackgroundColor(item.color);
        // Sets both colours every time, so a reused holder loses a highlight from an earlier row.
        holder.binding.getRoot().setBackgroundColor(heldKeys.contains(item.keyCode) ? Color.GREEN : Color.TRANSPARENT);
        // The position is read at click time, not bind time, so a row shifted by an inserted key
        // reports where it is now.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ItemLumiereBinding binding;

        Holder(ItemLumiereBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

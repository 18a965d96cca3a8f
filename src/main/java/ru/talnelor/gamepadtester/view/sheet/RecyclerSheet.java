/*
 * Shows a bottom sheet holding a vertical RecyclerView whose adapter comes from the fragment
 * currently in the activity's R.id.frame container. That fragment must implement AdapterProvider
 * and receives the sheet, so its adapter can act on it. Without such a host, the list has no
 * adapter.
 */
package ru.talnelor.gamepadtester.view.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.talnelor.gamepadtester.R;

public class RecyclerSheet extends BottomSheetDialogFragment {

    public interface AdapterProvider {

        RecyclerView.Adapter createAdapter(RecyclerSheet sheet);

    }

    private AdapterProvider findHost() {
        // Only the fragment in the R.id.frame container is consulted, and instanceof is false when
        // none is there.
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.frame);

        if (fragment instanceof AdapterProvider) {
            return (AdapterProvider) fragment;
        } else {
            return null;
        }
    }

    public static void show(FragmentActivity activity) {
        RecyclerSheet sheet = new RecyclerSheet();

        sheet.show(activity.getSupportFragmentManager(), RecyclerSheet.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        AdapterProvider host = findHost();

        if (host != null) {
            recyclerView.setAdapter(host.createAdapter(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_recycler_view_old, container, false);
    }
}

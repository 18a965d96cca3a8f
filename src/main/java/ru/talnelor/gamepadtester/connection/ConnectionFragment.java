/*
 * Screen that shows the connected input devices in a text field. onCreateView gets the
 * activity-scoped SelectedLayoutViewModel and observes its inputDevices stream. It then calls
 * updateDeviceStatus, which shows the value already read or a placeholder while loading starts.
 * Later values from the stream overwrite the field, and text reporting a permission failure is
 * replaced by a localized message.
 */
package ru.talnelor.gamepadtester.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.ui.base.BaseBindingFragment;
import ru.talnelor.gamepadtester.ui.keylayout.SelectedLayoutViewModel;

public class ConnectionFragment extends BaseBindingFragment {
    private static final String TAG = ConnectionFragment.class.getSimpleName();

    SelectedLayoutViewModel viewModel = null;

    /**
     * Replaces the content of R.id.frame and adds the change to the back stack under TAG, so Back
     * returns to the previous screen.
     */
    public static void show(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame, new ConnectionFragment());
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    protected String getTitle() {
        return getString(R.string.main_item_connected);
    }


    /**
     * An empty or null name shows the list_empty placeholder and asks the view model to load the
     * name. The inputDevices observer then replaces the placeholder.
     */
    protected void updateDeviceStatus() {
        String name = viewModel.readInputDevices();
        if (name == null || name.length() == 0) {
            binding.editText.setText(R.string.list_empty);
            viewModel.loadDeviceList();
        } else {
            binding.editText.setText(name);
        }
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Display back button icon
        AppUtils.setHomeEnabled((AppCompatActivity) getActivity(), true);

        // The provider is keyed on getActivity(), not on this fragment, so fragments using the same owner
        // share this view model.
        viewModel = new ViewModelProvider(getActivity()).get(SelectedLayoutViewModel.class);

        // Runs before binding is used by the observer and updateDeviceStatus below.
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);

        // Set page title
        getActivity().setTitle(getTitle());

        /// update device status
        viewModel.inputDevices.observe(getViewLifecycleOwner(),
                new Observer<String>() {
                    @Override
                    public void onChanged(String name) {
                        if (name == null)
                            return;

                        // Any value containing this phrase anywhere is replaced as a whole by the
                        // localized permission error.
                        if (name.contains("Permission denied"))
                            name = getString(R.string.permission_error_devices);

                        binding.editText.setText(name);
                    }
                });

        // Runs after the observer is attached, so its placeholder can later be replaced by an
        // observed value.
        updateDeviceStatus();

        return view;
    }
}

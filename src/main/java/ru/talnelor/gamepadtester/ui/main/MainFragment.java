/*
 * Builds the main menu grid: six cards that open tester, connection or file-list screens, a
 * settings action and a header banner ad. onCreateView wires these in order: options menu and
 * title, the activity-scoped MainViewModel, the cards, then ads, which load only when the view
 * model reports ready. The backup and temp lists need the write-storage permission. Without it a
 * confirm dialog appears, and this fragment, as its ConfirmListener, builds that dialog with
 * buttons to request the permission or open app settings.
 */
package ru.talnelor.gamepadtester.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.BindingFragment;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.databinding2.ItemsGridBinding;
import ru.talnelor.gamepadtester.backup.BackupFragment;
import ru.talnelor.gamepadtester.backup.DevicesListFragment;
import ru.talnelor.gamepadtester.backup.TempListFragment;
import ru.talnelor.gamepadtester.connection.ConnectionFragment;
import ru.talnelor.gamepadtester.ui.axis.AxisTestFragment;
import ru.talnelor.gamepadtester.screens.tester.keys.RemapFragment;
import ru.talnelor.gamepadtester.uisettings.ui.Settings2Activity;
import ru.talnelor.gamepadtester.util.permission.PermissionRequest;

public class MainFragment extends BindingFragment<ItemsGridBinding> implements ConfirmDialogFragment.ConfirmListener {

    private static final String TAG = MainFragment.class.getSimpleName();

    private MainViewModel viewModel;
    /**
     * Created once per fragment instance for WRITE_EXTERNAL_STORAGE and used for the check, the
     * request and the settings shortcut.
     */
    private final PermissionRequest storagePermission;
    private final OnInitializationCompleteListener adInitListener;
    private final AdListener adListener;

    public MainFragment() {
        storagePermission = new PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MobileAds.initialize needs a listener; nothing happens when initialization completes.
        adInitListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // Every override only defers to AdListener's default, so ad events change nothing here.
        adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        };
    }


    /**
     * Reads viewModel, so it must run after viewModel is assigned in onCreateView. When isReady()
     * is false, the SDK is not initialized and no ad is requested.
     */
    private void initAds() {
        if (!viewModel.isReady()) {
            return;
        }
        MobileAds.initialize(requireContext(), adInitListener);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.headerPanel.adView.loadAd(adRequest);
        binding.headerPanel.adView.setAdListener(adListener);
    }

    /**
     * Each card is bound through its own binding field, so the on-screen order comes from the
     * layout, not from this call order. Only the gamepad card uses bindCardResource.
     */
    private void setupMenuItems() {
        bindCardResource(binding.sixthItem.nameTextView, R.string.main_item_test_gamepad, binding.sixthItem.imageView, R.drawable.vd_gamepad, binding.sixthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemapFragment.showIn(requireActivity());
            }
        });
        bindCardDrawable(binding.fifthItem.nameTextView, R.string.main_item_test_axes, binding.fifthItem.imageView, R.drawable.vd_main_axes, binding.fifthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AxisTestFragment.show(requireActivity());
            }
        });
        bindCardDrawable(binding.firstItem.nameTextView, R.string.main_item_connected, binding.firstItem.imageView, R.drawable.vd_usb, binding.firstItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionFragment.show(requireActivity());
            }
        });
        bindCardDrawable(binding.thirdItem.nameTextView, R.string.main_item_list_devices, binding.thirdItem.imageView, R.drawable.vd_main_folder, binding.thirdItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDevicesClicked();
            }
        });
        bindCardDrawable(binding.secondItem.nameTextView, R.string.main_item_list_backup, binding.secondItem.imageView, R.drawable.vd_main_folder, binding.secondItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackupClicked();
            }
        });
        bindCardDrawable(binding.fourthItem.nameTextView, R.string.main_item_list_temp, binding.fourthItem.imageView, R.drawable.vd_main_folder, binding.fourthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTempClicked();
            }
        });
    }


    /**
     * Adds a new instance to R.id.frame without replacing what is there; Main2Activity calls this
     * only when there is no saved state.
     */
    public static void show(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(R.id.frame, new MainFragment());
        transaction.commit();
    }

    /**
     * With the permission granted the backup list opens at once; otherwise dialog id 100 is shown
     * and createDialog supplies its content.
     */
    private void onBackupClicked() {
        if (storagePermission.arePermissionsGranted(requireActivity())) {
            BackupFragment.show(requireActivity());
            return;
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setDialogId(100);
        dialog.setCaller(getParentFragmentManager());
        dialog.show(requireActivity());
    }

    private void onDevicesClicked() {
        DevicesListFragment.show(requireActivity());
    }

    /**
     * Same permission gate as onBackupClicked, opening the temp list instead.
     */
    private void onTempClicked() {
        if (storagePermission.arePermissionsGranted(requireActivity())) {
            TempListFragment.show(requireActivity());
            return;
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setDialogId(100);
        dialog.setCaller(getParentFragmentManager());
        dialog.show(requireActivity());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Loads the icon through VectorDrawableCompat, which inflates vector XML on older API levels
     * as well.
     */
    void bindCardDrawable(TextView textView, int textId, ImageView imageView, int iconId, View view, View.OnClickListener onClickListener) {
        textView.setText(textId);
        imageView.setImageDrawable(VectorDrawableCompat.create(getResources(), iconId, null));
        view.setOnClickListener(onClickListener);
    }

    /**
     * Lets ImageView resolve the resource itself instead of going through VectorDrawableCompat.
     */
    void bindCardResource(TextView textView, int textId, ImageView imageView, int iconId, View view, View.OnClickListener onClickListener) {
        textView.setText(textId);
        imageView.setImageResource(iconId);
        view.setOnClickListener(onClickListener);
    }

    /**
     * Ignores dialogId and returns the same storage-permission dialog for any id; both callers
     * pass 100.
     */
    @Override
    public Dialog createDialog(int dialogId, ConfirmDialogFragment dialog) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialog);
        dialogBuilder.setMessage(R.string.permission_write);
        dialogBuilder.setPositiveButton(R.string.permission_button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                storagePermission.requestPermissions(requireActivity(), false);
            }
        });
        // A null listener still closes the dialog, so Close only dismisses it.
        dialogBuilder.setNegativeButton(R.string.permission_button_close, null);
        dialogBuilder.setNeutralButton(R.string.permission_button_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                storagePermission.openAppSettings(requireActivity());
            }
        });
        return dialogBuilder.create();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The settings item is added in code rather than from a menu resource, and
        // SHOW_AS_ACTION_ALWAYS keeps it on the toolbar.
        MenuItem settingsItem = menu.add(R.string.menu_settings);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(settingsItem, getActivity(), R.drawable.vd_settings);
        settingsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Settings2Activity.start(requireActivity());
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // As the root screen, this hides the up arrow and resets the title to the app name.
        AppUtils.setHomeEnabled((AppCompatActivity) requireActivity(), false);
        requireActivity().setTitle(R.string.app_name);
        // Scoped to the activity, so this returns the same instance that Main2Activity holds.
        viewModel = MainViewModel.obtain(requireActivity());
        viewModel.refresh();
        setupMenuItems();
        initAds();
        return view;
    }
}

package ru.talnelor.gamepadtester.ui.main;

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

import b.p.a.a.h;

import c.a.b.b.p.b_2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.generics.BindingFragment;
import ru.talnelor.gamepadtester.appresources.view.AppViewUtils;
import ru.talnelor.gamepadtester.appresources.view.ConfirmDialogFragment;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.databinding2.ItemsGridBinding;
import ru.talnelor.gamepadtester.backup.BackupFragment;
import ru.talnelor.gamepadtester.backup.DevicesListFragment;
import ru.talnelor.gamepadtester.backup.TempListFragment;
import ru.talnelor.gamepadtester.connection.ConnectionFragment;
import ru.talnelor.gamepadtester.ui.axis.AxisTestFragment;
import ru.talnelor.gamepadtester.ui.remap.RemapFragment;
import ru.talnelor.gamepadtester.uisettings.ui.Settings2Activity;
import ru.talnelor.gamepadtester.util.permission.PermissionRequest;

/**
 * Main grid of six cards that open the test and file-list screens. It also asks for storage
 * permission and loads a banner.
 */
public class MainFragment extends BindingFragment<ItemsGridBinding> implements ConfirmDialogFragment.ConfirmListener {

    private static final String TAG = MainFragment.class.getSimpleName();

    private MainViewModel viewModel;
    private final PermissionRequest storagePermission;
    private final OnInitializationCompleteListener adInitListener;
    private final AdListener adListener;

    public MainFragment() {
        // Only the backup and temp lists check this permission; the devices list and the tests
        // open without it.
        storagePermission = new PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE");
        adInitListener = new OnInitializationCompleteListener() {
            @Override
            public void a(InitializationStatus initializationStatus) {
                String str = TAG;
                String str2 = "onInitializationComplete: " + initializationStatus.toString();
            }
        };
        adListener = new AdListener() {
            @Override
            public void f() {
                super.f();
                String str = TAG;
            }

            @Override
            public void h(j loadAdError) {
                super.h(loadAdError);
                String str = TAG;
            }

            @Override
            public void i() {
                super.i();
                String str = TAG;
            }

            @Override
            public void j() {
                super.j();
                String str = TAG;
            }

            @Override
            public void k() {
                super.k();
                String str = TAG;
            }

            @Override
            public void l() {
                super.l();
                String str = TAG;
            }

            @Override
            public void p() {
                super.p();
                String str = TAG;
            }
        };
    }


    private void initAds() {
        // MobileAds is initialized and a banner requested only when isReady() returns true.
        if (!viewModel.isReady()) {
            return;
        }
        MobileAds.initialize(p1(), adInitListener);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.headerPanel.adView.b(adRequest);
        binding.headerPanel.adView.setAdListener(adListener);
    }

    private void setupMenuItems() {
        // This card alone loads its icon with setImageResource; the others go through
        // bindCardDrawable.
        bindCardResource(binding.sixthItem.title, R.string.main_item_test_gamepad, binding.sixthItem.icon, R.drawable.vd_gamepad, binding.sixthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemapFragment.showIn(o1());
            }
        });
        bindCardDrawable(binding.fifthItem.title, R.string.main_item_test_axes, binding.fifthItem.icon, R.drawable.vd_main_axes, binding.fifthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AxisTestFragment.show(o1());
            }
        });
        bindCardDrawable(binding.firstItem.title, R.string.main_item_connected, binding.firstItem.icon, R.drawable.vd_usb, binding.firstItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionFragment.show(o1());
            }
        });
        bindCardDrawable(binding.thirdItem.title, R.string.main_item_list_devices, binding.thirdItem.icon, R.drawable.vd_main_folder, binding.thirdItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDevicesClicked();
            }
        });
        bindCardDrawable(binding.secondItem.title, R.string.main_item_list_backup, binding.secondItem.icon, R.drawable.vd_main_folder, binding.secondItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackupClicked();
            }
        });
        bindCardDrawable(binding.fourthItem.title, R.string.main_item_list_temp, binding.fourthItem.icon, R.drawable.vd_main_folder, binding.fourthItemContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTempClicked();
            }
        });
    }


    /**
     * The fragment is added, not replaced, so calling this again stacks another MainFragment in
     * the frame.
     */
    public static void show(FragmentActivity activity) {
        FragmentTransaction transaction = activity.r().i();
        transaction.w(4097);
        transaction.b(R.id.frame, new MainFragment());
        transaction.j();
    }

    private void onBackupClicked() {
        // Without the permission a confirm dialog is shown. Once the user grants it, they must tap
        // the card again, because the dialog does not open the list.
        if (storagePermission.arePermissionsGranted(o1())) {
            BackupFragment.show(o1());
            return;
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        // Backup and temp share id 100, and createDialog ignores the id, so both show the same
        // prompt.
        dialog.setDialogId(100);
        dialog.setCaller(C());
        dialog.show(o1());
    }

    private void onDevicesClicked() {
        DevicesListFragment.show(o1());
    }

    private void onTempClicked() {
        if (storagePermission.arePermissionsGranted(o1())) {
            TempListFragment.show(o1());
            return;
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setDialogId(100);
        dialog.setCaller(C());
        dialog.show(o1());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    void bindCardDrawable(TextView textView, int textId, ImageView imageView, int iconId, View view, View.OnClickListener onClickListener) {
        textView.setText(textId);
        imageView.setImageDrawable(h.b(J(), iconId, null));
        view.setOnClickListener(onClickListener);
    }

    void bindCardResource(TextView textView, int textId, ImageView imageView, int iconId, View view, View.OnClickListener onClickListener) {
        textView.setText(textId);
        imageView.setImageResource(iconId);
        view.setOnClickListener(onClickListener);
    }

    @Override
    public Dialog createDialog(int dialogId, ConfirmDialogFragment dialog) {
        b_2 dialogBuilder = new b_2(o1(), R.style.AlertDialog);
        dialogBuilder.y(R.string.permission_write);
        dialogBuilder.D(R.string.permission_button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                storagePermission.requestPermissions(o1(), false);
            }
        });
        dialogBuilder.A(R.string.permission_button_close, null);
        dialogBuilder.B(R.string.permission_button_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                storagePermission.openAppSettings(o1());
            }
        });
        return dialogBuilder.a();
    }

    @Override
    public void t0(Menu menu, MenuInflater menuInflater) {
        // Added in code rather than inflated, and always shown as a toolbar action.
        MenuItem settingsItem = menu.add(R.string.menu_settings);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        BindingAdapters.setMenuItemIcon(settingsItem, p(), R.drawable.vd_settings);
        settingsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Settings2Activity.start(o1());
                return true;
            }
        });
        super.t0(menu, menuInflater);
    }

    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the view and creates the binding, so the card and ad setup below
        // must come after this call.
        View view = super.u0(inflater, container, savedInstanceState);
        w1(true);
        AppViewUtils.setHomeAsUpVisible((AppCompatActivity) o1(), false);
        o1().setTitle(R.string.app_name);
        // The same activity-scoped instance as in Main2Activity, so refresh runs again on every
        // view creation.
        viewModel = MainViewModel.obtain(o1());
        viewModel.refresh();
        setupMenuItems();
        // Called after refresh(), so isReady reads the state refresh has just updated.
        initAds();
        return view;
    }
}

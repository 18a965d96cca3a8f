/*
 * Drives the settings screen: onCreateView binds the view model's entity and sends every click in
 * the layout to onClick. onClick either navigates within the nav graph to About, FAQ or the
 * Lumiere list, opens an external page, or shows a language dialog. The view model is created on
 * first access, scoped to this fragment's own store and built by a saved-state factory. A Share
 * item in the options menu runs the application's activity action, if it has one, before sharing,
 * and createDialog supplies the language dialog's content.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import actions.ExternalActions;
import dialogs.MessageDialogFragment;

import ru.talnelor.gamepadtester.appresources.view.BaseStateFragment;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel;
import ru.talnelor.gamepadtester.appresources.view.binding.BindingAdapters;
import ru.talnelor.gamepadtester.core.ActivityAction.ActivityActionFactory;
import ru.talnelor.gamepadtester.databinding3.DrawableIds;
import ru.talnelor.gamepadtester.databinding3.StringIds;
import ru.talnelor.gamepadtester.databinding3.StyleIds;
import ru.talnelor.gamepadtester.databinding3.ViewIds;
import ru.talnelor.gamepadtester.databinding4.FragmentSettingsBinding;
import ru.talnelor.gamepadtester.uisettings.entity.SettingsEntity;

public final class SettingsFragment extends BaseStateFragment<SettingsEntity, SettingsState, Object> implements View.OnClickListener, MessageDialogFragment.Listener {

	/**
	 * The first getValue() builds the SettingsViewModel; later calls return the same instance from
	 * this fragment's store, so it survives view recreation but not the fragment itself.
	 */
	private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
		this,
		Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
		new ViewModelStoreProvider(new FragmentProvider(this)),
		this::getDefaultViewModelCreationExtras,
		new Function0<ViewModelProvider.Factory>() {
			@Override
			public ViewModelProvider.Factory invoke() {
				final Application application = requireActivity().getApplication();
				// The null defaultArgs with mask 4 goes through the factory's default-arguments
				// constructor, which replaces it with an empty Bundle.
				return new SettingsViewModelFactory(application, SettingsFragment.this, null, 4, null);
			}
		});
	private FragmentSettingsBinding binding;
	private HashMap viewCache;

	private void prepareShare() {
		final Application application = requireActivity().getApplication();
		// Applications that do not implement ActivityActionFactory skip this step, and sharing
		// still goes ahead.
		if (application instanceof ActivityActionFactory) {
			((ActivityActionFactory) application).create().onAttach(requireActivity());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The string resource id doubles as the menu item id, matching what onCreateOptionsMenu
		// passes to menu.add.
		if (item.getItemId() == StringIds.menu_share) {
			prepareShare();
			AppUtils.shareApp(requireActivity());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void clearViews() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public EntityViewModel<SettingsEntity, SettingsState, Object> getViewModel() {
		return getSettingsViewModel();
	}

	/**
	 * Handed to the language dialog as its request code.
	 */
	private final int requestCode = 100;
	@NonNull
	public SettingsViewModel getSettingsViewModel() {
		return (SettingsViewModel) viewModelLazy.getValue();
	}

	@Override
	public void onResume() {
		super.onResume();
		Activity activity = getActivity();
		if (activity != null) {
			activity.setTitle(getResources().getString(StringIds.menu_settings));
		}
	}

	@Override
	public Dialog createDialog(int dialogId, @NonNull MessageDialogFragment dialogFragment) {
		// dialogId is not checked, so every dialog routed here gets the language message; the OK
		// button has no listener and only dismisses.
		return new MaterialAlertDialogBuilder(requireActivity(), StyleIds.AlertDialogSettings)
			.setTitle(StringIds.language)
			.setMessage(StringIds.dialog_language)
			.setPositiveButton(StringIds.dialog_button_ok, null)
			.create();
	}

	@Override
	public void onClick(View v) {
		Objects.requireNonNull(v);
		final int id = v.getId();
		// Ids not listed below fall through with no effect.
		if (id == ViewIds.about) {
			NavController navController = NavHostFragment.findNavController(this);
			SettingsFragmentDirections.Actions directions = SettingsFragmentDirections.companion;
			navController.navigate(directions.toAboutFragment());
		} else if (id == ViewIds.openMarket) {
			ExternalActions.openStorePage(requireActivity());
		} else if (id == ViewIds.lang) {
			final MessageDialogFragment languageDialog = new MessageDialogFragment();
			languageDialog.setRequestCode(requestCode);
			// Points the dialog at this fragment through the nav host container id and this
			// fragment's own id.
			languageDialog.setTarget(ViewIds.nav_host_fragment, getId());
			languageDialog.show(requireActivity());
		} else if (id == ViewIds.openLumiere) {
			NavController navController = NavHostFragment.findNavController(this);
			SettingsFragmentDirections.Actions directions = SettingsFragmentDirections.companion;
			navController.navigate(directions.toLumiereList());
		} else if (id == ViewIds.faq) {
			NavController navController = NavHostFragment.findNavController(this);
			SettingsFragmentDirections.Actions directions = SettingsFragmentDirections.companion;
			navController.navigate(directions.toFaqFragment());
		} else if (id == ViewIds.privacyPolicy) {
			ExternalActions.openPrivacyPolicy(requireActivity());
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		MenuItem share = menu.add(Menu.NONE, StringIds.menu_share, Menu.NONE, StringIds.menu_share);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		BindingAdapters.setMenuItemIcon(share, requireContext(), DrawableIds.vd_button_share);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSettingsBinding.inflate(inflater, container, false);
		binding.setEntity(getSettingsViewModel().getEntity());
		binding.setClickListener(this);
		// Without this, the fragment's onCreateOptionsMenu is not called and the Share item never
		// appears.
		setHasOptionsMenu(true);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the base teardown and empties the view cache so it does not hold views past
		// the view's lifetime.
		clearViews();
	}
}

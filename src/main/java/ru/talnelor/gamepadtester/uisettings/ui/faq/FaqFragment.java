/*
 * Shows the FAQ screen as a list. A lazily created FaqViewModel, built through a factory from the
 * host activity's Application with this fragment as the saved-state owner, supplies the list's
 * adapter. onCreateView inflates the data-binding layout and attaches that adapter. onResume sets
 * the activity title. The view model is kept in this fragment's own ViewModelStore, so it outlives
 * view recreation but not the fragment.
 */
package ru.talnelor.gamepadtester.uisettings.ui.faq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.talnelor.gamepadtester.appresources.view.BaseStateFragment;
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel;
import ru.talnelor.gamepadtester.databinding3.StringIds;
import ru.talnelor.gamepadtester.databinding4.FragmentFaqBinding;
import ru.talnelor.gamepadtester.uisettings.entity.FaqEntity;

public final class FaqFragment extends BaseStateFragment<FaqEntity, FaqState, Object>
{

	/**
	 * Set in onCreateView. Every read is guarded by a null check that throws an
	 * uninitialized-property error.
	 */
	private FragmentFaqBinding binding;
	private HashMap viewCache;
	private final Lazy viewModelLazy;


	public FaqFragment()
	{
		// Invoked only on the first read of the lazy view model. requireActivity throws
		// IllegalStateException when the fragment is detached, so the view model must be requested
		// only while the fragment is attached.
		class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory>
		{

			FactoryProvider()
			{
				super(0);
			}

			@Override
			public final ViewModelProvider.Factory invoke()
			{
				Activity activity = FaqFragment.this.requireActivity();
				Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
				Application application = activity.getApplication();
				Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
				// null with mask 4 tells the factory to use an empty Bundle as defaultArgs.
				return new FaqViewModelFactory(application, FaqFragment.this, null, 4, null);
			}
		}
		FactoryProvider factoryProvider = new FactoryProvider();

		Function0<Fragment> fragmentProvider = new Function0<Fragment>() {
			@Override
			public final Fragment invoke() {
				return FaqFragment.this;
			}
		};

		// The store producer returns this fragment's own store, and the factory producer runs at
		// most once, on the first getValue.
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FaqViewModel.class), new Function0<ViewModelStore>() {
			@Override
			public final ViewModelStore invoke() {
				ViewModelStore store = fragmentProvider.invoke().getViewModelStore();
				Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
				return store;
			}
		}, this::getDefaultViewModelCreationExtras, factoryProvider);
	}


	@Override
	public void clearViews()
	{
		HashMap cache = this.viewCache;
		if (cache != null)
		{
			cache.clear();
		}

	}

	@Override
	public EntityViewModel<FaqEntity, FaqState, Object> getViewModel()
	{
		return getFaqViewModel();
	}

	public final FaqViewModel getFaqViewModel()
	{
		// Creates the view model through the factory on the first call, then returns the stored
		// instance.
		return (FaqViewModel) viewModelLazy.getValue();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Activity activity = getActivity();
		if (activity != null)
		{
			// Reapplied on each resume, so the title is correct after returning to this screen. It
			// is skipped when no activity is attached.
			activity.setTitle(getResources().getString(StringIds.menu_faq));
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// false keeps the root unattached, leaving that to the fragment manager.
		FragmentFaqBinding created = FragmentFaqBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(created, "FragmentFaqBinding.infla…flater, container, false)");
		this.binding = created;
		if (created == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		} else
		{
			created.setLifecycleOwner(this);
			FragmentFaqBinding binding = this.binding;
			if (binding == null)
			{
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else
			{
				// The adapter comes from the view model on each view creation, so a new view is
				// filled from the view model's data.
				binding.faqList.setAdapter(getFaqViewModel().getAdapter());
				ViewDataBinding dataBinding = this.binding;
				if (dataBinding == null)
				{
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else
				{
					return dataBinding.getRoot();
				}
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Empties the cache once the base class has torn down the view.
		clearViews();
	}
}

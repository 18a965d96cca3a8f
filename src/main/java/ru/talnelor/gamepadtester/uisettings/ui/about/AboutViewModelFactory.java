/*
 * Builds AboutViewModel instances with a SavedStateHandle supplied by the AndroidX saved-state
 * factory base. It passes along the Application held since construction. The mask constructor lets
 * callers leave out defaultArgs.
 */
package ru.talnelor.gamepadtester.uisettings.ui.about;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboutViewModelFactory extends AbstractSavedStateViewModelFactory
{

	private final Application application;


	public AboutViewModelFactory(Application application, SavedStateRegistryOwner owner, Bundle defaultArgs)
	{
		super(owner, defaultArgs);
		Intrinsics.checkNotNullParameter(application, "application");
		Intrinsics.checkNotNullParameter(owner, "owner");
		// defaultArgs must be non-null. Callers without one go through the mask constructor.
		Intrinsics.checkNotNullParameter(defaultArgs, "defaultArgs");
		this.application = application;
	}

	// Bit 4 of the mask means defaultArgs was omitted and an empty Bundle is used.
	public AboutViewModelFactory(Application application, SavedStateRegistryOwner owner, Bundle bundle, int defaultMask, DefaultConstructorMarker marker)
	{
		// For example, the fragment passes null with mask 4. Since 4 & 4 is nonzero, new Bundle()
		// replaces the null.
		this(application, owner, (defaultMask & 4) != 0 ? new Bundle() : bundle);
	}


	@Override
	protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle)
	{
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		Intrinsics.checkNotNullParameter(handle, "handle");
		// key and modelClass are ignored and an AboutViewModel is always returned, so this factory
		// must only be asked for that class.
		return (T) new AboutViewModel(application, handle);
	}
}

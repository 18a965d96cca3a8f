/*
 * Zero-argument Kotlin function that calls its owner producer on each invoke, casts the result to
 * ViewModelStoreOwner and returns that owner's store, so the owner is looked up only when the
 * store is needed.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	final Function0 ownerProducer;

	public ViewModelStoreProvider(Function0 ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public final ViewModelStore invoke() {
		return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
	}
}

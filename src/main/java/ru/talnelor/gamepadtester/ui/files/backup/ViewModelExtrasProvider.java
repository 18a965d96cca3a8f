/*
 * Extras producer for BackupFragment's file-actions view model. A non-null result from the
 * optional producer is used first; otherwise the host activity's default creation extras are
 * returned.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Supplies creation extras from the given producer, falling back to the activity's defaults. */
public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    public ViewModelExtrasProvider(Function0 producer, Fragment fragment) {
        super(0);
        this.extrasProducer = producer;
        this.fragment = fragment;
    }


    final Function0 extrasProducer;
    final Fragment fragment;


    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // BackupFragment passes null as the producer, so the activity fallback is taken.
        // requireActivity throws IllegalStateException if the fragment is detached.
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        }
        return extras;
    }
}

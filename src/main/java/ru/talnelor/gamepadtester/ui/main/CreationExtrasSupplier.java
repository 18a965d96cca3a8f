/*
 * Lazily supplies the CreationExtras that ViewModelLazy in MainActivity uses to build its view
 * model. It returns the optional producer's result when that is non-null; otherwise it returns the
 * activity's default view-model creation extras.
 */
package ru.talnelor.gamepadtester.ui.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasSupplier(Function0 producer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = producer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        // A null producer, or a producer that returns null, both fall through to the activity
        // defaults. MainActivity passes null, so it always gets the defaults.
        CreationExtras produced = producer != null ? (CreationExtras) producer.invoke() : null;
        if (produced != null) {
            return produced;
        }
        CreationExtras defaultExtras = this.activity.getDefaultViewModelCreationExtras();
        // The Kotlin check throws if the activity returns null, so this never returns null.
        Intrinsics.checkNotNullExpressionValue(defaultExtras, "this.defaultViewModelCreationExtras");
        return defaultExtras;
    }
}

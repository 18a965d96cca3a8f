/*
 * Supplies CreationExtras for the ColorViewModel lazy in LumiereActivity. A given producer's
 * non-null result is used first, and otherwise the activity's default extras are returned. The
 * activity passes null as the producer, so the defaults are always used there.
 */
package ui.settings.lumiere.ui.main;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SecondCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<? extends CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public SecondCreationExtrasProvider(Function0<? extends CreationExtras> extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0<? extends CreationExtras> producer = this.extrasProducer;
        // A missing producer and a producer that returns null both lead to the fallback below.
        CreationExtras extras = producer != null ? producer.invoke() : null;
        if (extras != null) {
            return extras;
        }
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        // This throws if the activity reports null defaults, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}

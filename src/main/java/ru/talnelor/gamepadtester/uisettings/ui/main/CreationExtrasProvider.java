/*
 * Supplies CreationExtras when a ViewModel is created for an activity. An optional producer wins
 * when it returns non-null; otherwise the activity's default extras are used.
 */
package ru.talnelor.gamepadtester.uisettings.ui.main;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @NonNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 producer = this.extrasProducer;
        // A null producer, which SettingsActivity passes, and a null result both fall through to
        // the activity defaults.
        if (producer != null) {
            result = (CreationExtras) producer.invoke();
            if (result != null) {
                return result;
            }
        }
        result = this.activity.getDefaultViewModelCreationExtras();
        // Throws at once if the activity returns null, instead of passing null into view model
        // creation.
        Intrinsics.checkNotNullExpressionValue(result, "this.defaultViewModelCreationExtras");
        return result;
    }
}

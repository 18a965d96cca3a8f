/*
 * Adapts a Kotlin function to the listener AppBarConfiguration calls; whatever the function
 * returns is passed back as whether navigate-up was handled.
 */
package mvi;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * Hands navigate-up, when the NavController cannot go up, to a function.
 */
public final class NavigateUpFallback implements AppBarConfiguration.OnNavigateUpListener {
    private final Function0<Boolean> fallback;

    public NavigateUpFallback(Function0<Boolean> fallback) {
        this.fallback = fallback;
    }

    @Override
    public boolean onNavigateUp() {
        return fallback.invoke();
    }
}

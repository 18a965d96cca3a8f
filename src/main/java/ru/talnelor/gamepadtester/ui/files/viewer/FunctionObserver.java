/*
 * Turns a one-argument function into a LiveData Observer that forwards each value to it.
 * ViewerFragment uses it to pass title changes to TitleSetter.
 */
package ru.talnelor.gamepadtester.ui.files.viewer;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<T, Unit> function;

    FunctionObserver(Function1<T, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(T value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<Unit> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hashCode depend only on the wrapped function. Two wrappers around the same
     * function are therefore equal and match in any equals-based observer lookup.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}

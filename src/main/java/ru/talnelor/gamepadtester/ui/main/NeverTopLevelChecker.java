/*
 * Zero-argument function that always returns false; MainActivity passes its single INSTANCE to the
 * navigate-up fallback.
 */
package ru.talnelor.gamepadtester.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NeverTopLevelChecker extends Lambda<Boolean> implements Function0<Boolean> {
    public static final NeverTopLevelChecker INSTANCE = new NeverTopLevelChecker();

    public NeverTopLevelChecker() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}

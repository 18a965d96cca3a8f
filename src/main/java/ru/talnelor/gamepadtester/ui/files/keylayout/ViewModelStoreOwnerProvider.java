/*
 * Adapts a function that produces a fragment into one that produces a ViewModelStoreOwner, which
 * works because Fragment implements that interface. The wrapped provider is called on every
 * invoke.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

    final Function0<Fragment> provider;

    public ViewModelStoreOwnerProvider(Function0<Fragment> provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return provider.invoke();
    }
}

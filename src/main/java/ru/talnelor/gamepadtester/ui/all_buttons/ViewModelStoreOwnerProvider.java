/*
 * Wraps another function and casts its result to ViewModelStoreOwner; a result of any other type
 * throws ClassCastException on invoke.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

   final Function0 provider;

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner) provider.invoke();
   }

   public ViewModelStoreOwnerProvider(Function0 provider) {
      super(0);
      this.provider = provider;
   }
}

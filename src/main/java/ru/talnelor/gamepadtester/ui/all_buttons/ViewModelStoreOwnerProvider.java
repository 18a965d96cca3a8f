package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.lifecycle.ViewModelStoreOwner;

import n9.a_2;
import o9.o_2;

public final class ViewModelStoreOwnerProvider extends o_2 implements a_2 {

   final a_2 provider;

   @Override
   public final ViewModelStoreOwner invoke() {
      // The cast throws ClassCastException if the provider returns anything other than a
      // ViewModelStoreOwner.
      return (ViewModelStoreOwner) provider.invoke();
   }

   public ViewModelStoreOwnerProvider(a_2 provider) {
      super(0);
      this.provider = provider;
   }
}

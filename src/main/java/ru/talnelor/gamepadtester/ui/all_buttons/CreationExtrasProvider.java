package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import b9.e_2;

import n9.a_2;
import o9.o_2;

public final class CreationExtrasProvider extends o_2 implements a_2 {

   final a_2 extrasProducer;
   final e_2 ownerLazy;

   /**
    * Tries, in order: extras from extrasProducer when it yields non-null, then the owner's default
    * extras, then the fixed fallback. AllButtonsFragment passes a null producer, so only the last
    * two apply.
    */
   @Override
   public final q0.a_2 invoke() {
      if (extrasProducer != null) {
         q0.a_2 extras = (q0.a_2) (extrasProducer.invoke());
         if (extras != null) {
            return extras;
         }
      }
      ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt.a(ownerLazy);
      // Owners without HasDefaultViewModelProviderFactory fall through to the fallback.
      HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) (viewModelStoreOwner) : null;
      return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : q0.a_2.a_3.b;
   }

   public CreationExtrasProvider(a_2 extrasProducer, e_2 lazy) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.ownerLazy = lazy;
   }
}

package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import b9.e_2;

import n9.a_2;
import o9.o_2;

public final class ViewModelStoreProvider extends o_2 implements a_2 {

   final e_2 ownerLazy;

   @Override
   public final ViewModelStore invoke() {
      // Resolves the owner through the lazy on each call, then returns that owner's store.
      return FragmentViewModelLazyKt.a(ownerLazy).getViewModelStore();
   }

   public ViewModelStoreProvider(e_2 lazy) {
      super(0);
      this.ownerLazy = lazy;
   }
}

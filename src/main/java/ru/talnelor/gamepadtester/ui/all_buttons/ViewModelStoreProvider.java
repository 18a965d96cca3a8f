/*
 * Returns the ViewModelStore of the owner held in ownerLazy. It reads the lazy on each call, so
 * the owner is resolved at first use and then reused.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

   final Lazy ownerLazy;

   @Override
   public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
   }

   public ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}

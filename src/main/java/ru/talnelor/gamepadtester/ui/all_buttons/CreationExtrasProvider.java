/*
 * Supplies the CreationExtras used when a view model is created. It uses the producer's extras if
 * it gives any, otherwise the owner's default extras, otherwise an empty set.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

   final Function0 extrasProducer;
   final Lazy ownerLazy;

   @Override
   public final CreationExtras invoke() {
      // A null producer or a null result falls through to the owner. AllButtonsFragment passes
      // null, so it always uses the owner.
      if (extrasProducer != null) {
         CreationExtras extras = (CreationExtras) (extrasProducer.invoke());
         if (extras != null) {
            return extras;
         }
      }
      ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) ownerLazy.getValue());
      // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty.
      HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) (viewModelStoreOwner) : null;
      return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
   }

   public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.ownerLazy = ownerLazy;
   }
}

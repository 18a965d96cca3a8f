/*
 * Function that returns the fragment given to its constructor, used as the lazy source of the view
 * model store owner.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda implements Function0 {

   final Fragment fragment;

   @Override
   public final Fragment invoke() {
      return fragment;
   }

   public ParentFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}

package ru.talnelor.gamepadtester.ui.all_buttons;

import androidx.fragment.app.Fragment;

import n9.a_2;
import o9.o_2;

/**
 * Returns the fragment passed in, not its parent. AllButtonsFragment passes itself.
 */
public final class ParentFragmentProvider extends o_2 implements a_2 {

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

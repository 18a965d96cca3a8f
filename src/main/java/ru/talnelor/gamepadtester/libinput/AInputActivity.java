/*
 * Base activity that hands key and motion events to a shared input listener before normal
 * handling, and turns the back key into a back press on release. The listener comes from an
 * InputViewModel fetched through Koin.
 */
package ru.talnelor.gamepadtester.libinput;

import android.view.KeyEvent;
import android.view.MotionEvent;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import ru.belvetro.libmvi.AEntity;
import ru.belvetro.libmvi.BaseActivity;
import ru.belvetro.libmvi.UiEvent;
import ru.belvetro.libmvi.UiState;
import ru.talnelor.gamepadtester.keys.InputListener;

public abstract class AInputActivity<ENTITY extends AEntity, STATE extends UiState, EVENT extends UiEvent> extends BaseActivity<ENTITY, STATE, EVENT> {
   private final Lazy viewModelLazy = KoinJavaComponent.inject(InputViewModel.class);
   private final InputListener inputHandler;

   public AInputActivity() {
      super();
      // Reads the lazy during construction, so Koin must already be started when the activity is
      // instantiated.
      inputHandler = getInputViewModel().getInputHandler();
   }

   private final InputViewModel getInputViewModel() {
      return (InputViewModel) (viewModelLazy.getValue());
   }

   @Override
   public boolean onGenericMotionEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (inputHandler.onGenericMotion(event)) {
         return true;
      }
      return super.onGenericMotionEvent(event);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Back is consumed on press, so neither the listener nor the platform sees it; onKeyUp acts
      // on it instead.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         return true;
      }
      // Any other key goes to the listener first and reaches the superclass only when the listener
      // returns false.
      if (inputHandler.onKeyDown(keyCode, event)) {
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         onBackPressed();
         return true;
      }
      if (inputHandler.onKeyUp(keyCode, event)) {
         return true;
      }
      return super.onKeyUp(keyCode, event);
   }
}

/*
 * Entity for the all-buttons screen holding stick settings, a bindable title, the ignore-axis
 * flag, a selected button index and a color. AllButtonsFragment binds it to its layout. Its menu
 * toggles ignoreAxis, and onPrepareOptionsMenu reads the flag back to set the checkmark.
 */
package ru.talnelor.gamepadtester.ui.all_buttons;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

import joystick.StickSettings;

public final class AllButtonsEntity extends AEntity {

   public static final class AllButtonsEntityCreator implements Parcelable.Creator<AllButtonsEntity> {
      public AllButtonsEntityCreator(DefaultConstructorMarker marker) {
         this();
      }

      private AllButtonsEntityCreator() {
      }

      @Override
      public AllButtonsEntity createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new AllButtonsEntity(parcel);
      }

      @Override
      public AllButtonsEntity[] newArray(int size) {
         return new AllButtonsEntity[size];
      }
   }

   public static final AllButtonsEntityCreator CREATOR = new AllButtonsEntityCreator(null);
   private StickSettings stickSettings;
   /**
    * An ObservableField, so bound views update when its value is set. The field itself is final
    * and stays the same object for the entity's life.
    */
   private final ObservableField<String> title;
   private boolean ignoreAxis;
   /**
    * Starts at -1 in both constructors and changes only through setSelectedButton.
    */
   private int selectedButton;
   private int color;

   public final StickSettings getStickSettings() {
      return stickSettings;
   }

   public final ObservableField<String> getTitle() {
      return title;
   }

   public final int getSelectedButton() {
      return selectedButton;
   }

   public final int getColor() {
      return color;
   }

   public final boolean isIgnoreAxis() {
      return ignoreAxis;
   }

   /**
    * Flips the flag on each call; the ignore-axis menu item calls this once per click.
    */
   public final void toggleIgnoreAxis() {
      ignoreAxis = !ignoreAxis;
   }

   public final void setSelectedButton(int selectedButton) {
      this.selectedButton = selectedButton;
   }

   public final void setColor(int color) {
      this.color = color;
   }

   /**
    * Only AEntity's part comes from the parcel. stickSettings, title, selectedButton and color reset
    * to the same defaults as the no-arg constructor, and ignoreAxis to false.
    */
   public AllButtonsEntity(Parcel parcel) {
      super(parcel);
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      stickSettings = new StickSettings();
      title = new ObservableField<>("");
      selectedButton = -1;
      color = Color.GREEN;
   }

   /**
    * Keep these defaults in step with the Parcel constructor, which repeats them.
    */
   public AllButtonsEntity() {
      stickSettings = new StickSettings();
      title = new ObservableField<>("");
      selectedButton = -1;
      color = Color.GREEN;
   }

   @Override
   public int describeContents() {
      return 0;
   }
}

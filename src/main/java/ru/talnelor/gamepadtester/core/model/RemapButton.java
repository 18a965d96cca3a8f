/*
 * Holds one button remap as four values (key code, key name, scan code and new key name) and
 * carries them across a Parcel. writeToParcel and RemapButtonCreator must agree on field order.
 * equals, hashCode and toString all cover the same four fields.
 */
package ru.talnelor.gamepadtester.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RemapButton implements Parcelable {

   public static final class RemapButtonCreator implements Creator {

      @Override
      public final RemapButton createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads in the order writeToParcel writes: int, string, int, string. A null string read
         // back makes the constructor throw.
         return new RemapButton(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
      }

      @Override
      public final RemapButton[] newArray(int size) {
         return new RemapButton[size];
      }
   }

   public static final Parcelable.Creator<RemapButton> CREATOR = new RemapButtonCreator();
   private int keyCode;
   private String keyName;

   private int scanCode;

   public final int getKeyCode() {
      return keyCode;
   }

   public final String getKeyName() {
      return keyName;
   }

   public final String getKeyNameNew() {
      return keyNameNew;
   }

   public final int getScanCode() {
      return scanCode;
   }

   private String keyNameNew;
   /**
    * Both names must be non-null because checkNotNullParameter throws otherwise, which lets
    * hashCode call hashCode on them with no null check.
    */
   public RemapButton(int keyCode, String keyName, int scanCode, String keyNameNew) {
      Intrinsics.checkNotNullParameter(keyName, "keyName");
      Intrinsics.checkNotNullParameter(keyNameNew, "keyNameNew");
      this.keyCode = keyCode;
      this.keyName = keyName;
      this.scanCode = scanCode;
      this.keyNameNew = keyNameNew;
   }
   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      }
      if(!(obj instanceof RemapButton)) {
         return false;
      }
      RemapButton remapButton = (RemapButton) obj;
      if(keyCode != remapButton.keyCode) {
         return false;
      }
      if(!Intrinsics.areEqual(keyName, remapButton.keyName)) {
         return false;
      }
      if(scanCode != remapButton.scanCode) {
         return false;
      }
      return Intrinsics.areEqual(keyNameNew, remapButton.keyNameNew);
   }

   @Override
   public int hashCode() {
      // Folds the fields with factor 31 in the order equals compares them, so equal objects give
      // equal hashes. For keyCode 2 and scanCode 5 it is ((2*31 + h1)*31 + 5)*31 + h2, where h1
      // and h2 are the names' hashes; overflow wraps silently.
      return ((((((keyCode * 31) + keyName.hashCode()) * 31) + scanCode) * 31) + keyNameNew.hashCode());
   }

   @Override
   public String toString() {
      return "RemapButton(keyCode=" + keyCode + ", keyName=" + keyName + ", scanCode=" + scanCode + ", keyNameNew=" + keyNameNew + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "out");
      parcel.writeInt(keyCode);
      parcel.writeString(keyName);
      parcel.writeInt(scanCode);
      parcel.writeString(keyNameNew);
   }
}

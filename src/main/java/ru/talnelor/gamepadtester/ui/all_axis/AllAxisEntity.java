/*
 * Entity for the all-axis screen that adds no fields of its own, so parceling reads and writes
 * only what AEntity holds.
 */
package ru.talnelor.gamepadtester.ui.all_axis;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.belvetro.libmvi.AEntity;

public final class AllAxisEntity extends AEntity {

   public static final class AllAxisEntityCreator implements Parcelable.Creator<AllAxisEntity> {
      /**
       * Public entry that takes an unused marker and delegates to the private constructor, so
       * CREATOR can be built with null.
       */
      public AllAxisEntityCreator(DefaultConstructorMarker marker) {
         this();
      }

      private AllAxisEntityCreator() {
      }

      @Override
      public AllAxisEntity createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new AllAxisEntity(parcel);
      }

      @Override
      public AllAxisEntity[] newArray(int size) {
         return new AllAxisEntity[size];
      }
   }

   /**
    * Android looks up this static field by name to rebuild the entity from a Parcel.
    */
   public static final AllAxisEntityCreator CREATOR = new AllAxisEntityCreator(null);

   public AllAxisEntity(Parcel parcel) {
      super(parcel);
      Intrinsics.checkNotNullParameter(parcel, "parcel");
   }

   public AllAxisEntity() {
   }

   @Override
   public int describeContents() {
      return 0;
   }
}

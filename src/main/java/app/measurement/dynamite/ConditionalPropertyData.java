/*
 * Holds an eight-value configuration in final fields and writes it to a Parcel in FieldWriter's
 * tagged layout. That layout is an object header whose size is patched in at the end, followed by
 * each value under ids 1 to 8. Null strings and a null bundle are left out of the parcel, so
 * CREATOR's reader falls back to its defaults for them.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.FieldWriter;

/**
 * The configuration sent with initializeWithConfig. It is written as tagged fields 1 to 8, which
 * BundleCreator reads back.
 */
public final class ConditionalPropertyData implements Parcelable {
   public static final BundleCreator CREATOR = new BundleCreator();
   public final long firstLong;
   public final long secondLong;
   public final boolean flag;
   public final String firstString;
   public final String secondString;
   public final String thirdString;
   public final Bundle extras;
   public final String fourthString;

   public ConditionalPropertyData(long firstLong, long secondLong, boolean flag, String firstString, String secondString, String thirdString, Bundle extras, String fourthString) {
      this.firstLong = firstLong;
      this.secondLong = secondLong;
      this.flag = flag;
      this.firstString = firstString;
      this.secondString = secondString;
      this.thirdString = thirdString;
      this.extras = extras;
      this.fourthString = fourthString;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // start is the position just after the header's size slot. finishObjectHeader needs it to
      // write the byte count of everything in between, so it has to come after the last field.
      int start = FieldWriter.beginObjectHeader(out);
      FieldWriter.writeLong(out, 1, this.firstLong);
      FieldWriter.writeLong(out, 2, this.secondLong);
      FieldWriter.writeBoolean(out, 3, this.flag);
      FieldWriter.writeString(out, 4, this.firstString);
      FieldWriter.writeString(out, 5, this.secondString);
      FieldWriter.writeString(out, 6, this.thirdString);
      FieldWriter.writeBundle(out, 7, this.extras);
      FieldWriter.writeString(out, 8, this.fourthString);
      FieldWriter.finishObjectHeader(out, start);
   }
}

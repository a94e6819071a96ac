/*
 * Rebuilds a ConditionalPropertyData from a parcel written as a sequence of headed fields, each
 * carrying a field id. createFromParcel reads fields up to the object's end position, assigns each
 * one by its id, and passes the values to the constructor in id order 1 to 8.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class BundleCreator implements Parcelable.Creator<ConditionalPropertyData> {
   @Override
   public final ConditionalPropertyData createFromParcel(Parcel in) {
      int end = ParcelReader.validateObjectHeader(in);
      // A field missing from the parcel keeps its default here. For example, a parcel holding only
      // ids 1 and 4 yields secondLong 0, flag false, and null for every other string and for the
      // bundle.
      long firstLong = 0L;
      long secondLong = 0L;
      boolean flag = false;
      String firstString = null;
      String secondString = null;
      String thirdString = null;
      Bundle extras = null;
      String fourthString = null;

      // Fields may arrive in any order, and a repeated id overwrites the value read earlier.
      while(in.dataPosition() < end) {
         int header = ParcelReader.readHeader(in);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            firstLong = ParcelReader.readLong(in, header);
            break;
         case 2:
            secondLong = ParcelReader.readLong(in, header);
            break;
         case 3:
            flag = ParcelReader.readBoolean(in, header);
            break;
         case 4:
            firstString = ParcelReader.readString(in, header);
            break;
         case 5:
            secondString = ParcelReader.readString(in, header);
            break;
         case 6:
            thirdString = ParcelReader.readString(in, header);
            break;
         case 7:
            extras = ParcelReader.readBundle(in, header);
            break;
         case 8:
            fourthString = ParcelReader.readString(in, header);
            break;
         default:
            // Unknown ids are skipped rather than rejected, so a parcel with extra fields can
            // still be read.
            ParcelReader.skipUnknownField(in, header);
         }
      }

      // Compares the final read position with the end position returned by validateObjectHeader.
      ParcelReader.ensureAtEnd(in, end);
      return new ConditionalPropertyData(firstLong, secondLong, flag, firstString, secondString, thirdString, extras, fourthString);
   }

   @Override
   public final ConditionalPropertyData[] newArray(int size) {
      return new ConditionalPropertyData[size];
   }
}

package app.measurement.dynamite;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the binder call arguments that a plain Parcel method does not cover: nullable
 * parcelables behind an int marker, booleans as ints and interfaces as their binders.
 */
public final class ParcelWriter {
   private ParcelWriter() {
   }

   /**
    * Writes 0 for null, else 1 and then the object.
    */
   public static void writeParcelable(Parcel data, Parcelable value) {
      if (value == null) {
         // The reader takes this marker before anything else, so the two methods must stay paired.
         data.writeInt(0);
      } else {
         data.writeInt(1);
         value.writeToParcel(data, 0);
      }
   }

   public static void writeBoolean(Parcel data, boolean value) {
      data.writeInt(value ? 1 : 0);
   }

   public static void writeStrongInterface(Parcel data, IInterface value) {
      // A null interface goes as a null binder.
      data.writeStrongBinder(value == null ? null : value.asBinder());
   }

   /**
    * Reads what writeParcelable wrote, through the creator.
    */
   public static <T> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
      return data.readInt() == 0 ? null : creator.createFromParcel(data);
   }

   /**
    * Refuses a call whose parcel holds more than its reader took.
    */
   public static void finishRead(Parcel data) {
      int unread = data.dataAvail();
      // Any bytes left mean the writer sent more arguments than the reader took, for example 4 for
      // one extra int.
      if (unread > 0) {
         throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
      }
   }
}

package parcel;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Writes an object as the tagged fields that ParcelReader reads. A null string or bundle is left
 * out, so that it reads back as its default.
 */
public final class FieldWriter {
   private FieldWriter() {
   }

   /**
    * Starts the object and returns the position that finishObjectHeader needs.
    */
   public static int beginObjectHeader(Parcel out) {
      return beginField(out, ParcelReader.OBJECT_HEADER);
   }

   public static void finishObjectHeader(Parcel out, int start) {
      finishField(out, start);
   }

   public static void writeLong(Parcel out, int id, long value) {
      // Fixed sizes sit in the header's high 16 bits. A long with id 1 gives 0x00080001, and the
      // value follows at once.
      out.writeInt(id | 8 << 16);
      out.writeLong(value);
   }

   public static void writeBoolean(Parcel out, int id, boolean value) {
      out.writeInt(id | 4 << 16);
      out.writeInt(value ? 1 : 0);
   }

   public static void writeString(Parcel out, int id, String value) {
      if (value != null) {
         int start = beginField(out, id);
         out.writeString(value);
         finishField(out, start);
      }
   }

   public static void writeBundle(Parcel out, int id, Bundle value) {
      if (value != null) {
         int start = beginField(out, id);
         out.writeBundle(value);
         finishField(out, start);
      }
   }

   /**
    * Writes a header whose size follows as an int, to be filled in by finishField.
    */
   private static int beginField(Parcel out, int id) {
      out.writeInt(id | ParcelReader.LONG_SIZE << 16);
      // Placeholder size. LONG_SIZE in the header says the size follows as this int.
      out.writeInt(0);
      return out.dataPosition();
   }

   private static void finishField(Parcel out, int start) {
      int end = out.dataPosition();
      // The size int sits 4 bytes before the payload. A payload from 20 to 32 puts 12 at 16, then
      // writing goes on from 32.
      out.setDataPosition(start - 4);
      out.writeInt(end - start);
      out.setDataPosition(end);
   }
}

package parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads an object written as tagged fields. A field starts with a header int whose low 16 bits hold
 * the field id and whose high 16 bits hold the payload's byte size, or LONG_SIZE when the size
 * follows as an int of its own. The object itself starts with a field whose id is OBJECT_HEADER and
 * whose payload is every field of the object.
 */
public final class ParcelReader {
   static final int OBJECT_HEADER = 0x4F42;
   /**
    * All ones in the high half, so an inline size can be at most 65534.
    */
   static final int LONG_SIZE = 0xFFFF;

   private ParcelReader() {
   }

   /**
    * Reads the object header and returns the position where the object ends.
    */
   public static int validateObjectHeader(Parcel in) {
      int header = readHeader(in);
      int size = readSize(in, header);
      int start = in.dataPosition();
      if (getFieldId(header) != OBJECT_HEADER) {
         throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
      }
      // The size counts only the payload, from after the size int.
      int end = start + size;
      // A cut parcel fails here, because its size runs past dataSize.
      if (size < 0 || end > in.dataSize()) {
         throw new BadParcelableException("Object runs past the parcel: start=" + start + " end=" + end + " size=" + in.dataSize());
      }
      return end;
   }

   public static int readHeader(Parcel in) {
      return in.readInt();
   }

   public static int getFieldId(int header) {
      return header & 0xFFFF;
   }

   public static long readLong(Parcel in, int header) {
      // A field of any other size is refused rather than read as a long.
      checkSize(in, header, 8);
      return in.readLong();
   }

   public static boolean readBoolean(Parcel in, int header) {
      checkSize(in, header, 4);
      return in.readInt() != 0;
   }

   public static String readString(Parcel in, int header) {
      int end = fieldEnd(in, header);
      String value = in.readString();
      // Jumping to the field's end skips whatever the field holds past the string, so the next
      // header is read at the right place.
      in.setDataPosition(end);
      return value;
   }

   public static Bundle readBundle(Parcel in, int header) {
      int end = fieldEnd(in, header);
      Bundle value = in.readBundle();
      in.setDataPosition(end);
      return value;
   }

   public static void skipUnknownField(Parcel in, int header) {
      // Skipping by size lets a writer add ids this reader does not know, such as an id 9.
      in.setDataPosition(fieldEnd(in, header));
   }

   /**
    * Refuses an object whose fields were read past or short of its end.
    */
   public static void ensureAtEnd(Parcel in, int end) {
      if (in.dataPosition() != end) {
         throw new BadParcelableException("Object read to " + in.dataPosition() + ", expected its end at " + end);
      }
   }

   private static int readSize(Parcel in, int header) {
      // Unsigned shift: 0xFFFF0004 gives 0xFFFF, which is LONG_SIZE, where a signed shift would
      // give -1.
      int size = header >>> 16;
      return size == LONG_SIZE ? in.readInt() : size;
   }

   private static int fieldEnd(Parcel in, int header) {
      int size = readSize(in, header);
      return in.dataPosition() + size;
   }

   private static void checkSize(Parcel in, int header, int expected) {
      int size = readSize(in, header);
      if (size != expected) {
         throw new BadParcelableException("Field " + getFieldId(header) + " has size " + size + ", expected " + expected);
      }
   }
}

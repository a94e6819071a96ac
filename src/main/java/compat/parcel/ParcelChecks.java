package compat.parcel;

import android.os.Parcel;

/**
 * Checks on incoming binder parcels.
 */
public final class ParcelChecks {
   private ParcelChecks() {
   }

   /**
    * Reads the interface token and throws SecurityException when it names another interface.
    */
   public static void enforceInterface(Parcel data, String descriptor) {
      // Call this first, because it consumes the token that writeInterfaceToken put ahead of the
      // arguments.
      data.enforceInterface(descriptor);
   }
}

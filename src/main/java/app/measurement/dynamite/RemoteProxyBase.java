/*
 * Client side of a Binder interface. obtainParcel starts each request with the interface token.
 * transactAndRead then sends the request synchronously, rethrows any exception written by the
 * remote side, and recycles both parcels.
 */
package app.measurement.dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected RemoteProxyBase(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel obtainParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /**
    * Takes ownership of data: it is recycled here even on failure, so callers must not touch it
    * after the call.
    */
   protected final void transactAndRead(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         // Flags 0 make this a two-way call that blocks until the reply is ready.
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }
}

/*
 * Server side of a Binder interface. The constructor registers this object under its descriptor.
 * onTransact checks the interface token on user calls before handing them to dispatchTransaction,
 * which subclasses such as BundleReceiverStub override.
 */
package app.measurement.dynamite;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import compat.parcel.ParcelChecks;

public class RemoteStubBase extends Binder implements IInterface {
   protected RemoteStubBase(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // codes above the last user call code are system transactions
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         // A system code that Binder does not handle falls through to dispatchTransaction.
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // User calls must start with the token that RemoteProxyBase.obtainParcel writes.
         ParcelChecks.enforceInterface(data, this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply, flags);
   }
}

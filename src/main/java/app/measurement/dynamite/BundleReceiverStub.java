/*
 * Binder stub for the bundle receiver descriptor. Transaction code 1 carries a single Bundle,
 * which is read and handed to onResult; after that, an empty success reply is written.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends RemoteStubBase implements BundleCallback {
   public BundleReceiverStub() {
      super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         // Any other code returns false, so the transaction is reported as unhandled.
         return false;
      } else {
         Bundle bundle = ParcelWriter.readParcelable(data, Bundle.CREATOR);
         ParcelWriter.finishRead(data);
         this.onResult(bundle);
         reply.writeNoException();
         return true;
      }
   }
}

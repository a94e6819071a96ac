/*
 * Queued lookup of a single user property by name. The answer reaches the BundleFuture through
 * onResult.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class UserPropertyByNameTask extends ServiceTask {
   final BundleFuture callback;
   final String name;

   UserPropertyByNameTask(AppMeasurementService service, String name, BundleFuture callback) {
      super(service, true);
      this.name = name;
      this.callback = callback;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).fetchUserPropertyByName(this.name, this.callback);
   }

   /**
    * Completes the future with null on disconnect or exception, so a caller blocked in awaitBundle
    * is released immediately.
    */
   @Override
   protected final void onFailure() {
      this.callback.onResult(null);
   }
}

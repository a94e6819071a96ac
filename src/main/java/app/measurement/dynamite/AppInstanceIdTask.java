/*
 * Queued request for the app instance id. execute hands the BundleFuture to the service, which
 * answers later through the future's onResult; the caller reads the id by waiting on that future.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class AppInstanceIdTask extends ServiceTask {
   final BundleFuture callback;

   AppInstanceIdTask(AppMeasurementService service, BundleFuture callback) {
      super(service, true);
      this.callback = callback;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).getAppInstanceId(this.callback);
   }

   /**
    * Completes the future with null, so a thread waiting in awaitBundle wakes at once instead of
    * running out its timeout.
    */
   @Override
   protected final void onFailure() {
      this.callback.onResult(null);
   }
}

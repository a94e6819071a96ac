/*
 * Queued request for the current screen name. The BundleFuture goes to the service, which answers
 * through onResult while the caller waits on the future.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class ScreenNameTask extends ServiceTask {
   final BundleFuture callback;

   ScreenNameTask(AppMeasurementService service, BundleFuture callback) {
      super(service, true);
      this.callback = callback;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).getCurrentScreenName(this.callback);
   }

   /**
    * Completes the future with null, so a waiting thread returns at once instead of after its
    * timeout.
    */
   @Override
   protected final void onFailure() {
      this.callback.onResult(null);
   }
}

/*
 * Queued task that sends an action bundle to the service, together with a BundleFuture that
 * receives the answer. The call is stamped with startTime from construction.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class PerformActionTask extends ServiceTask {
   final Bundle params;
   final BundleFuture callback;

   PerformActionTask(AppMeasurementService service, Bundle params, BundleFuture callback) {
      super(service, true);
      this.params = params;
      this.callback = callback;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).performAction(this.params, this.callback, this.startTime);
   }

   /**
    * Completes the future with null when the service is disconnected or the call throws, which
    * releases any waiter.
    */
   @Override
   protected final void onFailure() {
      this.callback.onResult(null);
   }
}

/*
 * Queued query for user properties, filtered by origin and name and optionally including internal
 * ones. Results go to the BundleFuture that the caller then waits on.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class UserPropertiesTask extends ServiceTask {
   final boolean includeInternal;
   final BundleFuture callback;
   final String name;
   final String origin;

   UserPropertiesTask(AppMeasurementService service, String origin, String name, boolean includeInternal, BundleFuture callback) {
      super(service, true);
      this.origin = origin;
      this.name = name;
      this.includeInternal = includeInternal;
      this.callback = callback;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).getUserProperties(this.origin, this.name, this.includeInternal, this.callback);
   }

   /**
    * Completes the future with null on disconnect or exception, so awaitBundle returns null right
    * away rather than after its timeout.
    */
   @Override
   protected final void onFailure() {
      this.callback.onResult(null);
   }
}

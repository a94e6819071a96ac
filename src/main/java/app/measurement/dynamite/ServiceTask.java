/*
 * Base for queued service calls. The constructor captures two clock readings. run skips execute
 * when the service is disconnected, or else runs it and logs any exception. Both failure paths end
 * in onFailure.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

abstract class ServiceTask implements Runnable {
   final long startTime;
   final long endTime;
   final AppMeasurementService service;
   final boolean logOnFailure;

   ServiceTask(AppMeasurementService service, boolean logOnFailure) {
      this.service = service;
      // Both readings are captured at construction, so a task that waits in a queue still reports
      // the time of the original call.
      this.startTime = service.clock.currentTimeMillis();
      this.endTime = service.clock.elapsedRealtime();
      this.logOnFailure = logOnFailure;
   }

   abstract void execute() throws RemoteException;

   protected void onFailure() {
   }

   @Override
   public final void run() {
      if (AppMeasurementService.isDisconnected(this.service)) {
         this.onFailure();
      } else {
         try {
            this.execute();
         } catch (Exception e) {
            // logOnFailure is forwarded as the fourth argument; the third argument is always
            // false.
            AppMeasurementService.logException(this.service, e, false, this.logOnFailure);
            this.onFailure();
         }

      }
   }
}

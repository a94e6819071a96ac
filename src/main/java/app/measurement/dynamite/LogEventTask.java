/*
 * Queued task that logs one event through the service. It forwards name, origin, params and both
 * flags unchanged.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class LogEventTask extends ServiceTask {
   final boolean flag1;
   final boolean flag2;
   final String name;
   final String origin;
   final Bundle params;
   /**
    * May be null; null means the task's creation time is used.
    */
   final Long timestamp;

   LogEventTask(AppMeasurementService service, Long timestamp, String name, String origin, Bundle params, boolean flag1, boolean flag2) {
      super(service, true);
      this.timestamp = timestamp;
      this.name = name;
      this.origin = origin;
      this.params = params;
      this.flag1 = flag1;
      this.flag2 = flag2;
   }

   @Override
   final void execute() throws RemoteException {
      long eventTime;
      // Without an explicit timestamp, the event carries startTime, the clock's currentTimeMillis
      // at construction. For example, a task built at 1000 and run at 1500 logs 1000, so queueing
      // delay does not shift the event.
      if (this.timestamp == null) {
         eventTime = this.startTime;
      } else {
         eventTime = this.timestamp;
      }

      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).logEvent(this.name, this.origin, this.params, this.flag1, this.flag2, eventTime);
   }
}

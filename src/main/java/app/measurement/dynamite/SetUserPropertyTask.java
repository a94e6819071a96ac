/*
 * Queued task that sets one user property. The value is wrapped as an object wrapper, and the call
 * is stamped with startTime, the clock's currentTimeMillis when the task was built.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class SetUserPropertyTask extends ServiceTask {
   final boolean flag;
   final String name;
   final String origin;
   final Object value;

   /**
    * There is no onFailure override, so when the service is disconnected nothing is sent and
    * nothing reports back.
    */
   SetUserPropertyTask(AppMeasurementService service, String name, String origin, Object value, boolean flag) {
      super(service, true);
      this.name = name;
      this.origin = origin;
      this.value = value;
      this.flag = flag;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).setUserProperty(this.name, this.origin, ObjectWrapper.wrap(this.value), this.flag, this.startTime);
   }
}

/*
 * Queued task that sends a name and a wrapped value through logEventWrapped, with type 5 and two
 * wrapped nulls as the extras.
 */
package app.measurement.dynamite;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class LogEventWrappedTask extends ServiceTask {
   final String name;
   final Object value;

   /**
    * Only name and value are stored; flag, type, extra1 and extra2 are not kept. logOnFailure is
    * false for this task.
    */
   LogEventWrappedTask(AppMeasurementService service, boolean flag, int type, String name, Object value, Object extra1, Object extra2) {
      super(service, false);
      this.name = name;
      this.value = value;
   }

   @Override
   final void execute() throws RemoteException {
      Preconditions.checkNotNull(AppMeasurementService.getService(this.service)).logEventWrapped(5, this.name, ObjectWrapper.wrap(this.value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
   }
}

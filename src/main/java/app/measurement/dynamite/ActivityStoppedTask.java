package app.measurement.dynamite;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Reports an activity stop with endTime, taken from the service clock when the task was created.
 */
final class ActivityStoppedTask extends ServiceTask {
   final Activity activity;
   final ActivityLifecycleDispatcher lifecycle;

   ActivityStoppedTask(ActivityLifecycleDispatcher lifecycle, Activity activity) {
      super(lifecycle.service, true);
      this.lifecycle = lifecycle;
      this.activity = activity;
   }

   @Override
   final void execute() throws RemoteException {
      // endTime was fixed when the lifecycle callback made this task, so a stop that waits behind
      // other tasks still carries the time it happened.
      Preconditions.checkNotNull(AppMeasurementService.getService(this.lifecycle.service)).onActivityStopped(ObjectWrapper.wrap(this.activity), this.endTime);
   }
}

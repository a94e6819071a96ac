/*
 * Queued task that reports the current screen of an activity. Of its params it forwards only the
 * screen service entry, as state, and it stamps the call with the elapsedRealtime value captured
 * at construction.
 */
package app.measurement.dynamite;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityScreenTask extends ServiceTask {
   final Activity activity;
   final ActivityLifecycleDispatcher lifecycle;
   final Bundle params;

   ActivityScreenTask(ActivityLifecycleDispatcher lifecycle, Bundle params, Activity activity) {
      super(lifecycle.service, true);
      this.lifecycle = lifecycle;
      this.params = params;
      this.activity = activity;
   }

   @Override
   final void execute() throws RemoteException {
      // only the screen service state is passed on to the service
      Bundle state = null;
      // Null params send null state. Any other params produce a fresh Bundle, so no other key in
      // params ever reaches the service.
      if (this.params != null) {
         state = new Bundle();
         if (this.params.containsKey("com.google.app_measurement.screen_service")) {
            Object screenService = this.params.get("com.google.app_measurement.screen_service");
            // A value that is not a Bundle is dropped. For example, a String stored under this key
            // yields an empty Bundle, not null.
            if (screenService instanceof Bundle) {
               state.putBundle("com.google.app_measurement.screen_service", (Bundle)screenService);
            }
         }
      }

      Preconditions.checkNotNull(AppMeasurementService.getService(this.lifecycle.service)).setCurrentScreenWithState(ObjectWrapper.wrap(this.activity), state, this.endTime);
   }
}

/*
 * Turns each activity lifecycle callback into a task queued on the AppMeasurementService executor,
 * so the binder call runs later on that executor's thread and not on the thread delivering the
 * callback. Saving instance state is the one callback that queues nothing. Every task is handed
 * this dispatcher, and ActivityStoppedTask reaches the service back through it.
 */
package app.measurement.dynamite;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports the application's activity lifecycle to the measurement service, one task an event.
 */
final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
   /**
    * Package-visible so that the tasks built here can reach the service through the dispatcher
    * they are given.
    */
   final AppMeasurementService service;

   ActivityLifecycleDispatcher(AppMeasurementService service) {
      this.service = service;
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      // Creation becomes a screen task that carries the saved-state bundle, which Android passes
      // as null when an activity starts fresh.
      this.service.queue(new ActivityScreenTask(this, bundle, activity));
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      this.service.queue(new ActivityStartedTask(this, activity));
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      this.service.queue(new ActivityResumedTask(this, activity));
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      this.service.queue(new ActivityPausedTask(this, activity));
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      this.service.queue(new ActivityStoppedTask(this, activity));
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      // The service has no call for saved state.
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      this.service.queue(new ActivityDestroyedTask(this, activity));
   }
}

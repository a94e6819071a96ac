package app.measurement.dynamite;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ExecutorService;

/**
 * The library's front. Each call becomes a ServiceTask, run in order on one thread against the
 * measurement service behind the binder handed in. Getters wait for the service's answer, or for
 * null when the call fails, at most WAIT_MILLIS.
 */
public final class AppMeasurementService {
   /**
    * The longest time each getter blocks its caller, 5000 ms.
    */
   static final long WAIT_MILLIS = 5000L;
   final Clock clock = new Clock();
   final ExecutorService executor;
   private final RemoteServiceInterface service;
   /**
    * Volatile because logException sets it on the task thread while isDisconnected may read it
    * from another. Once set, it is never cleared in this class.
    */
   private volatile boolean disconnected;

   /**
    * The binder is the measurement service's. Where the application context is an Application,
    * its activities are reported too.
    */
   public AppMeasurementService(Context context, IBinder binder) {
      // Where this leaves service null, isDisconnected answers true for the object's whole life.
      this.service = RemoteServiceStub.asInterface(binder);
      // A single thread keeps tasks in queue order, so a getter runs after every setter queued
      // before it.
      this.executor = ProviderHolder.getProvider().newSingleThreadExecutor(new ScionThreadFactory(this));
      // Only an Application can register lifecycle callbacks, so with any other context no
      // activity is reported.
      Context application = context.getApplicationContext();
      if (application instanceof Application) {
         ((Application)application).registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(this));
      }
   }

   static RemoteServiceInterface getService(AppMeasurementService measurement) {
      return measurement.service;
   }

   static boolean isDisconnected(AppMeasurementService measurement) {
      return measurement.service == null || measurement.disconnected;
   }

   /**
    * Logs a failed call. disconnect stops later calls from reaching the service; report tells the
    * service of the failure through a LogEventWrappedTask, whose own failures are not reported.
    */
   static void logException(AppMeasurementService measurement, Exception e, boolean disconnect, boolean report) {
      Log.w("AM", "Measurement service call failed", e);
      if (disconnect) {
         measurement.disconnected = true;
      }
      if (report) {
         // The report's own failure is logged but not reported, so a dead service gets one report
         // per failed call instead of a loop.
         measurement.queue(new LogEventWrappedTask(measurement, false, 5, "Measurement service call failed", e, null, null));
      }
   }

   void queue(ServiceTask task) {
      // Returns once the task is queued, so a setter gives no sign of whether the service got the
      // call.
      this.executor.execute(task);
   }

   /**
    * A null timestamp stands for the time of this call.
    */
   public void logEvent(String name, String origin, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
      this.queue(new LogEventTask(this, timestamp, name, origin, params, flag1, flag2));
   }

   public void setUserProperty(String name, String origin, Object value, boolean flag) {
      this.queue(new SetUserPropertyTask(this, name, origin, value, flag));
   }

   public String getAppInstanceId() {
      BundleFuture future = new BundleFuture();
      this.queue(new AppInstanceIdTask(this, future));
      return future.awaitString(WAIT_MILLIS);
   }

   public String getCurrentScreenName() {
      BundleFuture future = new BundleFuture();
      this.queue(new ScreenNameTask(this, future));
      return future.awaitString(WAIT_MILLIS);
   }

   public Bundle getUserProperties(String origin, String name, boolean includeInternal) {
      BundleFuture future = new BundleFuture();
      this.queue(new UserPropertiesTask(this, origin, name, includeInternal, future));
      return future.awaitBundle(WAIT_MILLIS);
   }

   public Bundle fetchUserPropertyByName(String name) {
      BundleFuture future = new BundleFuture();
      this.queue(new UserPropertyByNameTask(this, name, future));
      return future.awaitBundle(WAIT_MILLIS);
   }

   public Bundle performAction(Bundle params) {
      BundleFuture future = new BundleFuture();
      this.queue(new PerformActionTask(this, params, future));
      return future.awaitBundle(WAIT_MILLIS);
   }

   /**
    * The times that tasks take when they are created.
    */
   static final class Clock {
      /**
       * Wall-clock time, which moves when the device clock is set.
       */
      long currentTimeMillis() {
         return System.currentTimeMillis();
      }

      /**
       * Time since boot, sleep included. It never goes backwards.
       */
      long elapsedRealtime() {
         return SystemClock.elapsedRealtime();
      }
   }
}

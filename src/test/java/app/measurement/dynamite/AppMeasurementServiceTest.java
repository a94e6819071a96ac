/*
 * Drives AppMeasurementService against MeasurementServiceHost, which records each binder call as a
 * line such as logEvent[...], and checks those lines or the getters' answers. Calls that return
 * nothing are checked only after drain lets the executor finish the queued tasks. Getters wait for
 * their own answer, so they need no drain. Later tests cover screen-state filtering, config
 * parcelling, the missing-binder and failing-binder paths, and the default timestamp.
 */
package app.measurement.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.SystemClock;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import measurement.host.MeasurementServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job of the library, through AppMeasurementService on the measurement service's stand-in,
 * then the rules its tasks rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMeasurementServiceTest {
   private static final String SCREEN_SERVICE = "com.google.app_measurement.screen_service";
   private final MeasurementServiceHost host = new MeasurementServiceHost();
   /**
    * Built on the Robolectric Application, so the constructor registers the lifecycle dispatcher
    * and activities built in a test report to this host.
    */
   private final AppMeasurementService measurement = new AppMeasurementService(RuntimeEnvironment.getApplication(), this.host);

   public static class MainActivity extends Activity {
   }

   /**
    * Waits for the queued tasks, and for a report that one of them queues in turn.
    */
   private static void drain(AppMeasurementService measurement) throws Exception {
      // The failing-call test needs two rounds. Its logEvent task runs before round one's empty
      // task but queues its report behind it, so only the wait in round two covers the report.
      for (int round = 0; round < 3; round++) {
         measurement.executor.submit(() -> { }).get();
      }
   }

   private String lastCall() {
      // calls() returns a copy taken under the host's lock. On an empty list the next line throws,
      // so call this only after something was sent.
      List<String> calls = this.host.calls();
      return calls.get(calls.size() - 1);
   }

   private static Bundle bundle(String key, Object value) {
      Bundle bundle = new Bundle();
      // Only Bundle and String values are expected here; any other type fails the String cast.
      if (value instanceof Bundle) {
         bundle.putBundle(key, (Bundle)value);
      } else {
         bundle.putString(key, (String)value);
      }
      return bundle;
   }

   @Test
   public void logsAnEvent() throws Exception {
      this.measurement.logEvent("purchase", "app", bundle("item", "coffee"), true, false, 42L);
      drain(this.measurement);
      // The bundle prints through the host's sorted text form, and 42 appears as given because a
      // non-null timestamp is sent unchanged.
      assertEquals("logEvent[purchase, app, {item=coffee}, true, false, 42]", this.lastCall());
   }

   @Test
   public void setsAUserPropertyAndReadsItBackAllAndByName() {
      this.measurement.setUserProperty("plan", "app", "pro", false);
      this.measurement.setUserProperty("visits", "app", 3L, false);
      // The getter's task queues behind both setters on the same executor, so the properties are
      // in place without a drain.
      Bundle all = this.measurement.getUserProperties("app", null, false);
      assertEquals("pro", all.getString("plan"));
      // 3L comes back as a long because the host's put keeps Long values typed and turns other
      // values into strings.
      assertEquals(3L, all.getLong("visits"));
      assertEquals("pro", this.measurement.fetchUserPropertyByName("plan").getString("r"));
   }

   @Test
   public void answersOneAppInstanceId() {
      String id = this.measurement.getAppInstanceId();
      assertNotNull(id);
      // The host makes one random id per instance, so a second call must return the same string.
      assertEquals(id, this.measurement.getAppInstanceId());
   }

   @Test
   public void answersTheCurrentScreenAfterAnActivityResumes() {
      // setup runs create, start and resume. The resumed call sets the host's current screen
      // before the getter's task runs behind it.
      Robolectric.buildActivity(MainActivity.class).setup();
      assertEquals(MainActivity.class.getName(), this.measurement.getCurrentScreenName());
   }

   @Test
   public void performsAnAction() {
      // The host returns the action's own bundle as its answer.
      assertEquals("coffee", this.measurement.performAction(bundle("item", "coffee")).getString("item"));
   }

   @Test
   public void reportsTheActivityLifecycleWithItsScreenState() throws Exception {
      Bundle state = bundle(SCREEN_SERVICE, bundle("name", "home"));
      state.putString("other", "dropped");
      // The saved state holds a bundle under the screen-service key plus an extra key. The
      // expected setCurrentScreenWithState line keeps only the screen-service entry, so the extra
      // key must be dropped before sending.
      Robolectric.buildActivity(MainActivity.class).create(state).start().resume().pause().stop().destroy();
      drain(this.measurement);
      // The expected times are read after the calls, so this relies on Robolectric's SystemClock
      // not having moved since the tasks took theirs.
      String activity = MainActivity.class.getName() + ", " + SystemClock.elapsedRealtime() + "]";
      assertEquals(Arrays.asList("setCurrentScreenWithState[" + MainActivity.class.getName() + ", {" + SCREEN_SERVICE + "={name=home}}, " + SystemClock.elapsedRealtime() + "]",
            "onActivityStarted[" + activity, "onActivityResumed[" + activity, "onActivityPaused[" + activity,
            "onActivityStopped[" + activity, "onActivityDestroyed[" + activity), this.host.calls());
   }

   @Test
   public void screenStateIsEmptyWithoutABundleUnderTheKeyAndNullWithoutParams() throws Exception {
      Robolectric.buildActivity(MainActivity.class).create(bundle(SCREEN_SERVICE, "not a bundle"));
      Robolectric.buildActivity(MainActivity.class).create(bundle("other", "value"));
      Robolectric.buildActivity(MainActivity.class).create(null);
      drain(this.measurement);
      List<String> states = new ArrayList<>();
      for (String call : this.host.calls()) {
         // Index 1 of each recorded line is the state argument of setCurrentScreenWithState.
         states.add(call.split(", ")[1]);
      }
      // A non-bundle value under the key gives {}, a state without the key gives {}, and a null
      // state is sent as null.
      assertEquals(Arrays.asList("{}", "{}", "null"), states);
   }

   @Test
   public void sendsAConfigThatArrivesWholeThroughBundleCreator() throws Exception {
      ConditionalPropertyData config = new ConditionalPropertyData(1L, 2L, true, "a", "b", "c", bundle("k", "v"), "d");
      // The config call goes straight to the remote interface on the test thread, because
      // AppMeasurementService has no method for it. The expected line shows all eight fields
      // arriving in order.
      AppMeasurementService.getService(this.measurement).initializeWithConfig(ObjectWrapper.wrap("app"), config, 7L);
      assertEquals("initializeWithConfig[app, [1, 2, true, a, b, c, {k=v}, d], 7]", this.lastCall());
   }

   @Test
   public void aGetterAnswersNullAtOnceWithoutAService() {
      AppMeasurementService disconnected = new AppMeasurementService(RuntimeEnvironment.getApplication(), null);
      long start = System.currentTimeMillis();
      assertNull(disconnected.getAppInstanceId());
      // Timing against WAIT_MILLIS shows that the getter answered null without waiting out its
      // full wait.
      assertTrue(System.currentTimeMillis() - start < AppMeasurementService.WAIT_MILLIS);
   }

   @Test
   public void aFailingCallIsLoggedAndReportedOnceWithoutLooping() throws Exception {
      List<String> calls = new ArrayList<>();
      // This binder fails every transaction with DeadObjectException and records the code and the
      // name of the calling thread.
      Binder dead = new Binder() {
         @Override
         protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            calls.add(code + " on " + Thread.currentThread().getName());
            throw new DeadObjectException();
         }
      };
      AppMeasurementService failing = new AppMeasurementService(RuntimeEnvironment.getApplication(), dead);
      failing.logEvent("purchase", "app", null, false, false, 1L);
      drain(failing);
      // Code 2 is the event and 33 its failure report, both on the ScionFrontendApi executor
      // thread. No third entry means the report's own failure was not reported again.
      assertEquals(Arrays.asList("2 on ScionFrontendApi", "33 on ScionFrontendApi"), calls);
      // Two warnings are logged, one for the event and one for the failed report.
      assertEquals(2, ShadowLog.getLogsForTag("AM").size());
   }

   @Test
   public void logEventWithoutATimestampSendsTheTaskCreationTime() throws Exception {
      CountDownLatch release = new CountDownLatch(1);
      // Blocks the only executor thread, so logEvent's task is built now but cannot run until
      // release.
      this.measurement.executor.execute(() -> {
         try {
            release.await();
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      });
      long before = System.currentTimeMillis();
      this.measurement.logEvent("open", "app", null, false, false, null);
      long after = System.currentTimeMillis();
      // After the 50 ms pause, a time taken when the task ran would fall after `after`. The bounds
      // check therefore shows the time was taken when logEvent built the task.
      Thread.sleep(50L);
      release.countDown();
      drain(this.measurement);
      // Takes the trailing number of the recorded line, which is the timestamp.
      long sent = Long.parseLong(this.lastCall().replaceAll(".*, (\\d+)]$", "$1"));
      assertTrue(before <= sent && sent <= after);
   }
}

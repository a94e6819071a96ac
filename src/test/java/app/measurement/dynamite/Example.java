package app.measurement.dynamite;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import measurement.host.MeasurementServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: an app's use of the library against the measurement service's stand-in,
 * under Robolectric. Run it with `mvn -B -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
   public static class MainActivity extends Activity {
   }

   /**
    * A bundle read from a parcel prints its contents only once they are read.
    */
   private static String show(Bundle bundle) {
      if (bundle != null) {
         // Any read unparcels the bundle. Before that, toString shows only the parcelled size.
         bundle.size();
      }
      return String.valueOf(bundle);
   }

   @Test
   public void run() {
      Application application = RuntimeEnvironment.getApplication();
      MeasurementServiceHost host = new MeasurementServiceHost();
      AppMeasurementService measurement = new AppMeasurementService(application, host);

      // setup creates, starts and resumes the activity, so there is a current screen.
      Robolectric.buildActivity(MainActivity.class).setup();
      Bundle params = new Bundle();
      params.putString("item", "coffee");
      // A null timestamp sends the time the task was made.
      measurement.logEvent("purchase", "app", params, true, false, null);
      measurement.setUserProperty("plan", "app", "pro", false);

      // The getters queue behind the calls above, so they answer from what those calls set.
      System.out.println("getAppInstanceId: " + measurement.getAppInstanceId());
      System.out.println("getCurrentScreenName: " + measurement.getCurrentScreenName());
      System.out.println("getUserProperties: " + show(measurement.getUserProperties("app", null, false)));
      System.out.println("fetchUserPropertyByName: " + show(measurement.fetchUserPropertyByName("plan")));
      // The host answers with the bundle it was sent, so this prints params back.
      System.out.println("performAction: " + show(measurement.performAction(params)));
      System.out.println("The service stand-in got:");
      for (String call : host.calls()) {
         System.out.println("  " + call);
      }
   }
}

/*
 * ThreadFactory that delegates to Executors.defaultThreadFactory and renames every thread it makes
 * to ScionFrontendApi, so all of its threads share one name.
 */
package app.measurement.dynamite;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class ScionThreadFactory implements ThreadFactory {
   private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

   ScionThreadFactory(AppMeasurementService service) {
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = this.defaultFactory.newThread(runnable);
      thread.setName("ScionFrontendApi");
      return thread;
   }
}

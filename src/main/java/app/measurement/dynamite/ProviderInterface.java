package app.measurement.dynamite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executor that runs the service's tasks. The default runs them in order on one thread.
 */
public interface ProviderInterface {
   /**
    * A replacement must run one task at a time, or calls reach the service out of order.
    */
   default ExecutorService newSingleThreadExecutor(ThreadFactory factory) {
      return Executors.newSingleThreadExecutor(factory);
   }
}

/*
 * Holds the process-wide ProviderInterface, which starts as a NoopCallback. The field is volatile,
 * so readers on any thread see the current reference.
 */
package app.measurement.dynamite;

public final class ProviderHolder {
   private static final ProviderInterface defaultProvider;
   private static volatile ProviderInterface provider;

   static {
       defaultProvider = new NoopCallback();
       provider = defaultProvider;
   }

   public static ProviderInterface getProvider() {
       return provider;
   }
}

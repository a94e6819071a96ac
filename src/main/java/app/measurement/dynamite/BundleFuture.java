/*
 * Binder callback that turns the service's asynchronous onResult into a blocking wait. A caller
 * passes it to a service call, then calls awaitBundle or awaitString. onResult stores the bundle,
 * sets ready and notifies, all under the monitor of result, which also guards ready. Typed values
 * travel under the key r.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends BundleReceiverStub {
   private final AtomicReference<Bundle> result;
   /**
    * Guarded by the monitor of result and checked before waiting, so a result that was delivered
    * early is returned without blocking.
    */
   private boolean ready;

   public BundleFuture() {
      this.result = new AtomicReference<>();
   }

   /**
    * Returns null for a null bundle or a missing r key; otherwise it casts the value. For example,
    * a String under r read with String.class comes back as that String.
    */
   public static final <T> T extractTypedValue(Bundle bundle, Class<T> type) {
      T value = null;
      if (bundle != null) {
         Object raw = bundle.get("r");
         if (raw != null) {
            try {
               value = type.cast(raw);
            } catch (ClassCastException e) {
               Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", type.getCanonicalName(), raw.getClass().getCanonicalName()), e);
               // The exception is rethrown after logging, so a wrong type reaches the caller
               // instead of becoming null.
               throw e;
            }
         }
      }

      return value;
   }

   public final Bundle awaitBundle(long timeoutMillis) {
      synchronized(this.result) {
         if (!this.ready) {
            try {
               // The method waits only once: a timeout, or a wake-up without a result, returns
               // whatever result holds, possibly null. A timeout of 0 waits until notified.
               this.result.wait(timeoutMillis);
            } catch (InterruptedException e) {
               // An interrupt yields null, the same as a missing result.
               return null;
            }
         }

         return this.result.get();
      }
   }

   public final String awaitString(long timeoutMillis) {
      return extractTypedValue(this.awaitBundle(timeoutMillis), String.class);
   }

   @Override
   public final void onResult(Bundle bundle) {
      synchronized(this.result) {
         try {
            this.result.set(bundle);
            this.ready = true;
         } finally {
            // notify wakes only one waiting thread; a second concurrent waiter sleeps until its
            // own timeout.
            this.result.notify();
         }

      }
   }
}

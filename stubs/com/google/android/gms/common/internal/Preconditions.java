// Stand-in for the Play services class of this name, which no reachable registry serves: only the
// member this library calls.
package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public final class Preconditions {
   private Preconditions() {
   }

   /**
    * Returns the reference, or throws NullPointerException when it is null.
    */
   public static <T> T checkNotNull(T reference) {
      if (reference == null) {
         throw new NullPointerException("null reference");
      }
      return reference;
   }
}

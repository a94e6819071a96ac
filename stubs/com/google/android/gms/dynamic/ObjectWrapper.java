// Stand-in for the Play services class of this name, which no reachable registry serves: only the
// members this library and the host stand-in call.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * A binder that holds one object, which may be null, so that it can be sent in a parcel and read
 * back in the same process.
 */
public final class ObjectWrapper extends Binder implements IObjectWrapper {
   private final Object wrapped;

   private ObjectWrapper(Object wrapped) {
      this.wrapped = wrapped;
   }

   public static IObjectWrapper wrap(Object wrapped) {
      return new ObjectWrapper(wrapped);
   }

   /**
    * Returns the object held by a binder that wrap made, or null for a null binder.
    */
   public static Object unwrap(IBinder binder) {
      return binder == null ? null : ((ObjectWrapper)binder).wrapped;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }
}

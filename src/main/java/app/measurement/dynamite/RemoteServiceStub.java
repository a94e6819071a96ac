/*
 * Base for service implementations and the entry point that turns a raw IBinder into a
 * RemoteServiceInterface.
 */
package app.measurement.dynamite;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends RemoteStubBase implements RemoteServiceInterface {
   /**
    * Null yields null. A binder in this process that already carries the descriptor is returned
    * directly; any other binder is wrapped in a RemoteServiceProxy that marshals the calls.
    */
   public static RemoteServiceInterface asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
         return local instanceof RemoteServiceInterface ? (RemoteServiceInterface)local : new RemoteServiceProxy(binder);
      }
   }

   protected RemoteServiceStub() {
      super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
   }
}

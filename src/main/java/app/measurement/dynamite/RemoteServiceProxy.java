/*
 * Marshals each RemoteServiceInterface call into a Binder transaction under the
 * IAppMeasurementDynamiteService descriptor. Every method follows the same path. obtainParcel
 * writes the interface token, the arguments are written in parameter order, and transactAndRead
 * sends them under a fixed transaction code and rethrows any remote exception. Parcels are read
 * positionally, so argument order, types and codes must stay exactly as written. The reply carries
 * no data; results reach callbacks through onResult.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteServiceProxy extends RemoteProxyBase implements RemoteServiceInterface {
   RemoteServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
   }

   /**
    * Code 23; the ad unit id string goes before the timestamp.
    */
   @Override
   public final void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(adUnitId);
      data.writeLong(timestamp);
      this.transactAndRead(23, data);
   }

   /**
    * Code 24, with the same layout as beginAdUnitExposure: id string, then timestamp.
    */
   @Override
   public final void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(adUnitId);
      data.writeLong(timestamp);
      this.transactAndRead(24, data);
   }

   /**
    * Code 6; the name is written before the callback, and the property comes back later through
    * that callback.
    */
   @Override
   public final void fetchUserPropertyByName(String name, BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(6, data);
   }

   /**
    * Code 17; only the callback is sent, and AppInstanceIdTask's BundleFuture later receives the
    * id.
    */
   @Override
   public final void getAppInstanceId(BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(17, data);
   }

   /**
    * Code 19; same single-callback layout as getAppInstanceId, but under a different code.
    */
   @Override
   public final void getCachedAppInstanceId(BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(19, data);
   }

   /**
    * Code 10; origin, then name, then the callback that receives the properties.
    */
   @Override
   public final void getConditionalUserProperties(String origin, String name, BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(origin);
      data.writeString(name);
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(10, data);
   }

   /**
    * Code 22; the request holds the callback only.
    */
   @Override
   public final void getCurrentScreenClass(BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(22, data);
   }

   /**
    * Code 16; callback only, the call reached from ScreenNameTask.
    */
   @Override
   public final void getCurrentScreenName(BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(16, data);
   }

   /**
    * Code 21; callback only, and the result arrives through onResult.
    */
   @Override
   public final void getGmpAppId(BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(21, data);
   }

   /**
    * Code 5; the boolean goes through ParcelWriter.writeBoolean between name and callback, in the
    * same order as UserPropertiesTask's arguments.
    */
   @Override
   public final void getUserProperties(String origin, String name, boolean includeInternal, BundleCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(origin);
      data.writeString(name);
      ParcelWriter.writeBoolean(data, includeInternal);
      ParcelWriter.writeStrongInterface(data, callback);
      this.transactAndRead(5, data);
   }

   /**
    * Code 1; the wrapper, then config as a parcelable that BundleCreator can rebuild, then the
    * timestamp.
    */
   @Override
   public final void initializeWithConfig(IObjectWrapper wrapper, ConditionalPropertyData config, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, wrapper);
      ParcelWriter.writeParcelable(data, config);
      data.writeLong(timestamp);
      this.transactAndRead(1, data);
   }

   /**
    * Code 2; the two booleans follow the params bundle in flag1, flag2 order, and the timestamp
    * comes last. LogEventTask supplies its startTime when no explicit time was given.
    */
   @Override
   public final void logEvent(String name, String origin, Bundle params, boolean flag1, boolean flag2, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      data.writeString(origin);
      ParcelWriter.writeParcelable(data, params);
      ParcelWriter.writeBoolean(data, flag1);
      ParcelWriter.writeBoolean(data, flag2);
      data.writeLong(timestamp);
      this.transactAndRead(2, data);
   }

   /**
    * Code 9; the same layout as logEvent but without the flags or timestamp.
    */
   @Override
   public final void logEventWithBundle(String name, String origin, Bundle params) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      data.writeString(origin);
      ParcelWriter.writeParcelable(data, params);
      this.transactAndRead(9, data);
   }

   /**
    * Code 33; value, extra1 and extra2 each go out as wrapper interfaces. LogEventWrappedTask
    * passes wrapped nulls for both extras.
    */
   @Override
   public final void logEventWrapped(int type, String name, IObjectWrapper value, IObjectWrapper extra1, IObjectWrapper extra2) throws RemoteException {
      Parcel data = this.obtainParcel();
      // the type argument is not sent; the service always receives 5
      data.writeInt(5);
      data.writeString(name);
      ParcelWriter.writeStrongInterface(data, value);
      ParcelWriter.writeStrongInterface(data, extra1);
      ParcelWriter.writeStrongInterface(data, extra2);
      this.transactAndRead(33, data);
   }

   /**
    * Code 26; the activity wrapper, then the timestamp. This layout is shared by all five activity
    * callbacks.
    */
   @Override
   public final void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeLong(timestamp);
      this.transactAndRead(26, data);
   }

   /**
    * Code 29; ActivityPausedTask sends its elapsedRealtime capture as the timestamp.
    */
   @Override
   public final void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeLong(timestamp);
      this.transactAndRead(29, data);
   }

   /**
    * Code 25, below the code for destroyed; codes do not follow the order in which the methods are
    * declared.
    */
   @Override
   public final void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeLong(timestamp);
      this.transactAndRead(25, data);
   }

   /**
    * Code 30; reached from ActivityStartedTask with its elapsedRealtime capture.
    */
   @Override
   public final void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeLong(timestamp);
      this.transactAndRead(30, data);
   }

   /**
    * Code 28; same activity-then-timestamp layout as the other lifecycle calls.
    */
   @Override
   public final void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeLong(timestamp);
      this.transactAndRead(28, data);
   }

   /**
    * Code 32; the params bundle, then the callback for the answer, then the timestamp.
    */
   @Override
   public final void performAction(Bundle params, BundleCallback callback, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeParcelable(data, params);
      ParcelWriter.writeStrongInterface(data, callback);
      data.writeLong(timestamp);
      this.transactAndRead(32, data);
   }

   /**
    * Code 31; two interfaces back to back, wrapper before callback, then the timestamp.
    */
   @Override
   public final void registerEventCallback(IObjectWrapper wrapper, BundleCallback callback, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, wrapper);
      ParcelWriter.writeStrongInterface(data, callback);
      data.writeLong(timestamp);
      this.transactAndRead(31, data);
   }

   /**
    * Code 8; the properties bundle, then the timestamp.
    */
   @Override
   public final void setConditionalUserProperty(Bundle properties, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeParcelable(data, properties);
      data.writeLong(timestamp);
      this.transactAndRead(8, data);
   }

   /**
    * Code 15; two strings sit between the activity wrapper and the timestamp, with name before
    * class.
    */
   @Override
   public final void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      data.writeString(screenName);
      data.writeString(screenClass);
      data.writeLong(timestamp);
      this.transactAndRead(15, data);
   }

   /**
    * Code 27; state may be null, which is what ActivityScreenTask sends when it had no params.
    */
   @Override
   public final void setCurrentScreenWithState(IObjectWrapper activity, Bundle state, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeStrongInterface(data, activity);
      ParcelWriter.writeParcelable(data, state);
      data.writeLong(timestamp);
      this.transactAndRead(27, data);
   }

   /**
    * Code 44, the highest code here; the bundle, then the timestamp.
    */
   @Override
   public final void setDefaultEventParameters(Bundle params, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeParcelable(data, params);
      data.writeLong(timestamp);
      this.transactAndRead(44, data);
   }

   /**
    * Code 4; the value is sent as a wrapper interface and the flag as a boolean, both before the
    * timestamp.
    */
   @Override
   public final void setUserProperty(String name, String origin, IObjectWrapper value, boolean flag, long timestamp) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeString(name);
      data.writeString(origin);
      ParcelWriter.writeStrongInterface(data, value);
      ParcelWriter.writeBoolean(data, flag);
      data.writeLong(timestamp);
      this.transactAndRead(4, data);
   }
}

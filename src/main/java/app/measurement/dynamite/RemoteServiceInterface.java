/*
 * Client view of the measurement dynamite service. Calls that return data take a BundleCallback
 * and deliver the result through its onResult instead of a return value; the other calls only pass
 * data. Among the ServiceTask subclasses, logEvent, setUserProperty and performAction receive the
 * currentTimeMillis reading, while the activity callbacks and setCurrentScreenWithState receive
 * the elapsedRealtime reading.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteServiceInterface extends IInterface {
   void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

   void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

   void fetchUserPropertyByName(String name, BundleCallback callback) throws RemoteException;

   void getAppInstanceId(BundleCallback callback) throws RemoteException;

   void getCachedAppInstanceId(BundleCallback callback) throws RemoteException;

   void getConditionalUserProperties(String origin, String name, BundleCallback callback) throws RemoteException;

   void getCurrentScreenClass(BundleCallback callback) throws RemoteException;

   void getCurrentScreenName(BundleCallback callback) throws RemoteException;

   void getGmpAppId(BundleCallback callback) throws RemoteException;

   /**
    * includeInternal is sent between name and callback, and the matching properties come back as a
    * Bundle through callback.
    */
   void getUserProperties(String origin, String name, boolean includeInternal, BundleCallback callback) throws RemoteException;

   /**
    * config travels as a ConditionalPropertyData parcelable, the type that BundleCreator rebuilds.
    */
   void initializeWithConfig(IObjectWrapper wrapper, ConditionalPropertyData config, long timestamp) throws RemoteException;

   void logEvent(String name, String origin, Bundle params, boolean flag1, boolean flag2, long timestamp) throws RemoteException;

   void logEventWithBundle(String name, String origin, Bundle params) throws RemoteException;

   void logEventWrapped(int type, String name, IObjectWrapper value, IObjectWrapper extra1, IObjectWrapper extra2) throws RemoteException;

   void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

   void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

   void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

   void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

   void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

   /**
    * The timestamp from PerformActionTask is its startTime, and the answer arrives through
    * callback.
    */
   void performAction(Bundle params, BundleCallback callback, long timestamp) throws RemoteException;

   void registerEventCallback(IObjectWrapper wrapper, BundleCallback callback, long timestamp) throws RemoteException;

   void setConditionalUserProperty(Bundle properties, long timestamp) throws RemoteException;

   void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

   /**
    * state may be null; ActivityScreenTask passes null when its params were null.
    */
   void setCurrentScreenWithState(IObjectWrapper activity, Bundle state, long timestamp) throws RemoteException;

   void setDefaultEventParameters(Bundle params, long timestamp) throws RemoteException;

   void setUserProperty(String name, String origin, IObjectWrapper value, boolean flag, long timestamp) throws RemoteException;
}

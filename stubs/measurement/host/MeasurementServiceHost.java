// Stand-in for the measurement service, which runs in another app on a phone and can't be had here.
// It reads every call that this library sends through RemoteServiceProxy and a real Parcel, keeps a
// readable record of each, and answers callbacks from what it was told.
package measurement.host;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.measurement.dynamite.ConditionalPropertyData;
import app.measurement.dynamite.ParcelWriter;
import app.measurement.dynamite.RemoteProxyBase;
import app.measurement.dynamite.RemoteStubBase;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The service side of the binder. It keeps the user properties that were set, the class name of
 * the last resumed activity as the current screen, and one app instance id.
 */
public final class MeasurementServiceHost extends RemoteStubBase {
   private static final String[] ACTIVITY_CALLS = {"onActivityResumed", "onActivityDestroyed", null, "onActivityStopped", "onActivityPaused", "onActivityStarted"};
   private final List<String> calls = new ArrayList<>();
   private final Map<String, Object> userProperties = new LinkedHashMap<>();
   private final String appInstanceId = UUID.randomUUID().toString();
   private String currentScreen;

   public MeasurementServiceHost() {
      super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
   }

   /**
    * One line a call, in the order the calls arrived: its name, then its arguments.
    */
   public synchronized List<String> calls() {
      return new ArrayList<>(this.calls);
   }

   @Override
   protected synchronized boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      IBinder callback = null;
      Bundle answer = new Bundle();
      // Arguments are read in the proxy's order: Java evaluates a call's arguments left to right.
      switch(code) {
      case 1: {
         Object wrapped = ObjectWrapper.unwrap(data.readStrongBinder());
         ConditionalPropertyData config = ParcelWriter.readParcelable(data, ConditionalPropertyData.CREATOR);
         Object fields = config == null ? null : Arrays.asList(config.firstLong, config.secondLong, config.flag, config.firstString, config.secondString, config.thirdString, text(config.extras), config.fourthString);
         this.record("initializeWithConfig", wrapped, fields, data.readLong());
         break;
      }
      case 2:
         this.record("logEvent", data.readString(), data.readString(), text(readBundle(data)), data.readInt() != 0, data.readInt() != 0, data.readLong());
         break;
      case 4: {
         String name = data.readString();
         String origin = data.readString();
         Object value = ObjectWrapper.unwrap(data.readStrongBinder());
         this.record("setUserProperty", name, origin, value, data.readInt() != 0, data.readLong());
         if (value == null) {
            this.userProperties.remove(name);
         } else {
            this.userProperties.put(name, value);
         }
         break;
      }
      case 5:
         this.record("getUserProperties", data.readString(), data.readString(), data.readInt() != 0);
         callback = data.readStrongBinder();
         for (Map.Entry<String, Object> property : this.userProperties.entrySet()) {
            put(answer, property.getKey(), property.getValue());
         }
         break;
      case 6: {
         String name = data.readString();
         this.record("fetchUserPropertyByName", name);
         callback = data.readStrongBinder();
         put(answer, "r", this.userProperties.get(name));
         break;
      }
      case 16:
         this.record("getCurrentScreenName");
         callback = data.readStrongBinder();
         answer.putString("r", this.currentScreen);
         break;
      case 17:
         this.record("getAppInstanceId");
         callback = data.readStrongBinder();
         answer.putString("r", this.appInstanceId);
         break;
      case 25:
      case 26:
      case 28:
      case 29:
      case 30: {
         String activity = className(data.readStrongBinder());
         if (code == 25) {
            this.currentScreen = activity;
         }
         this.record(ACTIVITY_CALLS[code - 25], activity, data.readLong());
         break;
      }
      case 27:
         this.record("setCurrentScreenWithState", className(data.readStrongBinder()), text(readBundle(data)), data.readLong());
         break;
      case 32:
         answer = readBundle(data);
         callback = data.readStrongBinder();
         this.record("performAction", text(answer), data.readLong());
         break;
      case 33:
         this.record("logEventWrapped", data.readInt(), data.readString(), ObjectWrapper.unwrap(data.readStrongBinder()), ObjectWrapper.unwrap(data.readStrongBinder()), ObjectWrapper.unwrap(data.readStrongBinder()));
         break;
      default:
         return false;
      }

      ParcelWriter.finishRead(data);
      if (callback != null) {
         try {
            new Receiver(callback).send(answer);
         } catch (RemoteException e) {
            throw new IllegalStateException(e);
         }
      }
      reply.writeNoException();
      return true;
   }

   private void record(String call, Object... arguments) {
      this.calls.add(call + Arrays.deepToString(arguments));
   }

   private static Bundle readBundle(Parcel data) {
      return ParcelWriter.readParcelable(data, Bundle.CREATOR);
   }

   private static String className(IBinder wrapped) {
      Object activity = ObjectWrapper.unwrap(wrapped);
      return activity == null ? null : activity.getClass().getName();
   }

   /**
    * A bundle's keys and values, nested bundles too, in a stable order.
    */
   private static String text(Bundle bundle) {
      if (bundle == null) {
         return null;
      }
      Map<String, Object> values = new TreeMap<>();
      for (String key : bundle.keySet()) {
         Object value = bundle.get(key);
         values.put(key, value instanceof Bundle ? text((Bundle)value) : value);
      }
      return values.toString();
   }

   private static void put(Bundle bundle, String key, Object value) {
      if (value instanceof Long) {
         bundle.putLong(key, (Long)value);
      } else if (value instanceof Double) {
         bundle.putDouble(key, (Double)value);
      } else if (value != null) {
         bundle.putString(key, value.toString());
      }
   }

   /**
    * The caller's BundleReceiver: code 1 with the bundle.
    */
   private static final class Receiver extends RemoteProxyBase {
      Receiver(IBinder binder) {
         super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
      }

      void send(Bundle bundle) throws RemoteException {
         Parcel data = this.obtainParcel();
         ParcelWriter.writeParcelable(data, bundle);
         this.transactAndRead(1, data);
      }
   }
}

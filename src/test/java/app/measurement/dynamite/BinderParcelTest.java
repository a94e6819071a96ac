/*
 * Checks the parcel layer by building parcels by hand with FieldWriter and ParcelWriter, without
 * going through the service. It covers how BundleCreator treats unknown fields and truncated
 * parcels, BundleFuture as a binder receiving answers, RemoteServiceStub's local lookup, and
 * BundleFuture's typed extraction.
 */
package app.measurement.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.FieldWriter;

/**
 * The parcel and binder rules that the service calls and their answers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BinderParcelTest {
   private static final String RECEIVER = "com.google.android.gms.measurement.api.internal.IBundleReceiver";

   @Test
   public void bundleCreatorSkipsAnUnknownFieldAndRefusesAParcelEndingShortOfItsObject() {
      Parcel in = Parcel.obtain();
      int start = FieldWriter.beginObjectHeader(in);
      // Field 9 is unknown to the creator and comes first, so the creator has to skip it by its
      // size to reach field 1.
      FieldWriter.writeString(in, 9, "a later field");
      FieldWriter.writeLong(in, 1, 5L);
      FieldWriter.finishObjectHeader(in, start);
      in.setDataPosition(0);
      assertEquals(5L, ConditionalPropertyData.CREATOR.createFromParcel(in).firstLong);

      // Dropping the last 4 bytes leaves the object header's recorded size running past the
      // parcel's end, which validateObjectHeader refuses.
      in.setDataSize(in.dataSize() - 4);
      in.setDataPosition(0);
      assertThrows(BadParcelableException.class, () -> ConditionalPropertyData.CREATOR.createFromParcel(in));
   }

   @Test
   public void bundleReceiverLeavesOtherCodesUnhandledAndRefusesAnotherInterfacesToken() throws Exception {
      BundleFuture future = new BundleFuture();
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(RECEIVER);
      // Code 2 is not one that BundleFuture handles, so transact returns false.
      assertFalse(future.transact(2, data, Parcel.obtain(), 0));

      Parcel other = Parcel.obtain();
      other.writeInterfaceToken("another.Interface");
      ParcelWriter.writeParcelable(other, new Bundle());
      Parcel reply = Parcel.obtain();
      try {
         future.transact(1, other, reply, 0);
         // The token check may throw straight out of transact or be written into the reply;
         // readException rethrows the second case, so both reach the catch.
         reply.readException();
      } catch (SecurityException expected) {
         return;
      }
      throw new AssertionError("another interface's token was taken");
   }

   @Test
   public void serviceStubIsFoundInItsOwnProcess() {
      // useConstructor runs the real constructor and CALLS_REAL_METHODS keeps the real methods, so
      // asInterface does its local lookup as it would on a real stub.
      RemoteServiceStub stub = mock(RemoteServiceStub.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
      assertSame(stub, RemoteServiceStub.asInterface(stub));
   }

   @Test
   public void extractTypedValueRethrowsATypeMismatch() {
      Bundle answer = new Bundle();
      // A long stored under r and asked for as a String must throw, not come back as null.
      answer.putLong("r", 5L);
      assertThrows(ClassCastException.class, () -> BundleFuture.extractTypedValue(answer, String.class));
   }
}

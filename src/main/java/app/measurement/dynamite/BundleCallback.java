/*
 * Callback interface through which the service delivers a result Bundle to onResult.
 */
package app.measurement.dynamite;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
   void onResult(Bundle bundle);
}

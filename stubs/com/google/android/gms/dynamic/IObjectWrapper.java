// Stand-in for the Play services interface of this name, which no reachable registry serves.
package com.google.android.gms.dynamic;

import android.os.IInterface;

/**
 * An object handed across a binder call as a binder.
 */
public interface IObjectWrapper extends IInterface {
}

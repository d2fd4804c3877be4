// Stand-in for the Heytap OpenID service's AIDL interface (outside code, obfuscated name): the ID for a package, its
// signature and an ID type. No such service runs here: a_2.a gives no interface.
package com.heytap.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a extends IInterface {
    String a(String packageName, String signature, String type) throws RemoteException;

    class a_2 {
        public static a a(IBinder service) {
            return null;
        }
    }
}

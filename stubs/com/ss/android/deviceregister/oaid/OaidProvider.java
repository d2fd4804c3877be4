// Stand-in for the device-register SDK's OAID provider contract (outside code): whether a vendor's OAID service is there, and its OAID.
package com.ss.android.deviceregister.oaid;

import android.content.Context;

public interface OaidProvider {
    boolean isAvailable(Context context);

    OaidResult fetchOaid(Context context);
}

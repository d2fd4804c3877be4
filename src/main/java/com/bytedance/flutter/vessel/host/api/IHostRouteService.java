package com.bytedance.flutter.vessel.host.api;

import android.content.Context;
import android.os.Bundle;

/** What the host app provides to the Flutter vessel for opening its own pages by schema (VLAppBridge). */
public interface IHostRouteService {
    /** Opens the host page the schema names; false when the host has none. */
    boolean handleSchema(Context context, String schema, Bundle extras);
}

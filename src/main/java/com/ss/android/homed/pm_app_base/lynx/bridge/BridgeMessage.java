package com.ss.android.homed.pm_app_base.lynx.bridge;

import org.json.JSONObject;

/**
 * A bridge call coming from a Lynx page, in the shape the web bridge handlers take.
 */
public class BridgeMessage extends com.bytedance.ies.web.a.h {
    public String method;
    public String namespace;
    public String status;
    public String data;
    public String extra;
}

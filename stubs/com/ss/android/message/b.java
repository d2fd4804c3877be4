// Stand-in for the push SDK's message-handler contract (outside code): callbacks for the push process life cycle.
package com.ss.android.message;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public interface b {
    void a(Context context);

    void a(Intent intent);

    void a(a callback);

    void b();

    void c();

    void a(Context context, Map<String, String> map);

    void a(Context context, JSONObject jsonObject);

    void a(Context context, com.ss.android.pushmanager.b info);

    interface a {
    }
}

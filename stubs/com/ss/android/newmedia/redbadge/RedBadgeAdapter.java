// Stand-in for the red-badge SDK's push life-cycle adapter (outside code): no launcher badge here, so each callback does nothing.
package com.ss.android.newmedia.redbadge;

import android.content.Context;
import android.content.Intent;

import com.ss.android.message.b;

import org.json.JSONObject;

import java.util.Map;

public class RedBadgeAdapter implements b {
    @Override
    public void a(Context context) {
    }

    @Override
    public void a(Intent intent) {
    }

    @Override
    public void a(b.a callback) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(Context context, Map<String, String> map) {
    }

    @Override
    public void a(Context context, JSONObject jsonObject) {
    }

    @Override
    public void a(Context context, com.ss.android.pushmanager.b info) {
    }
}

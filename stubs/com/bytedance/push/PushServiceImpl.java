// Stand-in for the push SDK's service (outside code): no push channel here; it keeps what it was given, hands the application context to the service parts and logs each call.
package com.bytedance.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.push.interfaze.PushApi;
import com.bytedance.push.interfaze.k;
import com.bytedance.push.interfaze.o;
import com.bytedance.push.interfaze.v;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PushServiceImpl implements PushApi {
    private static final String TAG = "PushSdk";
    private Application application;
    private JSONObject extra;
    private final Map<String, String> params = new HashMap<>();
    private boolean started;
    private v opener;
    private k badgeHandler;
    private o stateListener;

    @Override
    public void init(Application application, JSONObject extra) {
        this.application = application;
        this.extra = extra;
        // The SDK's service parts read the application context from here.
        PushServiceImpl2.getInstance().init(new ServiceContext(application, null), null);
        Log.i(TAG, "init " + extra);
    }

    @Override
    public void start(Map<String, String> params, boolean force) {
        if (params != null) {
            this.params.putAll(params);
        }
        started = true;
        Log.i(TAG, "start " + this.params);
    }

    @Override
    public void requestNotificationPermission() {
        Log.i(TAG, "requestNotificationPermission: no push channel");
    }

    @Override
    public void trackClickPush(Context context, PushBody body, boolean fromNotification, JSONObject extra) {
        Log.i(TAG, "click push " + (body != null ? body.id : 0) + " " + extra);
    }

    @Override
    public void c() {
        Log.i(TAG, "channel bound, started=" + started);
    }

    @Override
    public void onNotificationDelete(long callBackId, JSONObject extra) {
        Log.i(TAG, "notification deleted " + callBackId);
    }

    @Override
    public void setPushOpener(v opener) {
        this.opener = opener;
    }

    @Override
    public JSONObject onNotificationClick(Context context, int msgFrom, JSONObject payload) {
        PushBody body = new PushBody(payload);
        Log.i(TAG, "notification click " + body.id + " from " + msgFrom);
        if (opener == null || context == null) {
            Log.w(TAG, "no opener: push " + body.id + " not opened");
            return null;
        }
        return opener.a(context, msgFrom, body);
    }

    @Override
    public void setBadgeHandler(k handler) {
        this.badgeHandler = handler;
    }

    @Override
    public void setStateListener(o listener) {
        this.stateListener = listener;
    }

    @Override
    public void onPushMessage(Context context, int type, JSONObject payload) {
        PushBody body = new PushBody(payload);
        if (badgeHandler != null && badgeHandler.a(context, type, body)) {
            return;
        }
        // No notification is drawn here; the message counts as shown.
        Log.i(TAG, "push message " + body.id + " shown: " + body.title);
        if (badgeHandler != null) {
            badgeHandler.b(context, type, body);
        }
    }

    @Override
    public void onChannelState(boolean bound, int stateCode) {
        if (stateListener != null) {
            stateListener.a(bound, stateCode);
        }
    }
}

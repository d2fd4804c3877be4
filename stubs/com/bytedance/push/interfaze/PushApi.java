// Stand-in for the push SDK's entry contract (outside code): init, start, permission request and click tracking.
package com.bytedance.push.interfaze;

import android.app.Application;
import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

import java.util.Map;

public interface PushApi {
    void init(Application application, JSONObject extra);

    void start(Map<String, String> params, boolean force);

    void requestNotificationPermission();

    void trackClickPush(Context context, PushBody body, boolean fromNotification, JSONObject extra);

    /** Re-sends the registered push tokens once the channel is bound. */
    void c();

    void onNotificationDelete(long callBackId, JSONObject extra);

    /** The host's opener for a tapped push notification. */
    void setPushOpener(v opener);

    /** A shown push notification tapped: its body goes to the host's opener. */
    JSONObject onNotificationClick(Context context, int msgFrom, JSONObject payload);

    /** The host's red-badge handler and channel-state listener. */
    void setBadgeHandler(k handler);

    void setStateListener(o listener);

    /** A push message arrived: the badge handler is told before (a) and after (b) it is shown. */
    void onPushMessage(Context context, int type, JSONObject payload);

    /** The push channel's binding changed: the state listener is told. */
    void onChannelState(boolean bound, int stateCode);
}

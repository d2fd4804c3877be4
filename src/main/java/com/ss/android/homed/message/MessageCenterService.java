/*
 * Declares the message center's operations: opening and closing the center or a scheme string,
 * opening a session by numeric id, registering a MessageNavigator, and adding or removing
 * RangeCallback listeners. Each navigation call takes a Context and ILogParams, and @Module names
 * a pm_message class.
 */
package com.ss.android.homed.message;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;

@Module(className = "com.ss.android.homed.pm_message.MessageCenterServiceModule",
        packageName = "com.ss.android.homed.pm_message")
public interface MessageCenterService {

    void addCallback(MessageNavigator callback);

    void openMessageCenter(Context context, ILogParams logParams);

    void closeMessageCenter(Context context, ILogParams logParams);

    void openSession(Context context, long sessionId, ILogParams logParams);

    void addListener(RangeCallback listener);

    void removeListener(RangeCallback listener);

    void openScheme(Context context, String scheme, ILogParams logParams);

    void closeScheme(Context context, String scheme, ILogParams logParams);
}

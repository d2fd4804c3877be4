package com.ss.android.homed.pm_message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ss.android.homed.message.MessageCenterService;
import com.ss.android.homed.message.MessageNavigator;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the message screens of pm_message (the system messages, interaction
 * messages of one type, the recommended messages, the message settings), the host's navigator,
 * and the listeners told the ranges of messages that changed.
 * The screens are started by class name, the way their own start methods do it, so that the
 * centre does not need them built in: one that is not in the app is logged and skipped.
 */
public class MessageCenterManager implements MessageCenterService {
    private static final String TAG = "MessageCenter";
    static final String SCREEN_SETTING = "com.ss.android.homed.pm_message.setting.SettingActivity";
    static final String SCREEN_SYSTEM = "com.ss.android.homed.pm_message.fragment.system.SystemRecommendActivity";
    static final String SCREEN_INTERACTION = "com.ss.android.homed.pm_message.fragment.interaction.InteractionMessageActivity";
    static final String SCREEN_RECOMMEND = "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendActivity";

    private static class InstanceHolder {
        static final MessageCenterManager INSTANCE = new MessageCenterManager();
    }

    private final List<RangeCallback> listeners = new ArrayList<>();
    private MessageNavigator navigator;

    private MessageCenterManager() {
    }

    public static MessageCenterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void addCallback(MessageNavigator callback) {
        this.navigator = callback;
    }

    public MessageNavigator getNavigator() {
        return navigator;
    }

    /**
     * The IM message list's settings entry (IMService.openSetting, through the host's openMain):
     * opens the message settings screen.
     */
    @Override
    public void openMessageCenter(Context context, ILogParams logParams) {
        if (context != null) {
            startScreen(context, new Intent().setClassName(context, SCREEN_SETTING));
        }
    }

    /**
     * The IM message list's system row (IMService.openSystemMessageList, through the host's
     * openSettings): opens the system messages.
     */
    @Override
    public void closeMessageCenter(Context context, ILogParams logParams) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, SCREEN_SYSTEM);
            LogParams.insertToIntent(intent, logParams);
            startScreen(context, intent);
        }
    }

    /**
     * Opens the system message with the given id.
     */
    @Override
    public void openSession(Context context, long sessionId, ILogParams logParams) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, SCREEN_SYSTEM);
            intent.putExtra("message_id", sessionId);
            LogParams.insertToIntent(intent, logParams);
            startScreen(context, intent);
        }
    }

    @Override
    public void addListener(RangeCallback listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(RangeCallback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells every listener that the messages from..to of a list of the given size changed.
     */
    public void notifyRange(int from, int to, int size) {
        List<RangeCallback> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (RangeCallback listener : copy) {
            listener.onRange(from, to, size);
        }
    }

    /**
     * The IM message list's recommendation row (IMService.openRecommendMessageList, through the
     * host's openUrlWithLog, which hands on the row's title): opens the recommended messages.
     */
    @Override
    public void openScheme(Context context, String scheme, ILogParams logParams) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, SCREEN_RECOMMEND);
            intent.putExtra("page_title", scheme);
            LogParams.insertToIntent(intent, logParams);
            startScreen(context, intent);
        }
    }

    /**
     * The host's page-by-id entry: opens the interaction messages of the given type.
     */
    @Override
    public void closeScheme(Context context, String scheme, ILogParams logParams) {
        if (context != null) {
            Intent intent = new Intent().setClassName(context, SCREEN_INTERACTION);
            intent.putExtra("type", scheme);
            LogParams.insertToIntent(intent, logParams);
            startScreen(context, intent);
        }
    }

    private static boolean startScreen(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "message screen not available: " + intent.getComponent(), e);
            return false;
        }
    }
}

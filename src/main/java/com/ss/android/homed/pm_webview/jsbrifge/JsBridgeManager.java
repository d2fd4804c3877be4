package com.ss.android.homed.pm_webview.jsbrifge;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the JS bridge sessions granted per host and client id, and tells listeners when a session
 * request gets its result.
 */
public class JsBridgeManager {

    public interface SessionListener {
        /**
         * identity is the JsSession.buildKey of the request; session is null when none was granted.
         */
        void onSessionResult(String identity, JsSession session, String entranceUrl);
    }

    private static volatile JsBridgeManager sInstance;

    private final Context appContext;
    private final Map<String, JsSession> sessions = new HashMap<>();
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    private JsBridgeManager(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static JsBridgeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JsBridgeManager.class) {
                if (sInstance == null) {
                    sInstance = new JsBridgeManager(context);
                }
            }
        }
        return sInstance;
    }

    public void addListener(SessionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public JsSession getSession(String host, String clientId) {
        synchronized (sessions) {
            return sessions.get(JsSession.buildKey(host, clientId));
        }
    }

    /**
     * Records the result of a session request (null when refused) and reports it to every
     * listener.
     */
    public void onSessionResult(String host, String clientId, JsSession session, String entranceUrl) {
        String key = JsSession.buildKey(host, clientId);
        if (session != null) {
            synchronized (sessions) {
                sessions.put(key, session);
            }
        }
        for (SessionListener listener : listeners) {
            listener.onSessionResult(key, session, entranceUrl);
        }
    }
}

// Stand-in for the account SDK account-state client (outside code): keeps the signed-in state in memory (signed out in this build, since sign-in is not available) and tells registered listeners about account info changes.
package com.bytedance.sdk.account.api;

import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    private static final e INSTANCE = new e();

    private final CopyOnWriteArrayList<c_2> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean login;
    private volatile long userId;
    private volatile String userName = "";
    private volatile String mobile = "";
    private volatile com.bytedance.sdk.account.i.a info;
    private volatile String sessionKey = "";
    private volatile String lastRefreshSource = "";

    public static e get() {
        return INSTANCE;
    }

    /** Registers an account-change listener. */
    public void a(c_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes an account-change listener. */
    public void b(c_2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** Whether a user is signed in. */
    public boolean d() {
        return login;
    }

    /** The signed-in user's id, 0 when signed out. */
    public long e() {
        return userId;
    }

    /** The signed-in user's name. */
    public String c() {
        return userName;
    }

    /** The signed-in user's verified mobile number. */
    public String i() {
        return mobile;
    }

    /** The signed-in user's account info (bound platforms), null when signed out. */
    public com.bytedance.sdk.account.i.a j() {
        return info;
    }

    /** Sets whether a user is signed in (restored from the app's own cache). */
    public void a(boolean login) {
        this.login = login;
    }

    /** Sets the session key of the signed-in user. */
    public void b(String sessionKey) {
        this.sessionKey = sessionKey == null ? "" : sessionKey;
    }

    /** Sets the signed-in user's id. */
    public void a(long userId) {
        this.userId = userId;
    }

    /** Asks for fresh account info ("boot", "polling"); there is no account server in this build, so the state stays as it is. */
    public void a(String source) {
        this.lastRefreshSource = source;
    }

    /** Saves the account info after a change and tells the listeners (event type 1: info changed). */
    public void b() {
        notifyListeners(1);
    }

    /** Sends the signed-in user's data to the account server (the app does so as it goes to the background); there is none in this build, so the state stays as it is. */
    public void a() {
    }

    /**
     * Clears the signed-in state (the user signed out). Listeners are not told: the app reads event
     * type 2 as an expired session (it signs out again and asks for a new sign-in), which only the
     * account server raises, and there is none here.
     */
    void clear() {
        login = false;
        userId = 0;
        userName = "";
        mobile = "";
        info = null;
    }

    private void notifyListeners(int type) {
        b_2 event = new b_2(type);
        for (c_2 listener : listeners) {
            listener.a(event);
        }
    }
}

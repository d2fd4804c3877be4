package com.ss.android.homed.pm_webview.jsbrifge;

import java.util.ArrayList;
import java.util.List;

/**
 * A granted JS bridge session for one host and client id; permissionList holds the hosts the
 * session allows.
 */
public class JsSession {

    public String host;
    public String clientId;
    public List<String> permissionList = new ArrayList<>();

    public JsSession(String host, String clientId, List<String> permissionList) {
        this.host = host;
        this.clientId = clientId;
        if (permissionList != null) {
            this.permissionList = permissionList;
        }
    }

    /**
     * The key a session is stored and reported under; a null host or client id counts as "".
     */
    public static String buildKey(String host, String clientId) {
        return (host == null ? "" : host) + "#" + (clientId == null ? "" : clientId);
    }
}

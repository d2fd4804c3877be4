// Stand-in for the IM websocket channel (the frontier long-connection SDK behind pm_im.websocket): the in-memory IM SDK stand-in needs no socket, so the channel is "connected" once opened.
package com.ss.android.homed.pm_im.websocket;

import android.app.Application;

public class ImWsChannel {
    private static volatile boolean connected;
    private static volatile Application application;

    public static void initWsChannel(Application app) {
        application = app;
        connected = app != null;
    }

    public static void connectWsChannelRandom(Application app) {
        if (app != null) {
            application = app;
        }
        connected = application != null;
    }

    public static boolean isWsConnected() {
        return connected;
    }
}

package com.ss.android.homed.pm_im.websocket;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM long-connection channel. The IM SDK here keeps conversations and messages itself, so the
 * channel needs no socket: it is connected once opened, and the frames the IM core hands it are
 * kept in order until taken.
 */
public class ImWsChannel {
    private static volatile boolean connected;
    private static volatile Application application;
    private static final List<Frame> sentFrames = new ArrayList<>();

    public static class Frame {
        public final int service;
        public final long method;
        public final String encoding;
        public final byte[] payload;

        Frame(int service, long method, String encoding, byte[] payload) {
            this.service = service;
            this.method = method;
            this.encoding = encoding;
            this.payload = payload;
        }
    }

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

    public static void sendWsMessage(int service, long method, String encoding, byte[] payload) {
        synchronized (sentFrames) {
            sentFrames.add(new Frame(service, method, encoding, payload));
        }
    }

    public static List<Frame> takeSentFrames() {
        synchronized (sentFrames) {
            List<Frame> frames = new ArrayList<>(sentFrames);
            sentFrames.clear();
            return frames;
        }
    }
}

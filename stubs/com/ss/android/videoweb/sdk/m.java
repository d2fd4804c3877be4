// Stand-in for the video landing-page SDK's configuration entry (outside code): keeps the hooks and settings the host registers.
package com.ss.android.videoweb.sdk;

public class m {
    private static d_2 eventReporter;
    private static g emptyViewCallback;
    private static i listener;
    private static com.ss.android.videoweb.sdk.a.a settingsProvider;
    private static e imageLoader;
    private static b_2 interceptor;
    private static c_2 downloadHandler;
    private static a_2 switchProvider;
    private static VideoWebController webController;
    private static boolean debug;
    private static String cacheDir;
    private static String host;

    public static void a(d_2 value) { eventReporter = value; }

    public static void a(g value) { emptyViewCallback = value; }

    public static void a(i value) { listener = value; }

    public static void a(com.ss.android.videoweb.sdk.a.a value) { settingsProvider = value; }

    public static void a(e value) { imageLoader = value; }

    public static void a(b_2 value) { interceptor = value; }

    public static void a(c_2 value) { downloadHandler = value; }

    public static void a(a_2 value) { switchProvider = value; }

    public static void a(VideoWebController value) {
        webController = value;
        com.ss.android.videoweb.sdk.fragment.VideoWebManager.getInstance().setController(value);
    }

    public static void a(boolean value) { debug = value; }

    /** Directory of the video data loader cache. */
    public static void a(String value) {
        cacheDir = value;
        com.ss.android.videoweb.sdk.fragment.VideoWebManager.getInstance().setCacheDirectory(value);
    }

    /** Host of the SDK requests. */
    public static void b(String value) { host = value; }

    public static VideoWebController c() { return webController; }

    public static c_2 d() { return downloadHandler; }
}

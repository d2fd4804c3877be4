// Stand-in for the image statistics library's entry point (outside code): holds the trace listener that FrescoTraceListener reports to
package com.optimize.statistics;

public class FrescoMonitor {
    private static volatile ImageTraceListener imageTraceListener;

    public static void setImageTraceListener(ImageTraceListener listener) {
        imageTraceListener = listener;
    }

    public static ImageTraceListener getImageTraceListener() {
        return imageTraceListener;
    }
}

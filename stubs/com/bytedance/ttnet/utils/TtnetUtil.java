// Stand-in for the ttnet TtnetUtil (outside code): the stack trace of a failure as text.
package com.bytedance.ttnet.utils;

public class TtnetUtil {
    public static String outputThrowableStackTrace(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}

// Stand-in for IM SDK Logger3 (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class Logger3 {

    public static void setEnabled(boolean a0) {}

    public static void info(String a0) {}

    public static void log(String a0) {}

    public static void logThrowable(String a0, Object a1) {}
}

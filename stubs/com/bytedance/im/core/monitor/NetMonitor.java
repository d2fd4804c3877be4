// Stand-in for IM SDK NetMonitor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.monitor;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class NetMonitor {

    public static void reportError(Object a0) {}

    public static Object track(Object a0, boolean a1) { return null; }

    public static Object record(Object a0, boolean a1) { return null; }
}

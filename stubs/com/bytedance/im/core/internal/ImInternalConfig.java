// Stand-in for IM SDK ImInternalConfig (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ImInternalConfig {

    public static Object getRepairIntervalSeconds() { return null; }

    public static boolean isAutoRepairEnabled() { return false; }

    public static boolean isRepairEnabled() { return false; }

    public static Object getMinIntervalMillis() { return null; }

    public static Object getSyncBatchSize() { return null; }

    public Object getSyncWindow() { return null; }
}

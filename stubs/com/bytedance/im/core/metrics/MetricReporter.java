// Stand-in for IM SDK MetricReporter (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.metrics;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MetricReporter {

    public static void release() {}
}

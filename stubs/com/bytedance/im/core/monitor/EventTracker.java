// Stand-in for IM SDK EventTracker (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.monitor;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class EventTracker {

    public static EventTracker create() { return null; }

    public Object module(String a0) { return null; }
}

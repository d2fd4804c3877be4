// Stand-in for IM SDK BackgroundExecutor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.task;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class BackgroundExecutor {

    public static BackgroundExecutor getInstance() { return null; }

    public static void release() {}

    public Object execute(Object a0) { return null; }
}

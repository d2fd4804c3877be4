// Stand-in for IM SDK BackgroundExecutor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.task;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() { return INSTANCE; }

    private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static java.util.concurrent.Executor getExecutor() { return EXECUTOR; }

    public static void release() {}

    public Object execute(Object a0) { return null; }
}

// Stand-in for IM SDK BackgroundExecutor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.task;

public class BackgroundExecutor {
}

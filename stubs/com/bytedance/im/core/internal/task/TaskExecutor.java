// Stand-in for IM SDK TaskExecutor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.task;

public class TaskExecutor {
}

// Stand-in for the IM SDK upload manager's scheduler (outside code): nothing reads it.
package com.bytedance.im.upload;

public class Scheduler {
}

// Stand-in for IM SDK ConversationLocker (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.command;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationLocker {

    public static boolean isDebugMode() { return false; }

    public static void release() {}

    public static void lock(int a0, String a1) {}

    public static void unlock(String a0) {}

    public static boolean isLocked(String a0) { return false; }

    public static void lock(String a0) {}
}

// Stand-in for IM SDK IMMsgDao (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class IMMsgDao {

    public static long getMaxIndex(String a0) { return 0L; }

    public static void markAllRead(String a0) {}

    public static Message getMessageByIndex(String a0, long a1) { return null; }

    public static Message queryById(long a0) { return null; }


    public static long countMessages(String a0, long a1, long a2, long a3) { return 0L; }
}

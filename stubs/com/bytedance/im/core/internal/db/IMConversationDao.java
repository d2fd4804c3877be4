// Stand-in for IM SDK IMConversationDao (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class IMConversationDao {

    public static boolean updateReadState(Object a0) { return false; }

    public static Conversation queryConversation(String a0, boolean a1) { return null; }

    public static boolean updateConversation(Object a0) { return false; }

    public static Object getTotalUnreadCount(int a0) { return null; }

    public static Object deleteConversation(String a0) { return null; }

    public static Conversation getConversation(String a0) { return null; }

}

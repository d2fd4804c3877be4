// Stand-in for IM SDK IMConversationMemberDao (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class IMConversationMemberDao {

    public static void deleteMembers(String a0) {}

    public static void insertMembers(String a0, int a1, java.util.List a2) {}

    public static Object queryMemberIds(Object a0) { return null; }
}

// Stand-in for IM SDK IMMentionDao (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class IMMentionDao {

    public static void deleteMentions(String a0) {}

    public static Object getMentionsAfter(Object a0, long a1) { return null; }
}

// Stand-in for IM SDK UserActionType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class UserActionType {
    public static final int ENTER_CONVERSATION = 0;
    public static final int EXIT_CONVERSATION = 1;
}

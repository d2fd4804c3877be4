// Stand-in for IM SDK SessionManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() { return INSTANCE; }

    public void release() {}
}

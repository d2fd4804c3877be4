// Stand-in for IM SDK MessageRepairer (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.sync.repair;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MessageRepairer {

    public void repair(String a0, Object a1, Object a2, long a3) {}
}

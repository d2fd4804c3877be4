// Stand-in for IM SDK ConversationRepairer (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.sync.repair;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationRepairer {

    public void repair(int a0) {}
}

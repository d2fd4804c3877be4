// Stand-in for IM SDK ConversationParticipantsListRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationParticipantsListRequestBody {

    public interface Builder {
    }
}

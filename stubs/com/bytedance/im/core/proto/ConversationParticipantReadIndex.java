// Stand-in for IM SDK ConversationParticipantReadIndex (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationParticipantReadIndex {

    public String conversation_id;

    public java.util.List participantReadIndex;
}

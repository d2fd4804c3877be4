// Stand-in for IM SDK SendMessageRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SendMessageRequestBody {

    public String conversation_id;
}

// Stand-in for IM SDK InboxMessagesPerUserResponseBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class InboxMessagesPerUserResponseBody {

    public Integer inbox_type;

    public Boolean has_more;
}

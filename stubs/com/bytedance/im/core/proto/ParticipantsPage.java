// Stand-in for IM SDK ParticipantsPage (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ParticipantsPage {

    public Object participants;

    public boolean has_more;

    public long cursor;
}

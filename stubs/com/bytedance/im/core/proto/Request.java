// Stand-in for IM SDK Request (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class Request {

    public Object sequence_id;

    public interface Builder {
    }
}

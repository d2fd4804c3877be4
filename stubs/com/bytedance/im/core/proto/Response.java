// Stand-in for IM SDK Response (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class Response {

    public Object log_id;

    public Object start_time_stamp;

    public Object cmd;

    public Object body;

    public int inbox_type;
}

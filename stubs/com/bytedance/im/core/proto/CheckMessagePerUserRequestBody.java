// Stand-in for IM SDK CheckMessagePerUserRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class CheckMessagePerUserRequestBody {

    public interface Builder {
    }
}

// Stand-in for IM SDK ClientACKRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ClientACKRequestBody {

    public interface Builder {
    }
}

// Stand-in for IM SDK SendCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue.packet;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SendCallback {
}

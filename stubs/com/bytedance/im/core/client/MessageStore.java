// Stand-in for IM SDK MessageStore (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MessageStore {
}
